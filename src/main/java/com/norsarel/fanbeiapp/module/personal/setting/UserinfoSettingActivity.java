/*
 * Profile screen that shows the stored nickname and avatar and lets the user change both. Tapping
 * the nickname opens NicknameSettingActivity for a result; tapping the avatar opens a photo
 * picker, and the chosen photo is previewed and uploaded through UserinfoPresenter. Results from
 * the nickname editor are handled here, and all other activity results go to PhotoSelector.
 */
package com.norsarel.fanbeiapp.module.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.photo.PhotoSelector;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.PersonalFragmentEvent;
import com.norsarel.fanbeiapp.imageadapter.PhotoPickerDialog;
import com.norsarel.fanbeiapp.repository.json.PhotoInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 设置
 */

public class UserinfoSettingActivity extends BaseActivity implements PhotoPickerDialog.OnPhotosChangedListener, ProfileContract.ProfileView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.riv_head_userinfo)
    RoundedImageView mRivHeadUserinfo;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;

    /**
     * Alias as last read from AppPrefs; passed to the nickname editor as its starting text.
     */
    private String nickname;
    private String faceUrl;
    private PhotoPickerDialog imagePicker;
    /**
     * Created together with the picker on the first avatar tap; until then other activity results
     * are dropped.
     */
    private PhotoSelector activityResultHelper;
    private UserinfoPresenter presenter;

    @Override
    public void onAvatarUpdated() {
        // Ends the loading shown in onPhotosChanged before telling the personal center to reload
        // user info.
        hideLoading();
        /**
         * 刷新个人中心
         */
        PersonalFragmentEvent event = new PersonalFragmentEvent();
        event.setRefreshUserInfo(true);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onLogoutSucceeded() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_setting;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        mToolbarTitle.setText("设置");

        nickname = AppPrefs.getUserInfo().getAlias();
        // Without an alias the row shows a prompt instead of an empty label.
        if (TextUtils.isEmpty(nickname)) {
            mTvNickname.setText("添加昵称");
        } else {
            mTvNickname.setText(nickname);
        }
        faceUrl = AppPrefs.getUserInfo().getFace();
        // The stored face path is made a full URL; the default head image is shown while loading
        // and on error.
        Glide.with(AppPrefs.getContext()).load(CommonUtils.buildFullUrl(faceUrl)).asBitmap()
                .error(R.drawable.icon_default_head_info)
                .placeholder(R.drawable.icon_default_head_info)
                .centerCrop()
                .into(mRivHeadUserinfo);
    }

    @Override
    protected void initData(Bundle data) {
        if (presenter == null) {
            presenter = new UserinfoPresenter(this);
        }
    }

    @OnClick({R.id.toolbar_back, R.id.ll_head, R.id.ll_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                pickAvatar();
                break;
            case R.id.ll_nickname:
                openNicknameEditor();
                break;
            case R.id.toolbar_back:
                ActivityJumpUtil.goBack(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the nickname editor; only result 300, sent after a successful save,
        // updates anything, so backing out leaves the stored alias unchanged.
        if (100 == requestCode) {
            if (300 == resultCode) {

                String nickName = data.getStringExtra("nickname");
                // The new alias is written into the stored user info first, because initView
                // rereads it from AppPrefs to refresh the label and the nickname field.
                AppPrefs.getUserInfo().setAlias(nickName);
                Log.e("xxxxxx","nickname = "+ nickName);

                initView();
            }
        } else {

            if (activityResultHelper != null) {
                activityResultHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 头像
     */
    private void pickAvatar() {
        if (imagePicker == null) {
            imagePicker = new PhotoPickerDialog(this);
        }
        if (activityResultHelper == null) {
            activityResultHelper = new PhotoSelector(this);
        }
        // The picker is shown with the selector before crop and listener are set; both setters run
        // again on every tap.
        imagePicker.show(activityResultHelper, 1);
        imagePicker.setCropEnabled(true);
        imagePicker.setListener(this);
    }

    /**
     * 昵称
     */
    private void openNicknameEditor() {
        Intent intent = new Intent(this, NicknameSettingActivity.class);
        intent.putExtra("nickname", nickname);
        startActivityForResult(intent, 100);
    }

    /**
     * 头像上传
     *
     * @param list
     */
    @Override
    public void onPhotosChanged(List<PhotoInfo> list) {
        // Only the first photo is used; an empty list throws IndexOutOfBoundsException.
        PhotoInfo photoInfo = list.get(0);
        // The local image is shown right away, before the upload result is known.
        Glide.with(AppPrefs.getContext()).load(photoInfo.getPhotoUri())
                .asBitmap()
                .error(R.drawable.icon_default_head_info)
                .placeholder(R.drawable.icon_default_head_info)
                .centerCrop()
                .into(mRivHeadUserinfo);

        showLoading();
        // No extra text fields are sent with the upload.
        HashMap<String, String> texts = new HashMap<>();
        presenter.uploadAvatar(texts, photoInfo.getPhotoUri());
    }

}
