/*
 * Lets a user write feedback, attach up to five photos and submit it, and lists the user's earlier
 * feedback below. photoList holds the chosen photos plus, while there are fewer than maxPhotos
 * entries, a trailing add-photo placeholder. The picker result, the grid's delete action and the
 * initial setup all edit this one list, then updateAddPlaceholder resyncs the placeholder. On
 * submit, photos go to UploadManager first, and only its success callback builds the attachment
 * string and calls the presenter; with no photos the presenter is called at once. The presenter
 * answers through the SuggestView callbacks, and a successful submit closes the screen.
 */
package com.norsarel.fanbeiapp.module.suggest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.photocameralib.media.ImageGalleryActivity;
import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.photo.PhotoSelector;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.TextSanitizer;
import com.telterel.utils.ToastUtils2;
import com.telterel.widget.customtext.LengthLimitWatcher;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.upload.UploadManager;
import com.norsarel.fanbeiapp.imageadapter.PhotoActionListener;
import com.norsarel.fanbeiapp.imageadapter.PhotoImageAdapter;
import com.norsarel.fanbeiapp.imageadapter.PhotoPickerDialog;
import com.norsarel.fanbeiapp.module.dialog.MessageDialog;
import com.norsarel.fanbeiapp.repository.json.PhotoInfo;
import com.norsarel.fanbeiapp.repository.json.SuggestBean;
import com.norsarel.fanbeiapp.repository.json.SuggestInfo;
import com.norsarel.fanbeiapp.repository.json.UploadResult;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import java.util.ArrayList;
import java.util.List;

