/*
 * Lists the user's bound bank cards. Each row shows the bank name, a logo that Glide loads from
 * bankBigLogo with a bundled per-bank image as placeholder, a card type label, and the card number
 * masked down to its last four characters. getDefaulBankIcon maps a bank code to the mipmap used
 * as that placeholder.
 */
package com.rentato.shiningwhitelibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BindedCardInfo;

import java.util.List;

/**
 * 描述：绑定卡信息适配器
 */

public class BindCardInfoAdapter extends RecyclerView.Adapter<BindCardInfoAdapter.BindCardInfoHolder>{

    /**
     * Read by index in onBindViewHolder and by size in getItemCount, with no copy taken.
     */
    private List<BindedCardInfo> bindCardInfoBeanList;


    public BindCardInfoAdapter(List<BindedCardInfo> bindCardInfoBeanList) {
        this.bindCardInfoBeanList = bindCardInfoBeanList;
    }

    @Override
    public BindCardInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bhh_activity_bindcardinfo, parent, false);
        return  new BindCardInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(BindCardInfoHolder holder, int position) {


        // The placeholder is chosen by bankCode through getDefaulBankIcon; dontAnimate shows the
        // loaded logo without Glide's transition.
        BindedCardInfo card = bindCardInfoBeanList.get(position);
        //卡名称
        holder.cardName.setText(card.bankName);
        //logo 或 默认logo
        Glide.with(holder.cardIcon.getContext()).load(card.bankBigLogo).dontAnimate()
                .placeholder(getDefaulBankIcon(card.bankCode)).into(holder.cardIcon);
        //类型
        switch (bindCardInfoBeanList.get(position).cardType){
            // Only the codes "DC" and "CC" get a label; any other value clears the text so a
            // recycled row does not keep an old label. A null cardType throws NullPointerException
            // from the string switch.
            case "DC":
                holder.cardType.setText("借记卡");
                break;
            case "CC":
                holder.cardType.setText("贷记卡");
                break;
            default:
                holder.cardType.setText("");
                break;
        }

        //卡号
        try {
            // Keeps the last four characters after a fixed mask; for example, a 16-digit number
            // shows as the mask plus its final 4 digits. A number shorter than 4 characters or a
            // null one throws, and the catch below clears the text.
            holder.cardNumber.setText("**** **** **** " + bindCardInfoBeanList.get(position).cardNo.substring(bindCardInfoBeanList.get(position).cardNo.length() - 4));
        } catch (Exception e) {
            e.printStackTrace();
            holder.cardNumber.setText("");
        }

    }


    /**
     * Returns the mipmap id for a known bank code and -1 for any code not listed. bankCode must be
     * non-null, since a switch on a null String throws NullPointerException.
     */
    public int getDefaulBankIcon(String bankCode) {

        int resId = -1;
        switch (bankCode) {
            case "CEB":
                resId = R.mipmap.bhh_guangdayinhang;
                break;
            case "CGB":
                resId = R.mipmap.bhh_guangfayinhang;
                break;
            case "CCB":
                resId = R.mipmap.bhh_jiansheyinhang;
                break;
            case "BCM":
                resId = R.mipmap.bhh_jiaotongyinhang;
                break;
            case "CMBC":
                resId = R.mipmap.bhh_minshengyinhang;
                break;
            case "ABC":
                resId = R.mipmap.bhh_nongyeyinhang;
                break;
            case "PAB":
                resId = R.mipmap.bhh_pinganyinhang;
                break;
            case "SPDB":
                resId = R.mipmap.bhh_pufayinhang;
                break;
            case "CIB":
                resId = R.mipmap.bhh_xingyeyinhang;
                break;
            case "PSBC":
                resId = R.mipmap.bhh_youzhengyinhang;
                break;
            case "CMB":
                resId = R.mipmap.bhh_zhaoshangyinhang;
                break;
            case "ICBC":
                resId = R.mipmap.bhh_zhongguogongshangyinhang;
                break;
            case "BOC":
                resId = R.mipmap.bhh_zhongguoyinhang;
                break;
            case "CITIC":
                resId = R.mipmap.bhh_zhongxinyinhang;
                break;
        }

        return resId;
    }


    @Override
    public int getItemCount() {
        // One row per bound card; the adapter has no header or footer.
        return bindCardInfoBeanList.size();
    }

    class BindCardInfoHolder extends RecyclerView.ViewHolder {

        ImageView cardIcon;

        TextView cardName;

        TextView cardType;

        TextView cardNumber;

        RelativeLayout bankcardLayout ;

        public BindCardInfoHolder(View itemView) {
            super(itemView);
            cardIcon = (ImageView) itemView.findViewById(R.id.iv_card_icon);
            cardName = (TextView)itemView.findViewById(R.id.tv_card_name);
            cardType = (TextView)itemView.findViewById(R.id.tv_card_type);
            cardNumber = (TextView)itemView.findViewById(R.id.tv_card_number);
            bankcardLayout = (RelativeLayout) itemView.findViewById(R.id.bankcard_layout);

        }
    }





}
