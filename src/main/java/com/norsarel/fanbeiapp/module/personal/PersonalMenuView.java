/*
 * Drives the personal side menu: it routes clicks on menu rows to other screens or actions and
 * fills the rows with data delivered by PersonalMenuPresenter. The host activity is taken from the
 * clicked view's context on each click. The presenter is created on the first click, with that
 * activity serving as both host and lifecycle provider. Most rows first send a user whose user
 * number in AppPrefs is empty to LoginActivity. The callbacks update the profile header, balance,
 * coupon count, message icon and BHH credit text; onUserLoaded also saves the user and requests
 * BHH info.
 */
package com.norsarel.fanbeiapp.module.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.widget.menu.view.QianBaoContentLayout;
import com.telterel.widget.menu.view.QianBaoMenuLayout;
import com.bumptech.glide.Glide;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.invoice.MyInvoiceActivity;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.norsarel.fanbeiapp.module.personal.balance.BalanceActivity;
import com.norsarel.fanbeiapp.module.personal.collections.CollectionActivity;
import com.norsarel.fanbeiapp.module.personal.coupon.CouponActivity;
import com.norsarel.fanbeiapp.module.personal.message.MessageListActivity;
import com.norsarel.fanbeiapp.module.personal.paylist.PaylistActivity;
import com.norsarel.fanbeiapp.module.personal.setting.UserinfoSettingActivity;
import com.norsarel.fanbeiapp.module.suggest.SuggestActivity;
import com.norsarel.fanbeiapp.repository.json.BalanceBean;
import com.norsarel.fanbeiapp.repository.json.BhhInfoBean;
import com.norsarel.fanbeiapp.repository.json.CouponBean;
import com.norsarel.fanbeiapp.repository.json.UserDate;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rentato.shiningwhitelibrary.BHHManager;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

public class PersonalMenuView implements View.OnClickListener, PersonalMenuContract.MenuView {

    /**
     * Set on each click from the clicked view's context and used to start every screen.
     */
    private BaseActivity activity;

    /**
     * Raw available-balance string from the last onBalanceLoaded; handed to BalanceActivity and
     * null until a balance has loaded.
     */
    private String balance;
    /**
     * Created lazily on the first click; the callbacks below are reached only through it.
     */
    private PersonalMenuPresenter presenter;

    private void dialCustomerService() {
        // ACTION_DIAL opens the dialer with the number from the Tel string resource filled in; it
        // does not place the call itself.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.Tel)));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(dialIntent);
    }

    /**
     * PersonalMenuView_ViewBinding assigns these fields directly, so they must stay non-private.
     */
    @BindView(R.id.qianbao_menu) QianBaoMenuLayout qianbaoMenu;
    @BindView(R.id.menu_content_fl) FrameLayout menuContentFl;
    @BindView(R.id.menu_content_layout) QianBaoContentLayout menuContentLayout;
    @BindView(R.id.menu_balance_ll) LinearLayout menuBalanceLl;
    @BindView(R.id.menu_bhh_ll) RelativeLayout menuBhhLl;
    @BindView(R.id.menu_coupon_ll) LinearLayout menuCouponLl;
    @BindView(R.id.menu_record_ll) LinearLayout menuRecordLl;
    @BindView(R.id.menu_collection_ll) LinearLayout menuCollectionLl;
    @BindView(R.id.menu_feedback_ll) LinearLayout menuFeedbackLl;
    @BindView(R.id.menu_more_ll) LinearLayout menuMoreLl;
    @BindView(R.id.balance_content_tv) TextView balanceContentTv;
    @BindView(R.id.bhh_content_tv) TextView bhhContentTv;
    @BindView(R.id.coupon_content_tv) TextView couponContentTv;
    @BindView(R.id.close_menu_iv) ImageView closeMenuIv;
    @BindView(R.id.menu_message_rl) LinearLayout menuMessageIv;
    @BindView(R.id.menu_user_personal_ll) LinearLayout menuUserPersonalLl;
    @BindView(R.id.menu_head_user_iv) RoundedImageView menuHeadUserIv;
    @BindView(R.id.menu_login_tv) TextView menuLoginTv;
    @BindView(R.id.menu_name_tv) TextView menuNameTv;
    @BindView(R.id.menu_tel_tv) TextView menuTelTv;
    @BindView(R.id.menu_customer_service_iv) ImageView menuCustomerServiceIv;
    @BindView(R.id.menu_message_icon_iv) ImageView menuMessageIconIv;
    @BindView(R.id.invoice_ll) View invoice_ll;

