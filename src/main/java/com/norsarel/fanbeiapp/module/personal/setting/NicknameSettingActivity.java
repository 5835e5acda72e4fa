/*
 * Screen for editing the user's nickname. It prefills the field from the "nickname" extra, sends
 * the typed text through NicknamePresenter, and on success returns that text to the caller with
 * result code 300 and posts a refresh event. The submitting flag blocks a second request until the
 * presenter calls back with either outcome.
 */
package com.norsarel.fanbeiapp.module.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.utils.StatusBarUtils;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.PersonalFragmentEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Nickname editor
 */
public class NicknameSettingActivity extends BaseActivity implements NicknameContract.NicknameView {

    @BindView(R.id.toolbar_back)
    RelativeLayout mToolbarBack;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    //nickName
    private String originalNickname;
    /**
     * Text captured at save time, so the returned extra matches what was sent even if the field is
     * edited while the request runs.
     */
    private String newNickname;
    private boolean submitting;

    private NicknamePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nickname_setting;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        originalNickname = getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(originalNickname)) {
            mEtNickname.setText(originalNickname);
            // Puts the cursor after the prefilled text; an empty or missing extra leaves the field
            // blank.
            mEtNickname.setSelection(originalNickname.length());
        }
    }

    @Override
    protected void initData(Bundle data) {
        // Created once; initData must run before any save click, since saveNickname uses presenter
        // without a null check.
        if (presenter == null) {
            presenter = new NicknamePresenter(this);
        }
    }

    @Override
    public void onNicknameSaved() {
        submitting = false;
        Intent intent = new Intent();
        intent.putExtra("nickname", newNickname);
        Log.e("xxxxxx","nickname = "+ newNickname);
        // Result code 300 is what the opener checks for, together with request code 100, before
        // storing the new alias.
        setResult(300, intent);

        /**
         * 刷新个人中心
         */
        PersonalFragmentEvent event = new PersonalFragmentEvent();
        event.setRefreshUserInfo(true);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onNicknameFailed() {
        // The user may save again.
        submitting = false;
    }

    @OnClick({R.id.toolbar_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_save:
                saveNickname();
                break;
        }
    }

    /**
     * Saves are ignored while one is in flight; the flag is cleared once it succeeds or fails. Empty
     * text is sent as it is.
     */
    private void saveNickname() {
        if (!submitting) {
            newNickname = mEtNickname.getText().toString();
            presenter.updateAlias(newNickname);
            submitting = true;
        }
    }
}
