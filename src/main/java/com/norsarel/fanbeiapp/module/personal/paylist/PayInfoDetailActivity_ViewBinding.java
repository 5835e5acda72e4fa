/*
 * Binds the order-detail screen's views to fields on PayInfoDetailActivity and sends taps on eight
 * of those views to the activity's single onViewClicked(View) handler. The constructor does every
 * lookup at once against the given root view. It keeps a private reference to each clickable view
 * so that unbind can later detach its listener. The constructor must run first and unbind at most
 * once, because a second unbind throws after target has been cleared. Each listener is a
 * DebouncingOnClickListener, so taps that arrive in quick succession after the first are dropped.
 */
package com.norsarel.fanbeiapp.module.personal.paylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PayInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the marker that bindings
   * were already cleared.
   */
  private PayInfoDetailActivity target;

  /**
   * This and the views below are kept only so unbind can remove their click listeners; the
   * activity's own field for the same view is nulled separately.
   */
  private View merchantNameView;

  private View infoDiscountView;

  private View gotoBuyView;

  private View gotoCommentView;

  private View comboInfoLyView;

  private View gotoFeedView;

  private View writeInvoiceView;

  private View toolbarBackView;

  /**
   * Every lookup is required: if the layout lacks any of these ids, construction fails with the
   * quoted field description, so the layout must contain them all.
   */
  @UiThread
  public PayInfoDetailActivity_ViewBinding(final PayInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // Found as a plain View first so the same instance both fills the typed field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_merchantname, "field 'mTvMerchantname' and method 'onViewClicked'");
    target.mTvMerchantname = Utils.castView(view, R.id.tv_merchantname, "field 'mTvMerchantname'", TextView.class);
    merchantNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself, so the one shared handler can tell by its id which of the
        // eight views was clicked.
        target.onViewClicked(v);
      }
    });
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'mTvPayChannel'", TextView.class);
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.mTvLifeCoupoun = Utils.findRequiredViewAsType(source, R.id.tv_life_coupoun, "field 'mTvLifeCoupoun'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.icon_status = Utils.findRequiredViewAsType(source, R.id.icon_status, "field 'icon_status'", ImageView.class);
    // Same pattern as the merchant name: one lookup gives the field, the saved reference for
    // unbind and the listener.
    view = Utils.findRequiredView(source, R.id.info_discount, "field 'info_discount' and method 'onViewClicked'");
    target.info_discount = Utils.castView(view, R.id.info_discount, "field 'info_discount'", TextView.class);
    infoDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_buy, "field 'goto_buy' and method 'onViewClicked'");
    target.goto_buy = Utils.castView(view, R.id.goto_buy, "field 'goto_buy'", TextView.class);
    gotoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_comment, "field 'goto_comment' and method 'onViewClicked'");
    target.goto_comment = Utils.castView(view, R.id.goto_comment, "field 'goto_comment'", TextView.class);
    gotoCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only bound, not clickable, so no reference is kept for them and unbind only
    // nulls the fields.
    target.combo_info_icon = Utils.findRequiredViewAsType(source, R.id.combo_info_icon, "field 'combo_info_icon'", RoundedImageView.class);
    target.combo_info_name = Utils.findRequiredViewAsType(source, R.id.combo_info_name, "field 'combo_info_name'", TextView.class);
    target.combo_info_price = Utils.findRequiredViewAsType(source, R.id.combo_info_price, "field 'combo_info_price'", TextView.class);
    target.combo_info_price_yuan = Utils.findRequiredViewAsType(source, R.id.combo_info_price_yuan, "field 'combo_info_price_yuan'", TextView.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.ll_life_coupoun = Utils.findRequiredViewAsType(source, R.id.ll_life_coupoun, "field 'll_life_coupoun'", LinearLayout.class);
    target.scroll_content = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scroll_content'", ScrollView.class);
    // The whole combo row is a RelativeLayout and is clickable as a unit, separate from its icon,
    // name and price children bound above.
    view = Utils.findRequiredView(source, R.id.combo_info_ly, "field 'combo_info_ly' and method 'onViewClicked'");
    target.combo_info_ly = Utils.castView(view, R.id.combo_info_ly, "field 'combo_info_ly'", RelativeLayout.class);
    comboInfoLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_feed, "field 'goto_feed' and method 'onViewClicked'");
    target.goto_feed = Utils.castView(view, R.id.goto_feed, "field 'goto_feed'", TextView.class);
    gotoFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.discount_rv = Utils.findRequiredViewAsType(source, R.id.discount_rv, "field 'discount_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_write_invoice, "field 'tv_write_invoice' and method 'onViewClicked'");
    target.tv_write_invoice = Utils.castView(view, R.id.tv_write_invoice, "field 'tv_write_invoice'", TextView.class);
    writeInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view gets a listener but no field on the activity, so only toolbarBackView holds it
    // and unbind has no target field to clear.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayInfoDetailActivity target = this.target;
    // Guards against a double unbind; target is nulled right after this check, so any later call
    // reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references into the view tree once the screen no
    // longer needs them.
    target.mToolbarTitle = null;
    target.mTvMerchantname = null;
    target.mTvOrderTime = null;
    target.mTvOrderNo = null;
    target.mTvPayChannel = null;
    target.mTvOrderMoney = null;
    target.mTvDiscount = null;
    target.mTvLifeCoupoun = null;
    target.mTvPayMoney = null;
    target.icon_status = null;
    target.info_discount = null;
    target.goto_buy = null;
    target.goto_comment = null;
    target.combo_info_icon = null;
    target.combo_info_name = null;
    target.combo_info_price = null;
    target.combo_info_price_yuan = null;
    target.ll_discount = null;
    target.ll_life_coupoun = null;
    target.scroll_content = null;
    target.combo_info_ly = null;
    target.goto_feed = null;
    target.discount_rv = null;
    target.tv_write_invoice = null;

    // Each anonymous listener captures the final target, so removing it stops the views from
    // keeping the activity reachable; a view reference is nulled only after its listener is
    // detached.
    merchantNameView.setOnClickListener(null);
    merchantNameView = null;
    infoDiscountView.setOnClickListener(null);
    infoDiscountView = null;
    gotoBuyView.setOnClickListener(null);
    gotoBuyView = null;
    gotoCommentView.setOnClickListener(null);
    gotoCommentView = null;
    comboInfoLyView.setOnClickListener(null);
    comboInfoLyView = null;
    gotoFeedView.setOnClickListener(null);
    gotoFeedView = null;
    writeInvoiceView.setOnClickListener(null);
    writeInvoiceView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