    @Override
    public void onClick(View v) {
        // Read again on every click, so the activity always matches the view that was clicked.
        activity = (BaseActivity) v.getContext();
        if (presenter == null) {
            presenter = new PersonalMenuPresenter(this, activity);
        }
        switch (v.getId()) {
            case R.id.menu_bhh_ll: {
                // The BHH row has three outcomes. With no user number, it opens login with the
                // extra "Bhh". With a user but no stored BHH token, it reloads the user info,
                // which leads to onUserLoaded and a BHH info request but does not open the BHH
                // view. Only a stored token opens it.
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("Bhh", "Bhh");
                    activity.startActivity(intent);
                    return;
                }
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().bhhAcessToken)) {
                    presenter.loadUserInfo();
                    return;
                }
                BHHManager.openViewForRelease(activity, AppPrefs.getUserInfo().bhhAcessToken);
                return;
            }
            case R.id.menu_collection_ll: {
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(activity, LoginActivity.class);
                } else {
                    ActivityJumpUtil.next(activity, CollectionActivity.class);
                }
                break;
            }
            case R.id.menu_record_ll: {
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(activity, LoginActivity.class);
                } else {
                    ActivityJumpUtil.next(activity, PaylistActivity.class);
                }
                break;
            }
            case R.id.menu_balance_ll: {
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(activity, LoginActivity.class);
                } else {
                    // Hands over the cached balance, which is null if none has loaded yet,
                    // together with the isPersonal flag.
                    Bundle b = new Bundle();
                    b.putString("balance", balance);
                    b.putBoolean("isPersonal", true);
                    ActivityJumpUtil.next(activity, BalanceActivity.class, b, 0x00);
                }
                break;
            }
            case R.id.menu_coupon_ll: {
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(activity, LoginActivity.class);
                } else {
                    ActivityJumpUtil.next(activity, CouponActivity.class);
                }
                break;
            }
            case R.id.invoice_ll:
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(activity, LoginActivity.class);
                } else {
                    MyInvoiceActivity.start(activity);
                }
                break;
            case R.id.menu_feedback_ll: {
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(activity, LoginActivity.class);
                } else {
                    ActivityJumpUtil.next(activity, SuggestActivity.class);
                }
                break;
            }
            // More, close and customer service need no login.
            case R.id.menu_more_ll: {
                ActivityJumpUtil.next(activity, MoreActivity.class);
                break;
            }
            case R.id.close_menu_iv: {
                qianbaoMenu.closeMenu();
                break;
            }
            case R.id.menu_customer_service_iv: {
                dialCustomerService();
                break;
            }
            case R.id.menu_message_rl: {
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(activity, LoginActivity.class);
                } else {
                    ActivityJumpUtil.next(activity, MessageListActivity.class);
                }
                break;
            }
            // The avatar and the profile row lead to the same screen.
            case R.id.menu_head_user_iv:
            case R.id.menu_user_personal_ll: {
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(activity, LoginActivity.class);
                } else {
                    ActivityJumpUtil.next(activity, UserinfoSettingActivity.class);
                }
                break;
            }
        }
    }

    @Override
    public void onUserLoaded(UserDate user) {

        // Expects both user and user.getUser() to be non-null; the face path is turned into a full
        // URL for Glide.
        String mHeadImgUrl = CommonUtils.buildFullUrl(user.getUser().getFace());

        // user information
        this.menuLoginTv.setVisibility(View.GONE);
        // The default head icon shows while the image loads and stays if the load fails.
        Glide.with(AppPrefs.getContext()).load(mHeadImgUrl).asBitmap().error(R.drawable.icon_default_head_info).centerCrop()
            .placeholder(R.drawable.icon_default_head_info).into(this.menuHeadUserIv);

        // An empty alias falls back to a fixed nickname prompt.
        if (TextUtils.isEmpty(user.getUser().getAlias())) {
            this.menuNameTv.setText("生活达人 来个昵称吧~");
        } else {
            this.menuNameTv.setText(user.getUser().getAlias());
        }
        this.menuNameTv.setVisibility(View.VISIBLE);
        this.menuTelTv.setText(user.getUser().getMobile());
        this.menuTelTv.setVisibility(View.VISIBLE);

        // Saved before bhhAcessToken is read back from AppPrefs for the BHH request.
        AppPrefs.setUserInfo(user.getUser());
        presenter.loadBhhInfo(AppPrefs.getUserInfo().bhhAcessToken);
    }

    @Override
    public void onBalanceLoaded(BalanceBean result) {
        // A null result, or a balance of zero or less, hides the whole balance row. For example,
        // "12.5" parses to 12.5 and shows the row with formatAmount(2, "12.5"), while "0.00" hides
        // it.
        if (result == null) {
            menuBalanceLl.setVisibility(View.GONE);
        } else {
            this.balance = result.getBalanceAvailable();
            if (Float.parseFloat(balance) <= 0F) {
                menuBalanceLl.setVisibility(View.GONE);
            } else {
                menuBalanceLl.setVisibility(View.VISIBLE);
                balanceContentTv.setVisibility(View.VISIBLE);
                balanceContentTv.setText(FormatUtils.formatAmount(2, balance));
            }
        }
    }

    @Override
    public void onCouponsLoaded(CouponBean response) {
        // Any exception while walking response, coupon list and items, a null at any step
        // included, leaves the count at 0.
        int size = 0;
        try {
            size = response.getCouponList().getItems().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count is always written, so 3 items show "3张". A zero count is made INVISIBLE rather
        // than GONE, which keeps the row's layout space.
        couponContentTv.setText(size + "张");
        if (size == 0) {
            couponContentTv.setVisibility(View.INVISIBLE);
        } else {
            couponContentTv.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onMessageStatusLoaded(String body) {
        // Null, empty or "0" keeps the normal icon; any other body, such as "2", switches to the
        // new-message icon.
        if (TextUtils.isEmpty(body) || TextUtils.equals(body, "0")) {
            menuMessageIconIv.setImageResource(R.drawable.mine_msg_normal_icon);
        } else {
            menuMessageIconIv.setImageResource(R.drawable.mine_msg_new_icon);
        }
    }

    @Override public void onBhhInfoLoaded(BhhInfoBean result) {
        try {
            // openBhh codes 1 to 5 each set a fixed text. Code 1 shows availableLimit divided by
            // 100, so "12345" becomes 123.45, is turned into "123.45" and is formatted with two
            // decimals.
            if (TextUtils.equals(result.openBhh, "1")) {
                String text = "可用额度  ¥" + FormatUtils.formatAmount(2, Double.parseDouble(result.availableLimit) / 100 + "");
                bhhContentTv.setText(text);
            } else if (TextUtils.equals(result.openBhh, "2")) {
                bhhContentTv.setText("额度审批中，请稍候");
            } else if (TextUtils.equals(result.openBhh, "3")) {
                bhhContentTv.setText("拒绝期限内");
            } else if (TextUtils.equals(result.openBhh, "4")) {
                bhhContentTv.setText("最长免息60天，马上开通");
            } else if (TextUtils.equals(result.openBhh, "5")) {
                bhhContentTv.setText("未知");
            } else if (TextUtils.isEmpty(AppPrefs.getUserInfo().bhhAcessToken)) {
                bhhContentTv.setText("点击重试");
            }
        } catch (NullPointerException e) {
            if (TextUtils.isEmpty(AppPrefs.getUserInfo().bhhAcessToken)) {
                bhhContentTv.setText("点击重试");
            }
        }
    }

    @Override public void onBhhFailed() {
        // Same rule as the fallback above: the retry text appears only when no BHH token is
        // stored.
        if (TextUtils.isEmpty(AppPrefs.getUserInfo().bhhAcessToken)) {
            bhhContentTv.setText("点击重试");
        }
    }

}
