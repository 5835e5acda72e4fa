/*
 * Runs the personal menu screen. It binds one click handler to each menu row, asks
 * PersonalMenuPresenter for user, balance, coupon, message-status and BHH data, and fills the
 * views from the MenuView callbacks that report those results. Login state is read fresh from
 * AppPrefs.getUserInfo().getUserno() each time; when it is empty, the screen shows its logged-out
 * look and most rows open LoginActivity instead. It registers with EventBus in initView and
 * unregisters in onDestroy, and EventBus events trigger reloads. The needBhhRefresh flag links
 * opening the BHH page in onClick to reloading BHH info in onResume.
 */
package com.norsarel.fanbeiapp.module.personal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.base.BaseActivity2;
import com.telterel.config.AppPrefs;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.bumptech.glide.Glide;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.CityFilter;
import com.norsarel.fanbeiapp.event.PersonalFragmentEvent;
import com.norsarel.fanbeiapp.module.invoice.MyInvoiceActivity;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.norsarel.fanbeiapp.module.personal.balance.BalanceActivity;
import com.norsarel.fanbeiapp.module.personal.collections.CollectionActivity;
import com.norsarel.fanbeiapp.module.personal.coupon.CouponActivity;
import com.norsarel.fanbeiapp.module.personal.message.MessageListActivity;
import com.norsarel.fanbeiapp.module.personal.paylist.PaylistActivity;
import com.norsarel.fanbeiapp.module.personal.setting.SettingActivity;
import com.norsarel.fanbeiapp.module.personal.setting.UserinfoSettingActivity;
import com.norsarel.fanbeiapp.repository.json.BalanceBean;
import com.norsarel.fanbeiapp.repository.json.BhhInfoBean;
import com.norsarel.fanbeiapp.repository.json.CouponBean;
import com.norsarel.fanbeiapp.repository.json.UserDate;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rentato.shiningwhitelibrary.BHHManager;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragment extends BaseActivity2 implements View.OnClickListener, PersonalMenuContract.MenuView {
    @BindView(R.id.menu_head_user_iv)
    RoundedImageView menuHeadUserIv;
    @BindView(R.id.menu_name_tv)
    TextView menuNameTv;
    @BindView(R.id.menu_login_tv)
    TextView menuLoginTv;
    @BindView(R.id.menu_tel_tv)
    TextView menuTelTv;
    @BindView(R.id.menu_user_personal_ll)
    LinearLayout menuUserPersonalLl;
    @BindView(R.id.menu_message_rl)
    LinearLayout menuMessageIv;
    @BindView(R.id.balance_content_tv)
    TextView balanceContentTv;
    @BindView(R.id.menu_balance_ll)
    RelativeLayout menuBalanceLl;
    @BindView(R.id.menu_bhh_ll)
    RelativeLayout menuBhhLl;
    @BindView(R.id.coupon_content_tv)
    TextView couponContentTv;
    @BindView(R.id.menu_coupon_ll)
    RelativeLayout menuCouponLl;
    @BindView(R.id.menu_record_ll)
    RelativeLayout menuRecordLl;
    @BindView(R.id.menu_collection_ll)
    RelativeLayout menuCollectionLl;
    @BindView(R.id.menu_message_icon_iv)
    ImageView menuMessageIconIv;
    @BindView(R.id.invoice_ll)
    RelativeLayout invoice_ll;
    @BindView(R.id.view_line_two)
    View viewLineTwo;
    @BindView(R.id.menu_setting_rl)
    LinearLayout menuSettingRl;
    @BindView(R.id.bhh_yue_hint_tv)
    TextView bhhYueHintTv;
    @BindView(R.id.bhh_yue_tv)
    TextView bhhYueTv;
    @BindView(R.id.bhh_content_ll)
    LinearLayout bhhContentLl;
    @BindView(R.id.bhh_content_tv)
    TextView bhhContentTv;
    @BindView(R.id.bhh_hint_copy_tv1)
    TextView bhhHintCopyTv1;
    @BindView(R.id.bhh_hint_copy_tv)
    TextView bhhHintCopyTv;

    /**
     * Created lazily in refreshUserView and then reused. The onEvent handlers use it without a
     * null check, so they assume initData has already run.
     */
    private PersonalMenuPresenter presenter;
    /**
     * The full avatar URL that onUserLoaded builds from the user's face path.
     */
    private String avatarUrl;
    /**
     * The last available balance reported by onBalanceLoaded, passed on to BalanceActivity. It
     * stays empty until a balance arrives, and it is kept even when the value is zero or less.
     */
    private String balance = "";

    //从BHH页面返回时刷新BHH信息
    private boolean needBhhRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {
        // Every clickable row shares the single onClick below, which dispatches on the view id.
        menuBalanceLl.setOnClickListener(this);
        menuCouponLl.setOnClickListener(this);
        menuBhhLl.setOnClickListener(this);
        menuRecordLl.setOnClickListener(this);
        menuCollectionLl.setOnClickListener(this);
        menuMessageIv.setOnClickListener(this);
        menuUserPersonalLl.setOnClickListener(this);
        menuHeadUserIv.setOnClickListener(this);
        invoice_ll.setOnClickListener(this);
        menuSettingRl.setOnClickListener(this);
        // Until this runs, the @Subscribe methods receive nothing; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set only when onClick opens the BHH page, so BHH info is reloaded once on
        // the resume after that and ordinary resumes skip it.
        if (needBhhRefresh) {
            needBhhRefresh = false;
            if (presenter != null) {
                presenter.loadBhhInfo(AppPrefs.getUserInfo().bhhAcessToken);
            }
        }
    }

    @Override
    protected void initData(Bundle arguments) {
        refreshUserView();
    }

    /**
     * Chooses the screen state from the stored user number. When it is non-empty, the cached user
     * is shown at once and balance, coupons and message status are requested; otherwise each
     * user-specific view is reset. It runs from initData and again on a logout event, so the
     * logged-out branch must undo everything a previous logged-in state changed.
     */
    private void refreshUserView() {
        if (presenter == null) {
            presenter = new PersonalMenuPresenter(this, this);
        }
        if (!TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
            // Wraps the cached user in a UserDate so cached data goes through the same
            // onUserLoaded path as fresh data; that path also starts the BHH info load.
            UserDate userDate = new UserDate();
            userDate.setUser(AppPrefs.getUserInfo());
            onUserLoaded(userDate);

            presenter.loadBalance();
            presenter.loadCoupons();
            presenter.loadMessageStatus();
        } else {
            menuLoginTv.setVisibility(View.VISIBLE);
            menuNameTv.setVisibility(View.GONE);
            menuTelTv.setVisibility(View.GONE);
            couponContentTv.setVisibility(View.INVISIBLE);
            menuBalanceLl.setVisibility(View.GONE);
            viewLineTwo.setVisibility(View.GONE);

            // There is no avatar URL when logged out, so the default head image is loaded
            // directly.
            Glide.with(AppPrefs.getContext()).load(R.drawable.icon_default_head_info).asBitmap().into(menuHeadUserIv);
            bhhContentTv.setText("想花就花");
            // false shows the first hint text; the failure paths in onBhhInfoLoaded and
            // onBhhFailed pass true to show the other one.
            showBhhContent(false);
            menuMessageIconIv.setImageResource(R.drawable.mine_msg_normal_icon);
        }
    }

    @Override
    public void onClick(View v) {
        // Guards every row against rapid repeat taps before dispatching.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.menu_balance_ll:
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(getActivity(), LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    // Passes the string last stored by onBalanceLoaded, which may still be empty
                    // if no balance has arrived yet.
                    bundle.putString("balance", balance);
                    bundle.putBoolean("isPersonal", true);
                    ActivityJumpUtil.next(getActivity(), BalanceActivity.class, bundle, 0);
                }
                break;
            case R.id.menu_bhh_ll:
                    if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                        //未登录
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("Bhh", "Bhh");
                        startActivity(intent);
                    } else {
                        if (TextUtils.isEmpty(AppPrefs.getUserInfo().bhhAcessToken)) {
                            // With no BHH token, only the user info is reloaded and this click
                            // does not open the BHH page.
                            presenter.loadUserInfo();
                        } else {
                            //已有BHH令牌，打开BHH页面
                            needBhhRefresh = true;
                            // The flag set just above makes onResume reload BHH info when the user
                            // comes back from this page.
                            BHHManager.openViewForRelease(getActivity(), AppPrefs.getUserInfo().bhhAcessToken);
                        }
                    }
                break;
            case R.id.menu_coupon_ll:
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(getActivity(), LoginActivity.class);
                } else {
                    ActivityJumpUtil.next(getActivity(), CouponActivity.class);
                }
                break;
            case R.id.menu_record_ll:
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(getActivity(), LoginActivity.class);
                } else {
                    ActivityJumpUtil.next(getActivity(), PaylistActivity.class);
                }
                break;
            case R.id.menu_collection_ll:
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(getActivity(), LoginActivity.class);
                } else {
                    ActivityJumpUtil.next(getActivity(), CollectionActivity.class);
                }
                break;
            case R.id.menu_message_rl:
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(getActivity(), LoginActivity.class);
                } else {
                    ActivityJumpUtil.next(getActivity(), MessageListActivity.class);
                }
                break;
            case R.id.menu_head_user_iv:
            case R.id.menu_user_personal_ll:
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(getActivity(), LoginActivity.class);
                } else {
                    ActivityJumpUtil.next(getActivity(), UserinfoSettingActivity.class);
                }
                break;
            case R.id.invoice_ll:
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                    ActivityJumpUtil.next(getActivity(), LoginActivity.class);
                } else {
                    MyInvoiceActivity.start((BaseActivity) getActivity());
                }
                break;
            // Settings is the only row that opens without a login check.
            case R.id.menu_setting_rl:
                ActivityJumpUtil.next(getActivity(), SettingActivity.class);
                break;
            default:
                break;

        }
    }

    @Override
    public void onUserLoaded(UserDate userDate) {
        // Fills the header from the user record, writes the record back to AppPrefs, and then
        // requests BHH info with the stored token. When refreshUserView calls this, it writes back
        // the same record it just read.
        avatarUrl = CommonUtils.buildFullUrl(userDate.getUser().getFace());
        menuLoginTv.setVisibility(View.GONE);
        // The default head image covers both the loading state and a failed load.
        Glide.with(AppPrefs.getContext())
                .load(avatarUrl)
                .asBitmap()
                .error(R.drawable.icon_default_head_info)
                .centerCrop()
                .placeholder(R.drawable.icon_default_head_info)
                .into(menuHeadUserIv);

        if (TextUtils.isEmpty(userDate.getUser().getAlias())) {
            menuNameTv.setText("生活达人 来个昵称吧~");
        } else {
            menuNameTv.setText(userDate.getUser().getAlias());
        }
        menuNameTv.setVisibility(View.VISIBLE);
        menuTelTv.setText(userDate.getUser().getMobile());
        menuTelTv.setVisibility(View.VISIBLE);

        // Must run before the next line, which reads the token back from AppPrefs rather than from
        // userDate.
        AppPrefs.setUserInfo(userDate.getUser());
        presenter.loadBhhInfo(AppPrefs.getUserInfo().bhhAcessToken);
    }

    @Override
    public void onBalanceLoaded(BalanceBean balanceBean) {
        // The balance row and its divider appear only for a positive balance. For example, "0.00"
        // parses to 0 and hides both, while "12.5" shows them with the amount formatted to two
        // places.
        if (balanceBean == null) {
            menuBalanceLl.setVisibility(View.GONE);
            viewLineTwo.setVisibility(View.GONE);
        } else {
            balance = balanceBean.getBalanceAvailable();
            if (Float.parseFloat(balance) <= 0) {
                menuBalanceLl.setVisibility(View.GONE);
                viewLineTwo.setVisibility(View.GONE);
            } else {
                menuBalanceLl.setVisibility(View.VISIBLE);
                viewLineTwo.setVisibility(View.VISIBLE);
                balanceContentTv.setVisibility(View.VISIBLE);
                balanceContentTv.setText(FormatUtils.formatAmount(2, balance));
            }
        }
    }

    @Override
    public void onCouponsLoaded(CouponBean couponBean) {
        // Any exception while reading the nested list, including a null bean or a null list,
        // leaves the count at 0 and so hides the label.
        int couponCount = 0;
        try {
            couponCount = couponBean.getCouponList().getItems().size();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // For example, 3 coupons shows "3张". A count of zero makes the label INVISIBLE, so it
        // keeps its space in the row.
        couponContentTv.setText(couponCount + "张");
        if (couponCount == 0) {
            couponContentTv.setVisibility(View.INVISIBLE);
        } else {
            couponContentTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessageStatusLoaded(String statusCount) {
        // A null, empty or "0" string gives the normal icon; any other string, even a non-numeric
        // one, switches to the new-message icon.
        if (TextUtils.isEmpty(statusCount) || TextUtils.equals(statusCount, "0")) {
            menuMessageIconIv.setImageResource(R.drawable.mine_msg_normal_icon);
        } else {
            menuMessageIconIv.setImageResource(R.drawable.mine_msg_new_icon);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBhhInfoLoaded(BhhInfoBean bhhInfoBean) {
        try {
            // When openBhh equals "1", availableLimit is divided by 100 and rounded half-down to
            // two decimal places. For example, "123456" becomes 1234.56.
            if (TextUtils.equals(bhhInfoBean.openBhh, "1")) {
                double bhhMoney = Double.parseDouble(bhhInfoBean.availableLimit) / 100;
                BigDecimal bigDecimal = new BigDecimal(bhhMoney).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                bhhYueTv.setText(bigDecimal + "");
                showBhhBalance();
            } else {
                if (TextUtils.isEmpty(AppPrefs.getUserInfo().bhhAcessToken)) {
                    bhhContentTv.setText("想花就花");
                } else {
                    bhhContentTv.setText("想花就花");
                }
                showBhhContent(true);
            }
        } catch (Exception e) {
            if (TextUtils.isEmpty(AppPrefs.getUserInfo().bhhAcessToken)) {
                bhhContentTv.setText("想花就花");
                showBhhContent(true);
            }
        }
    }

    /**
     * Switches the BHH row to show the amount. It uses INVISIBLE rather than GONE, so the hidden
     * views keep their space and the row doesn't reflow.
     */
    private void showBhhBalance() {
        bhhYueHintTv.setVisibility(View.VISIBLE);
        bhhYueTv.setVisibility(View.VISIBLE);
        bhhContentLl.setVisibility(View.INVISIBLE);
        bhhHintCopyTv1.setVisibility(View.INVISIBLE);
        bhhHintCopyTv.setVisibility(View.INVISIBLE);
    }

    /**
     * The reverse of showBhhBalance: it hides the amount and shows the content block, and the flag
     * chooses which of the two hint texts is visible.
     */
    private void showBhhContent(boolean isHintCopyTv) {
        bhhYueHintTv.setVisibility(View.INVISIBLE);
        bhhYueTv.setVisibility(View.INVISIBLE);
        bhhContentLl.setVisibility(View.VISIBLE);
        if (isHintCopyTv) {
            bhhHintCopyTv1.setVisibility(View.INVISIBLE);
            bhhHintCopyTv.setVisibility(View.VISIBLE);
        } else {
            bhhHintCopyTv1.setVisibility(View.VISIBLE);
            bhhHintCopyTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBhhFailed() {
        // If a token is already stored, a failed load leaves the last BHH display unchanged.
        if (TextUtils.isEmpty(AppPrefs.getUserInfo().bhhAcessToken)) {
            //尚无BHH令牌
            bhhContentTv.setText("想花就花");
            showBhhContent(true);
        }
    }

    /**
     * The three flags are checked independently, so a single event can trigger several reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalFragmentEvent personalFragmentEvent) {
        if (personalFragmentEvent.isRefreshUserInfo()) {
            presenter.loadUserInfo();
            presenter.loadBalance();
            presenter.loadMessageStatus();
        }
        if (personalFragmentEvent.isLogOut()) {
            // Re-runs the state choice, which follows whatever user number AppPrefs holds at this
            // point.
            refreshUserView();
        }
        if (personalFragmentEvent.refreshCouponCount) {
            presenter.loadCoupons();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityFilter cityFilter) {
        // Any CityFilter event only refreshes the message icon; the event's contents aren't read.
        presenter.loadMessageStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so a destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
