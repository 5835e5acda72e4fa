/*
 * Lists the payment methods that can be picked. Each row shows a logo, a name, an optional bottom
 * note, an optional side link, and a grey overlay for entries flagged gray. What a row shows
 * depends on its bank code and pay tool. Taps on the side link go to the listener set with
 * setListener, along with the row position.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BankCardModel;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行能支付的卡
 */
public class PaymentCardAdapter extends BaseCardAdapter<BankCardModel>{
    private List<BankCardModel> cards;
    private Context context5;
    /**
     * Optional; while it is null, link taps do nothing.
     */
    private PaymentCardAdapter.ItemClickListener listener;

    public PaymentCardAdapter(Context context,  List<BankCardModel> bankCardModels) {
        super(context, bankCardModels);
        if(null == bankCardModels){
            this.cards = new ArrayList<>();
        }else{
            cards = bankCardModels;
        }
        context5=context;
    }
    public void setListener(PaymentCardAdapter.ItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_payment_card;
    }

    @Override
    protected void bindView(View view, final int position) {
        NetworkImageView imgLogo = (NetworkImageView) view.findViewById(R.id.img_payment_logo);
        TextView tvName = (TextView) view.findViewById(R.id.tv_payment_name);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_payment_title);
        TextView tvBack = (TextView) view.findViewById(R.id.tv_back);
        final LinearLayout lyPayment= (LinearLayout) view.findViewById(R.id.ly_payment);
        LinearLayout lyBg= (LinearLayout) view.findViewById(R.id.lv_item_bg);
        if(cards.size() != 0){
            if(!TextUtils.isEmpty(cards.get(position).getBottomaddedText())){
                tvTitle.setText(cards.get(position).getBottomaddedText());
                tvTitle.setVisibility(View.VISIBLE);
                // With a note showing, the payment block wraps its height; without one it
                // stretches to the full row height. Both cases use weight 1.
                lyPayment.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1));
            }else {
                tvTitle.setVisibility(View.GONE);
                lyPayment.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT,1));
            }
            String paycode=cards.get(position).getBankCode();
            tvName.setText(cards.get(position).getBankName());
            // Only these four codes keep the entry's own bank name and hide the link. Any other
            // code replaces the name with the pay_bank string and shows the more_bank link.
            if("BANKCARD".equals(paycode) || "BHH".equals(paycode) ||"ALIPAY".equals(paycode) || "WEIXIN".equals(paycode)) {
                tvBack.setVisibility(View.GONE);
            }else {
                tvBack.setText(context5.getString(R.string.more_bank));
                tvBack.setVisibility(View.VISIBLE);
                tvName.setText(context5.getString(R.string.pay_bank));
            }
            // A BHH entry with no pay tool that is not grayed shows the link again, with the
            // more_bhh text in blue. This overrides the hidden link set just above.
            if("BHH".equals(cards.get(position).getBankCode()) && TextUtils.isEmpty(cards.get(position).getPayTool()) && !"1".equals(cards.get(position).getIsGray()) ) {
                tvBack.setText(context5.getString(R.string.more_bhh));
                tvBack.setVisibility(View.VISIBLE);
                tvBack.setTextColor(context5.getResources().getColor(R.color.tx_bule));
            }
            // The note colour is reset first so a recycled row does not keep blue; it turns blue
            // only for BHH with a pay tool.
            tvTitle.setTextColor(context5.getResources().getColor(R.color.font_num));
            if("BHH".equals(cards.get(position).getBankCode()) && !TextUtils.isEmpty(cards.get(position).getPayTool())) {
                tvTitle.setTextColor(context5.getResources().getColor(R.color.tx_bule));
            }
            // A new click listener is attached on every bind, so the captured position matches the
            // row now shown.
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });

            // Only the exact string "1" shows the overlay; any other value, null included, hides
            // it.
            if("1".equals(cards.get(position).getIsGray())){
                lyBg.setVisibility(View.VISIBLE);
            }else{
                lyBg.setVisibility(View.GONE);
            }

            imgLogo.setImageUrl(cards.get(position).getIcon(), QBCashier.getImageLoader());
        }

    }

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }
}
