/*
 * Builds and shows three dialogs for the merchant screen: a share sheet, a bottom sheet for
 * calling the shop, and a full-screen discount list. The constructor casts the view to
 * MerchantDetailActivity, which then serves as the context for these dialogs, so the view must be
 * that activity. bindShareViews fills the share fields from a Bundle, and ShareClickListener reads
 * them when a target is pressed; cases 1 and 2 also rewrite them. The listeners close their dialog
 * after acting, unless a fast double tap makes them return early.
 */
package com.norsarel.fanbeiapp.module.merchant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.telterel.utils.CommonUtils;
import com.telterel.utils.ShareHelper;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.merchant.adapter.DiscountDialogAdapter;
import com.norsarel.fanbeiapp.repository.json.LableInfo;

import java.util.List;

/*
 * 商户详情页，对话框辅助类
 * */
public class MerchantDialogHelper {

    /**
     * The same object is held two ways: as the contract view, and as the concrete activity used
     * for inflaters, resources and starting the dialer.
     */
    MerchantDetailContract.MerchantDetailView detailView;
    private MerchantDetailActivity activity;
    private ShareHelper shareHelper;
    /**
     * The share payload fields are shared between bindShareViews and ShareClickListener. Cases 1
     * and 2 overwrite contentType and circle when they run.
     */
    private int contentType;
    private String title;
    private String desc;
    private String circle;
    private String[] content;

    MerchantDialogHelper(MerchantDetailContract.MerchantDetailView detailView) {
        this.detailView = detailView;
        this.activity = (MerchantDetailActivity) detailView;
    }

    /**
     * 分享对话框
     */
    public void showShareDialog(Bundle bundle) {
        final Dialog dialog = new Dialog(activity, R.style.dialog_fullscreen);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_merchant_share, null);
        bindShareViews(view, bundle, dialog);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Copies the payload from extras into the fields and gives each share button a
     * ShareClickListener that carries its type code. When extras is null, the fields keep the
     * values from the previous dialog, including circle text rewritten by an earlier share.
     */
    private void bindShareViews(View view, Bundle extras, final Dialog dialog) {
        shareHelper = ShareHelper.getInstance(activity);
        if (extras != null) {
            contentType = extras.getInt("contentType");
            title = extras.getString("title");
            desc = extras.getString("desc");
            circle = extras.getString("circle");
            content = extras.getStringArray("content");
        }
        view.findViewById(R.id.ib_weixin_pengyouquan)
                .setOnClickListener(new ShareClickListener(1, dialog));
        view.findViewById(R.id.ib_weixin)
                .setOnClickListener(new ShareClickListener(2, dialog));
        view.findViewById(R.id.ib_qzone).setOnClickListener(new ShareClickListener(3, dialog));
        view.findViewById(R.id.ib_qq).setOnClickListener(new ShareClickListener(4, dialog));
        view.findViewById(R.id.ib_sms).setOnClickListener(new ShareClickListener(6, dialog));
        // The cancel button gets type 7, which falls to the default case and only dismisses the
        // dialog.
        view.findViewById(R.id.tv_cancel)
                .setOnClickListener(new ShareClickListener(7, dialog));

    }

    /*
     * 分享按钮的点击监听器
     * */
    class ShareClickListener implements View.OnClickListener {
        /**
         * The target code. 1 and 2 go through shareToWeChat, 3 through shareToQzone, 4 through
         * shareToQQ and 6 through sendSms; any other value only closes the dialog.
         */
        int shareType = 0;
        Dialog dialog;

        public ShareClickListener(int shareType, Dialog dialog) {
            this.shareType = shareType;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            switch (shareType) {
                case 1:
                    // A fast repeated tap returns before both the share and the dismiss, so the
                    // dialog stays open.
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The share runs on a new thread. The dialog is dismissed on the UI thread
                    // right after the thread starts, without waiting for the share to finish.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            contentType = 5;
                            // Adds the fixed prefix, and also inserts 优惠买单 when circle lacks it,
                            // so "8折" and "优惠买单8折" both become "用【悦购优选】优惠买单8折". Because circle is
                            // a field, later taps see the rewritten text.
                            circle = circle.contains("优惠买单") ? "用【悦购优选】" + circle : "用【悦购优选】优惠买单" + circle;
                            // For "wxfriends", the title and the rewritten circle are joined with
                            // a full-width comma, and circle also fills the description slot.
                            shareHelper.shareToWeChat("wxfriends", contentType, title + "，" + circle, circle, content);
                        }

                    }).start();