public class SuggestActivity extends BaseActivity implements PhotoPickerDialog.OnPhotosChangedListener, PhotoActionListener, SuggestContract.SuggestView {
    @BindView(R.id.iv_back_suggest)
    protected ImageView iv_back_suggest;
    @BindView(R.id.bt_submit)
    protected TextView bt_submit;
    @BindView(R.id.et_comment)
    protected EditText et_comment;
    @BindView(R.id.tv_count)
    protected TextView tv_count;
    @BindView(R.id.gv_getphoto)
    protected RecyclerView gv_getphoto;
    @BindView(R.id.suggestlist)
    protected RecyclerView suggestlist;
    private PhotoPickerDialog photoPicker;
    private PhotoSelector photoHelper;
    private SuggestPresenter presenter;
    private SuggestAdapter suggestAdapter;
    private UploadManager uploader;
    private MessageDialog failureDialog;
    private List<PhotoInfo> photoList = new ArrayList<>();
    /**
     * Type code that marks the add-photo placeholder in PhotoInfo; onItemClick treats entries of
     * type 0 as real photos.
     */
    private int ADD_TYPE = 1;
    /**
     * Upper bound on photoList size: once it holds 5 photos the placeholder is dropped, so at most
     * 5 photos can be attached.
     */
    private int maxPhotos = 5;
    // 1 while the add-photo placeholder is part of photoList, otherwise 0
    private int extraCount = 1;
    private PhotoImageAdapter photoAdapter;
    /**
     * Receives the outcome of the upload started in onViewClick; every final outcome except a
     * successful upload hides the loading view, while onProgress only changes its text.
     */
    private UploadManager.UploadCallback uploadCallback = new UploadManager.UploadCallback() {

        @Override
        public void onNetworkResult(boolean allUploaded) {
            // The uploader is reset only when allUploaded is true, but the button is always
            // re-enabled and a network-failure toast shown, so the user can press submit again.
            hideLoading();
            if (allUploaded) {
                uploader.reset();
            }
            bt_submit.setEnabled(true);
            ToastUtils2.showToast("网络访问失败", 1000);
        }

        @Override
        public void onProgress(int current, int total) {
            // current is zero-based, so current 0 with total 3 shows "1/3".
            setLoadingText((current + 1) + "/" + total);
        }

        @Override
        public void onPartialFailure(final List<String> failedPaths, final int current) {
            hideLoading();

            // A null list only re-enables the button and shows a toast. Any other case offers to
            // resume.
            if (failedPaths == null) {
                bt_submit.setEnabled(true);
                ToastUtils2.showToast("图片上传终止,请检查网络是否连接!", 1000);
            } else {
                // The dialog is created once and reused; the visibility check stops a second
                // failure report from showing it again while it is open.
                if (failureDialog == null) {
                    failureDialog = MessageDialog.newInstance();
                }
                if (!failureDialog.isVisible()) {
                    // Message and buttons are set when the dialog shows, from this call's
                    // failedPaths and current; for example, 2 failed paths give a message counting
                    // 2 images.
                    failureDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            failureDialog.hideTitle();
                            failureDialog.setMessage("有" + failedPaths.size() + "张图片上传失败,请点击继续上传！");
                            failureDialog.setConfirmText("继续上传");
                            failureDialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showLoading();
                                    // Passes the failed paths and current back to the uploader
                                    // unchanged so the upload can resume.
                                    uploader.retryUpload(failedPaths, current);
                                    failureDialog.dismiss();
                                }
                            });
                            failureDialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Giving up clears the uploader state and re-enables submit,
                                    // so the next press starts a fresh upload of the whole photo
                                    // list.
                                    bt_submit.setEnabled(true);
                                    uploader.reset();
                                    failureDialog.dismiss();
                                }
                            });
                        }
                    });
                    failureDialog.show(getSupportFragmentManager(), "MessageDialog");
                }
            }
        }

        @Override
        public void onUploadSuccess(List<UploadResult.UploadInfo> resultList) {
            // Puts a comma after each returned name, so uploads named a and b give "a,b,", then
            // sends that string with the re-read, sanitized comment text.
            showSubmitLoading();
            StringBuffer stringBuffer = new StringBuffer();
            for (UploadResult.UploadInfo info : resultList) {
                stringBuffer.append(info.getName());
                stringBuffer.append(",");
            }
            String attachFl = stringBuffer.toString();
            String content = et_comment.getText().toString();
            content = TextSanitizer.stripInvalidChars(content);
            presenter.submitSuggest(AppPrefs.getUserInfo().getUserno(), content, attachFl);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @OnClick({R.id.bt_submit, R.id.iv_back_suggest})
    public void onViewClick(View view) {
        // Both buttons ignore taps that CommonUtils.isFastDoubleClick reports as too quick, in
        // addition to the binding's debouncing listener.
        switch (view.getId()) {
            case R.id.iv_back_suggest:
                if (CommonUtils.isFastDoubleClick())
                    return;
                ActivityJumpUtil.goBack(this);
                break;
            case R.id.bt_submit:
                if (CommonUtils.isFastDoubleClick())
                    return;
                // The text is sanitized before the empty check, so input made only of stripped
                // characters is rejected like blank input and the button stays enabled.
                String content = et_comment.getText().toString();
                content = TextSanitizer.stripInvalidChars(content);
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈意见");
                    return;
                }
                // Disabled to block repeat submits; the upload callback re-enables it on failure,
                // and a successful submit finishes the activity.
                bt_submit.setEnabled(false);
                showLoading();
                // A size above 1 means at least one real photo, e.g. [photo, add] has size 2; a
                // list holding only the placeholder skips uploading and submits an empty
                // attachment string.
                if (photoList.size() > 1) {
                    // Fetched lazily from the shared instance and kept, because the callback's
                    // retry and reset calls use this same field.
                    if (uploader == null) {
                        uploader = UploadManager.getInstance();
                    }
                    uploader.startUpload(photoList, uploadCallback);
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    setLoadingText("提交中");
                    presenter.submitSuggest(AppPrefs.getUserInfo().getUserno(), content, stringBuffer.toString());
                }
                break;
        }

    }

    @Override
    protected void initView() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // initData calls presenter, so it relies on this assignment having run before it.
        presenter = new SuggestPresenter(this);
        photoPicker = new PhotoPickerDialog(this);
        photoPicker.setCropEnabled(false);
        photoHelper = new PhotoSelector(this);

        // The list starts as only the placeholder, which matches extraCount's initial value of 1.
        photoList.clear();
        PhotoInfo info = new PhotoInfo(ADD_TYPE, null, false);
        photoList.add(info);
        // The watcher is given a limit of 500 and the counter view tv_count along with the field.
        et_comment.addTextChangedListener(new LengthLimitWatcher(500, et_comment, tv_count));
        setupPhotoGrid(gv_getphoto);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.loadSuggestList(AppPrefs.getUserInfo().getUserno());
        suggestAdapter = new SuggestAdapter(this);
        suggestlist.setLayoutManager(new LinearLayoutManager(this));
        suggestlist.setAdapter(suggestAdapter);
        suggestlist.setNestedScrollingEnabled(false);

    }

    private void setupPhotoGrid(RecyclerView recyclerView) {
        // Four columns; the adapter receives photoList itself through replaceItems, and every
        // later edit resends it the same way.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        photoAdapter = new PhotoImageAdapter(this);
        recyclerView.setAdapter(photoAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        photoAdapter.setListener(this);
        photoAdapter.replaceItems(photoList);
    }

    @Override
    public void onItemClick(int position) {
        // The placeholder opens the picker for the remaining slots: [p1, p2, add] gives 5 - (3 -
        // 1) = 3.
        int type = photoList.get(position).getPhotoNumber();
        if (type == ADD_TYPE) {
            int count = maxPhotos - (photoList.size() - extraCount);
            photoPicker.show(photoHelper, count);
            photoPicker.setListener(this);
        } else if (type == 0) {
            // URIs are taken from the first size - extraCount entries, which leaves out the
            // trailing placeholder; position indexes into that array.
            String[] urls = new String[photoList.size() - extraCount];
            for (int i = 0; i < photoList.size() - extraCount; i++) {
                urls[i] = photoList.get(i).getPhotoUri();
            }
            ImageGalleryActivity.show(this, urls, position, false);
        }
    }

    @Override
    public void onItemDelete(int position) {
        // Deleting from a full list of 5 leaves 4, so updateAddPlaceholder appends the placeholder
        // again.
        photoList.remove(position);
        updateAddPlaceholder();
        photoAdapter.replaceItems(photoList);
    }

    @Override
    public void onPhotosChanged(List<PhotoInfo> result) {
        // New photos are appended after the placeholder, then updateAddPlaceholder moves it to the
        // end, e.g. [add, p1, p2] becomes [p1, p2, add].
        photoList.addAll(result);
        updateAddPlaceholder();
        photoAdapter.replaceItems(photoList);

    }

    /**
     * Removes the first placeholder, appends a new one only while the list is below maxPhotos, and
     * records which case applied in extraCount. The break ends the loop right after the removal,
     * so iteration never continues over the modified list.
     */
    private void updateAddPlaceholder() {
        for (PhotoInfo p : photoList) {
            int type = p.getPhotoNumber();
            if (type == ADD_TYPE) {
                photoList.remove(p);
                break;
            }
        }
        if (photoList.size() < maxPhotos) {
            PhotoInfo addPhotoInfo = new PhotoInfo(ADD_TYPE, null, false);
            photoList.add(addPhotoInfo);
            extraCount = 1;
        } else {
            extraCount = 0;
        }
    }

    @Override
    public void onSubmitSuccess(SuggestBean suggestBean) {
        // Only this success path closes the screen.
        hideLoading();
        finish();
    }

    @Override
    public void onListLoaded(List<SuggestInfo> suggestInfos) {
        // Loaded entries are appended after any items the adapter already holds.
        suggestAdapter.addItems(suggestInfos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to photoHelper, the helper the picker dialog is shown with.
        photoHelper.onActivityResult(requestCode, resultCode, data);
    }
}
