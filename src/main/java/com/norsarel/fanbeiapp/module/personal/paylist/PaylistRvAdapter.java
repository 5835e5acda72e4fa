/*
 * Renders pay orders as list rows and forwards row actions to an OnItemActionListener. The base
 * load-more adapter hands each data item to bindDataViewHolder. That method wires the click
 * handlers, then fills merchant, amount, discount, refund state, date and the invoice button from
 * the item's fields. clickedPosition is shared state: comment and invoice taps store the tapped
 * row's data index there for other code to read afterwards. Invoice taps launch activities
 * directly and cast the context to BaseActivity.
 */
package com.norsarel.fanbeiapp.module.personal.paylist;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.base.BaseActivity;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.bumptech.glide.Glide;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.invoice.detail.InvoiceDetailActivity;
import com.norsarel.fanbeiapp.module.invoice.makeout.MakeoutInvoiceActivity;
import com.norsarel.fanbeiapp.repository.json.PaylistItemBean;
import com.makeramen.roundedimageview.RoundedImageView;

class PaylistRvAdapter extends BaseLoadMoreAdapter<PaylistItemBean.OrdersBean.ItemsBean>
    implements View.OnClickListener {

  private OnItemActionListener listener;
  /**
   * Data index of the last row whose comment or invoice button was tapped: the layout position
   * minus the header count. With one header, a tap on layout position 3 stores 2. It is not reset
   * between taps.
   */
  public int clickedPosition;

  public PaylistRvAdapter(Context context) {
    super(context);
  }

  /**
   * Every data row uses the same view type and layout.
   */
  @Override
  protected int getDataItemViewType(int position) {
    return 0;
  }

  @Override
  protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
    return new PaylistViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_paylist, parent, false));
  }

  /**
   * Listeners are replaced on every bind and capture this item, so a recycled holder always
   * reports the item it currently shows. A null listener makes the taps do nothing.
   */
  @Override protected void bindDataViewHolder(final RecyclerView.ViewHolder viewHolder, final PaylistItemBean.OrdersBean.ItemsBean item) {
    PaylistViewHolder holder = (PaylistViewHolder) viewHolder;
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(item);
        }
      }
    });
    holder.mTvPayAgain.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onPayAgain(item);
        }
      }
    });
    holder.mTvFeedback.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onFeedback(item);
        }
      }
    });
    holder.mTvComment.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onComment(item);
          // Stored after the listener call, and taken from the holder's current layout position
          // rather than from the position it was bound at.
          clickedPosition = viewHolder.getLayoutPosition() - getHeaderCount();
        }
      }
    });
    holder.mTvName.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onMerchantClick(item);
        }
      }
    });

    // Pending loads and failed loads show the same placeholder drawable.
    Glide.with(context)
        .load(CommonUtils.buildFullUrl(item.getImageUrl()))
        .asBitmap()
        .placeholder(R.drawable.image_merchant_placehold)
        .error(R.drawable.image_merchant_placehold)
        .into(holder.mIvHead);
    holder.mTvName.setText(item.getMerchantname());
    holder.mTvChannel.setText(payTypeName(item.getPayType()));

    // relationType "1" shows both prices, with the original one struck through by the holder. It
    // also shows the package name, with one of two labels in front when faceUserTypeCode is "02"
    // or "03". Any other relationType hides both price views and shows a label with the order
    // amount.
    if (TextUtils.equals("1", item.relationType)) {
      holder.combo_info_price.setVisibility(View.VISIBLE);
      holder.combo_info_price_yuan.setVisibility(View.VISIBLE);
      holder.combo_info_price_yuan.setText(context.getString(R.string.rmb) + " " + FormatUtils.formatAmount(2, item.originalPrice));
      holder.combo_info_price.setText(context.getString(R.string.rmb) + " " + FormatUtils.formatAmount(2, item.preferentialPrice));

      if (TextUtils.equals("02", item.faceUserTypeCode)) {
        holder.mTvMoney.setText("[新顾客专享]" + item.packageName);
      } else if (TextUtils.equals("03", item.faceUserTypeCode)) {
        holder.mTvMoney.setText("[老顾客专享]" + item.packageName);
      } else {
        holder.mTvMoney.setText(item.packageName);
      }

    } else {
      holder.combo_info_price.setVisibility(View.GONE);
      holder.combo_info_price_yuan.setVisibility(View.GONE);
      holder.mTvMoney.setText("优惠买单，消费" + context.getString(R.string.rmb) + " " + FormatUtils.formatAmount(2, item.getOrderamt()));
    }

    // reduceamount must parse as a number: null or non-numeric text throws here. INVISIBLE rather
    // than GONE keeps the discount row's space when there is no reduction; for example, "0.00"
    // parses to 0 and hides it.
    if (Double.parseDouble(item.getReduceamount()) > 0) {
      holder.tv_disount_name.setVisibility(View.VISIBLE);
      holder.mTvDiscount.setVisibility(View.VISIBLE);
      holder.mTvDiscount.setText(
          "-" + context.getString(R.string.rmb) + " " + FormatUtils.formatAmount(2, item.getReduceamount()));
    } else {
      holder.tv_disount_name.setVisibility(View.INVISIBLE);
      holder.mTvDiscount.setVisibility(View.INVISIBLE);
    }

    holder.mTvPay.setText(context.getString(R.string.rmb) + " " + FormatUtils.formatAmount(2, item.getCashamt()));
    // refundstatus "11" or "20" marks a refund: the status turns gray and only the feedback button
    // shows. The label set first is then replaced, so "20" ends with "已退款" and "11" with "退款中".
    // Any other value, including empty, counts as a successful payment: pay-again shows, and the
    // comment button shows only for commentstatus "50".
    String refundstatus = item.getRefundstatus();
    if (!TextUtils.isEmpty(refundstatus) && (refundstatus.equals("11") || refundstatus.equals("20"))) {
      holder.mTvStatue.setTextColor(ContextCompat.getColor(context, R.color.text_gray2));
      holder.mTvStatue.setText("已退款");
      holder.mTvPayAgain.setVisibility(View.GONE);
      holder.mTvComment.setVisibility(View.GONE);
      holder.mTvFeedback.setVisibility(View.VISIBLE);
      if (refundstatus.equals("20")){
        holder.mTvStatue.setText("已退款");
      }else {
        holder.mTvStatue.setText("退款中");
      }

    } else {
      holder.mTvStatue.setTextColor(ContextCompat.getColor(context, R.color.red));
      holder.mTvStatue.setText("买单成功");
      if (TextUtils.equals(item.getCommentstatus(), "50")) {
        holder.mTvComment.setVisibility(View.VISIBLE);
      } else {
        // 是否显示评论(50--显示评论,其他--不显示评论)
        holder.mTvComment.setVisibility(View.GONE);
      }

      holder.mTvPayAgain.setVisibility(View.VISIBLE);
      holder.mTvFeedback.setVisibility(View.GONE);
    }

    String payDate;

    // An empty paytime falls back to ordertime, and the chosen value is reformatted to minute
    // precision.
    if (!TextUtils.isEmpty(item.getPaytime())) {
      payDate = item.getPaytime();
    } else {
      payDate = item.getOrdertime();
    }
    payDate = FormatUtils.formatDate(payDate, "yyyy-MM-dd HH:mm");
    holder.mTvPayDate.setText(payDate);


    bindInvoiceButton(holder, item);
  }

  /**
   * canInvoice other than "1" hides the button. For "1", invoiceStatus "1" offers viewing, "2" or "3" offers
   * reissue, and anything else offers a new request.
   */
  private void bindInvoiceButton(final PaylistViewHolder holder, final PaylistItemBean.OrdersBean.ItemsBean item) {
    // canInvoice and invoiceStatus set the button's visibility as the comment above describes. The
    // click listener below is attached even when the button is hidden.
    TextView tv_write_invoice = holder.tv_write_invoice;
    if (!TextUtils.equals(item.canInvoice, "1")) {
      tv_write_invoice.setVisibility(View.GONE);
    } else {
      if (TextUtils.equals(item.canInvoice, "1")) {
        if (TextUtils.equals(item.invoiceStatus, "1")) {//已开发票
          tv_write_invoice.setVisibility(View.VISIBLE);
          tv_write_invoice.setText("查看发票");
        } else if (TextUtils.equals(item.invoiceStatus, "2")
            || TextUtils.equals(item.invoiceStatus, "3")) {
          tv_write_invoice.setVisibility(View.VISIBLE);
          tv_write_invoice.setText("重开发票");
        } else {
          tv_write_invoice.setVisibility(View.VISIBLE);
          tv_write_invoice.setText("申请发票");
        }
      }
    }

    // The click reads invoiceStatus again. "1" opens the existing invoice by invoiceId. Anything
    // else first records clickedPosition, then opens the request screen with the order number,
    // merchant number and invoiceId.
    tv_write_invoice.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (TextUtils.equals(item.invoiceStatus, "1")){ //查看已开发票信息
          InvoiceDetailActivity.start((BaseActivity) context, item.invoiceId);
        }else { //开新发票
          clickedPosition = holder.getLayoutPosition() - getHeaderCount();
          MakeoutInvoiceActivity.start((BaseActivity) context,  item.getOrderno(),item.getMerchantno(),item.invoiceId,false);
        }
      }
    });
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {

    }
  }

  /**
   * Stores a single listener: a later call replaces it, and null turns row actions off.
   */
  public void setOnItemActionListener(OnItemActionListener listener) {
    this.listener = listener;
  }

  /**
   * Maps a payment type code to its display label. Several codes share a label: "03", "05" and
   * "23" give one, and "04", "07", "08" and "24" give another. Null, empty, "11" and any unlisted
   * code give an empty string.
   */
  private String payTypeName(String payType) {
    String typeName = "";
    if (TextUtils.isEmpty(payType)) {
      typeName = "";
    } else {
      switch (payType) {
        case "01": //现金
          typeName = "现金";
          break;
        case "02": //银行卡
          typeName = "银行卡";
          break;
        case "03": //微信
          typeName = "微信";
          break;
        case "04": //支付宝
        case "07":
        case "08":
        case "24":
          typeName = "支付宝";
          break;
        case "05":
          typeName = "微信";
          break;
        case "23":
          typeName = "微信";
          break;
        case "06": //刷卡
          typeName = "刷卡";
          break;
        case "11":
          break;
        case "26":
          typeName = "白花花";
          break;
      }
    }
    return typeName;
  }

  /**
   * Holds one row's views. ButterKnife.bind fills the fields in the constructor, so they are null
   * until it runs.
   */
  class PaylistViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_pay_date) TextView mTvPayDate;
    @BindView(R.id.combo_info_icon) RoundedImageView mIvHead;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_channel) TextView mTvChannel;
    @BindView(R.id.combo_info_name) TextView mTvMoney;
    @BindView(R.id.tv_discount) TextView mTvDiscount;
    @BindView(R.id.tv_disount_name) TextView tv_disount_name;
    @BindView(R.id.tv_pay) TextView mTvPay;
    @BindView(R.id.tv_statue) TextView mTvStatue;
    @BindView(R.id.tv_pay_again) TextView mTvPayAgain;
    @BindView(R.id.tv_comment) TextView mTvComment;
    @BindView(R.id.tv_feedback) TextView mTvFeedback;
    @BindView(R.id.combo_info_price) TextView combo_info_price;
    @BindView(R.id.combo_info_price_yuan) TextView combo_info_price_yuan;
    @BindView(R.id.tv_write_invoice) TextView tv_write_invoice;

    public PaylistViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // OR-ing the strike-through flag into the existing paint flags keeps the other flags. It is
      // set once per holder, so every row that reuses this holder shows the original price struck
      // through.
      combo_info_price_yuan.getPaint().setFlags(combo_info_price_yuan.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
  }

  /**
   * Receives row actions with the item that was bound when the tap happened. Taps on the row, pay
   * again, feedback, comment and merchant name each call one method.
   */
  public interface OnItemActionListener {

    void onItemClick(PaylistItemBean.OrdersBean.ItemsBean item);

    void onPayAgain(PaylistItemBean.OrdersBean.ItemsBean item);

    void onFeedback(PaylistItemBean.OrdersBean.ItemsBean item);

    void onComment(PaylistItemBean.OrdersBean.ItemsBean item);

    void onMerchantClick(PaylistItemBean.OrdersBean.ItemsBean item);
  }
}