                    break;
                case 2:
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            contentType = 5;
                            // The first occurrence of the four-character phrase is removed,
                            // wherever it appears in the text.
                            circle = circle.contains("优惠买单") ? circle.replaceFirst("优惠买单", "") : circle;
                            // For "wxchat", the title and circle are joined with a space and desc
                            // is used as the description, unlike case 1.
                            shareHelper.shareToWeChat("wxchat", contentType, title + " " + circle, desc, content);
                        }
                    }).start();

                    break;
                case 3:
                    shareHelper.shareToQzone(1, title, desc, content);
                    break;
                case 4:
                    shareHelper.shareToQQ(1, title, desc, content);
                    break;
                case 6:
                    // The SMS body is title, desc and the second entry of content on separate
                    // lines, so content needs at least two entries here.
                    shareHelper.sendSms(title + "\n" + desc + "\n" + content[1]);
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        }
    }

    /*
     * 显示联系电话对话框
     *
     * */
    public void showCallDialog(String phonenumbers) {
        // Reuses the dialog_select layout. Its first button becomes a non-clickable caption, the
        // second shows the number and dials it, and the third cancels.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_select, null);
        Dialog dialog = new Dialog(activity, R.style.dialog_transparentscreen);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is anchored to the bottom, spans the full width and wraps its content height.
        // The changed attributes take effect only once they are set back on the window.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.PopupWindowAnimation1);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();

        Button contact = (Button) view.findViewById(R.id.btn_take_photo);
        contact.setClickable(false);
        contact.setText("联系店铺客服人员");
        contact.setTextColor(activity.getResources().getColor(R.color.text_gray));

        Button button = (Button) view.findViewById(R.id.btn_pick_photo);
        button.setText(phonenumbers);
        button.setTextColor(Color.parseColor("#4381BC"));
        // Only this listener is given the number. The cancel listener leaves phonenumbers null and
        // never dials.
        button.setOnClickListener(new CallDialogListener(dialog, phonenumbers));

        Button cancle = (Button) view.findViewById(R.id.btn_cancel);
        cancle.setText("取消");
        cancle.setTextColor(Color.parseColor("#4381BC"));
        cancle.setOnClickListener(new CallDialogListener(dialog));
    }

    /*
     * 调用系统拨打电话
     * @param phonenumbers
     * */
    private void dial(Context context, String phonenumbers) {
        // The number text is appended unchanged after tel:, and the resulting URI is started with
        // ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phonenumbers));
        context.startActivity(intent);
    }

    /*
     * 对话框按钮点击监听器：
     * */
    private class CallDialogListener implements View.OnClickListener {
        Dialog dialog;
        String phonenumbers;

        CallDialogListener(Dialog dialog) {
            this.dialog = dialog;
        }

        CallDialogListener(Dialog dialog, String phonenumbers) {
            this.dialog = dialog;
            this.phonenumbers = phonenumbers;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id, so one class serves both buttons. Any other id
            // does nothing.
            switch (v.getId()) {
                case R.id.btn_cancel:
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (null != dialog && dialog.isShowing()) {
                        dialog.cancel();
                    }
                    break;
                case R.id.btn_pick_photo:
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }

                    // Dials first, then cancels the dialog if it is still showing.
                    dial(activity, phonenumbers);

                    if (null != dialog && dialog.isShowing()) {
                        dialog.cancel();
                    }
                    break;
            }
        }
    }

    /*
     * 优惠信息滑出对话框
     * */
    public void showDiscountDialog(List<LableInfo> list) {
        // Full-screen dialog listing the discount labels. Tapping the outer layout closes it.
        final Dialog dialog = new Dialog(activity, R.style.dialog_fullscreen);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_merchant_discount, null);
        bindDiscountViews(view, list, dialog);
        dialog.setContentView(view);
        dialog.show();
    }

    /*
     * 点击外层区域关闭对话框，并绑定优惠列表
     * */
    private void bindDiscountViews(View view, List<LableInfo> list, final Dialog dialog) {
        view.findViewById(R.id.dialog_discount_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_discount_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DiscountDialogAdapter adapter = new DiscountDialogAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The rows are supplied through replaceItems after the adapter has been attached to the
        // RecyclerView.
        adapter.replaceItems(list);
    }
}
