/*
 * Collects a rating, up to 500 characters of text and up to 9 photos for one order, then submits
 * them through EvaluatePresenter. photos is the shared state. It holds the chosen PhotoInfo
 * entries, followed by one add-button marker with photo number addPhotoMarker while fewer than 9
 * are chosen. The grid adapter, the delete paths and the preview all index into this list. Send
 * uploads the photos with UploadManager, whose callback joins the returned names and submits; with
 * no photos it submits at once. Success opens the merchant page, then after 500 ms posts a
 * PaylistEvent and finishes.
 */
package com.norsarel.fanbeiapp.module.evaluate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.photo.PhotoSelector;
import com.telterel.utils.StatusBarUtils;
import com.telterel.utils.TextSanitizer;
import com.telterel.utils.ToastUtils2;
import com.telterel.widget.MaxLengthWatcher;
import com.telterel.config.Constant;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.upload.UploadManager;
import com.norsarel.fanbeiapp.event.CountHolder;
import com.norsarel.fanbeiapp.event.PaylistEvent;
import com.norsarel.fanbeiapp.imageadapter.PhotoActionListener;
import com.norsarel.fanbeiapp.imageadapter.PhotoImageAdapter;
import com.norsarel.fanbeiapp.imageadapter.PhotoPickerDialog;
import com.norsarel.fanbeiapp.module.dialog.MessageDialog;
import com.norsarel.fanbeiapp.module.imgoriginal.OriginalPagerActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;
import com.norsarel.fanbeiapp.repository.json.PhotoInfo;
import com.norsarel.fanbeiapp.repository.json.UploadResult;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluateSubmitActivity extends BaseActivity implements
        View.OnClickListener,
        PhotoPickerDialog.OnPhotosChangedListener,
        PhotoActionListener,
        EvaluateContract.EvaluateView{

    @BindView(R.id.comment_gridview)RecyclerView commentGridview;
    @BindView(R.id.satis_ragp)RadioGroup satisRagp;
    @BindView(R.id.comment_content)EditText commentContent;
    @BindView(R.id.toolbar_back)RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)TextView toolbarTitle;
    @BindView(R.id.right_text)TextView rightText;
    private  PhotoSelector photoPicker;
    private  PhotoPickerDialog photoSelector;
    private  PhotoImageAdapter photoAdapter;

    /**
     * Handed to photoAdapter and UploadManager, and read by index in the click, delete and preview
     * paths.
     */
    private List<PhotoInfo>  photos = new ArrayList<>();

    //addPhotoMarker == 1 等于添加按钮
    private int addPhotoMarker = 1;
    /**
     * The limit on real photos; the marker is not counted.
     */
    private int maxPhotoCount = 9;
    /**
     * 1 while the marker is in photos, 0 once 9 photos have replaced it. Subtracting it from
     * photos.size() gives the number of real photos.
     */
    private int addButtonCount = 1;

    /**
     * Obtained from UploadManager.getInstance() on the first send that has photos.
     */
    private  UploadManager uploader;

    private EvaluatePresenter  submitPresenter;
    /**
     * Created once and reused for every partial-failure prompt.
     */
    private MessageDialog  messageDialog;
    private String orderNo;
    private String merchantNo;
    /**
     * Matches the default branch of satisfactionListener, so an untouched rating is sent as "5".
     */
    private String star ="5";



    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_submit;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);

        toolbarBack.setOnClickListener(this);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        toolbarTitle.setText("发表评价");
        submitPresenter = new EvaluatePresenter(this);

        photoSelector = new PhotoPickerDialog(this);
        photoSelector.setCropEnabled(false);
        photoPicker = new PhotoSelector(this);
        // Clearing first leaves exactly one entry, the marker, which has no URI.
        photos.clear();
        PhotoInfo addButton = new PhotoInfo(addPhotoMarker,null,false);
        photos.add(addButton);
        initPhotoGrid();
        // Keeps star in step with the checked radio button.
        satisRagp.setOnCheckedChangeListener(satisfactionListener);
        // 内容不超过500字
        commentContent.addTextChangedListener(new MaxLengthWatcher(this,commentContent,500));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent  = getIntent();
        // Both keys are the ones start() puts in the extras; without extras getExtras() returns
        // null and this throws.
        orderNo = intent.getExtras().getString("orderno");
        merchantNo = intent.getExtras().getString("merchantno");
        // Paired with the unregister in onDestroy; onEvent receives CountHolder events only while
        // this activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Activity activity,String merchantNo,String orderId){
        Bundle bundle = new Bundle();
        bundle.putString("merchantno",merchantNo);
        bundle.putString("orderno",orderId);
        ActivityJumpUtil.next(activity,EvaluateSubmitActivity.class,bundle,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case  R.id.right_text:
                String content = TextSanitizer.stripInvalidChars(commentContent.getText().toString());//评论内容
                // Send stays disabled until onSubmitSuccess, onSubmitFailed or an upload callback
                // enables it again, so one tap starts one submission.
                rightText.setEnabled(false);
                //照片大于一张认为已经添加了照片
                showLoading ();
                // One photo plus the marker gives size 2 and takes the upload path. With only the
                // marker the size is 1, and the comment is submitted with an empty image string.
                if (photos.size() > 1 ) {
                    if (uploader == null ) {
                        uploader = UploadManager.getInstance();
                    }
                    // The whole list goes to the uploader, including the marker when it is
                    // present, and the results come back through uploadCallback.
                    uploader.startUpload(photos, uploadCallback);
                }else {
                    StringBuffer uploadPhotos = new StringBuffer();//由逗号分开的图片路径组成的字符串,要接口的
                    setLoadingText("提交中");
                    submitPresenter.submitComment(orderNo,merchantNo,star,content,uploadPhotos.toString());
                }
                break;
        }
    }


    private void initPhotoGrid() {
        // Four cells per row. The marker always sits in the last filled cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        commentGridview.setLayoutManager(gridLayoutManager);
        commentGridview.setHasFixedSize(true);
        photoAdapter =  new PhotoImageAdapter(this);
        commentGridview.setAdapter(photoAdapter);
        commentGridview.setItemAnimator( new DefaultItemAnimator());
        photoAdapter.setListener(this);
        // Called again after every change to photos, so the grid always reflects the list.
        photoAdapter.replaceItems(photos);
    }

    @Override
    public void onItemClick(int position) {
        // The marker opens the picker and photo number 0 opens the preview. Any other number does
        // nothing.
        int PhotoNumber = photos.get(position).getPhotoNumber();
        if (PhotoNumber == addPhotoMarker) {
            // With 3 photos and the marker, 9 - (4 - 1) = 6 more may be picked.
            int remaining = maxPhotoCount - (photos.size() - addButtonCount);
            photoSelector.show(photoPicker, remaining);
            // Makes this activity the receiver of onPhotosChanged for the photos picked in the
            // dialog.
            photoSelector.setListener(this);
        }else if(PhotoNumber == 0) {
            ArrayList<String> selectedData = new ArrayList<>();

            //大图模式进行预览
            for (int i = 0; i < (photos.size() - addButtonCount); i++) {
                selectedData.add(photos.get(i).getPhotoUri());
            }
            OriginalPagerActivity.start(this, selectedData, position);
        }
    }

    @Override
    public void onItemDelete(int position) {
        // position is an index into photos as the grid shows it. Removing one of 9 photos brings
        // the marker back through updateAddButton.
        photos.remove(position);
        updateAddButton();
        photoAdapter.replaceItems(photos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder holder) {
       // Deletes the entry at the index carried by the event, through the same path as a delete
       // tap.
       onItemDelete(holder.count);
    }

    private void updateAddButton(){
        // Removes the marker wherever it sits. The break right after remove stops the for-each
        // loop before its iterator sees the changed list, which would throw
        // ConcurrentModificationException.
        for (PhotoInfo pictureFile : photos ){
            if(pictureFile.getPhotoNumber() == addPhotoMarker){
                photos.remove(pictureFile);
                break;
            }
        }
        // Counted after the marker is gone. 8 photos gives 8 < 9, so the marker is appended at the
        // end; 9 photos leaves no marker and sets addButtonCount to 0.
        if (photos.size() < maxPhotoCount) {
            PhotoInfo addButton = new PhotoInfo(addPhotoMarker,null,false);
            photos.add(addButton);
            addButtonCount = 1;
        }else {
            addButtonCount = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to photoPicker without filtering on requestCode.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showComments(CommentListBean bean) {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onSubmitSuccess() {

        // Enables send again and hides loading, then sets the result code before opening the
        // merchant page.
        rightText.setEnabled(true);
        hideLoading();
        setResult(Constant.PAYSUCC_COMMENT_RESULTCODE);
        Bundle bundle = new Bundle();
        bundle.putString("merchantno",merchantNo);
        ActivityJumpUtil.next(this, MerchantDetailActivity.class,bundle,0);
        // After 500 ms on the main thread, the PaylistEvent with comment set is posted and this
        // screen finishes, behind the merchant page opened just before.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PaylistEvent paylistEvent = new PaylistEvent();
                paylistEvent.setComment(true);
                EventBus.getDefault().post(paylistEvent);
                EvaluateSubmitActivity.this.finish();
            }
        },500);

    }

    @Override
    public void onSubmitFailed() {
        rightText.setEnabled(true);
        hideLoading();
    }

    @Override
    public void onPhotosChanged(List<PhotoInfo> photoFiles) {
        // New photos land after the marker. updateAddButton moves the marker back to the end, or
        // drops it once there are 9 photos.
        photos.addAll(photoFiles);
        updateAddButton();
        photoAdapter.replaceItems(photos);
    }


    private RadioGroup.OnCheckedChangeListener satisfactionListener  = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // The commonly button maps to "3" and the dissatisfied button to "1"; any other
            // checked id maps to "5".
            switch (checkedId){
                case  R.id.commonly_btn:
                    star = "3";
                    break;
                case R.id.dissatisfied_btn:
                    star = "1";
                    break;
                    default:
                        star = "5";
                        break;
            }
        }
    };


    private UploadManager.UploadCallback uploadCallback = new UploadManager.UploadCallback() {
        @Override
        public void onNetworkResult(boolean success) {
            // Resets the uploader only when success is true. Send is enabled again and the toast
            // is shown in both cases.
            hideLoading();
            if (success){
                uploader.reset();
            }
            rightText.setEnabled(true);
            ToastUtils2.showToast("网络访问失败", 1000);
        }
        @Override
        public void onProgress(int progress, int max) {
            // progress is shown counting from 1, so progress 0 of max 3 reads "1/3".
            setLoadingText((progress + 1) + "/" + max);
        }
        @Override
        public void onPartialFailure(final List<String> names, final int position) {
            hideLoading();
            // null names only re-enables send and shows a toast; no retry dialog is opened.
            if (names == null) {
                rightText.setEnabled(true);
                ToastUtils2.showToast("图片上传终止,请检查网络是否连接!", 1000);
            } else {
                // The isVisible check keeps a second prompt from opening while one is already on
                // screen.
                if (messageDialog == null) {
                    messageDialog = MessageDialog.newInstance();
                }
                if (!messageDialog.isVisible()) {
                    // The text and buttons are set each time the dialog shows, using this call's
                    // names and position.
                    messageDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            messageDialog.hideTitle();
                            messageDialog.setMessage("有" + names.size() + "张图片上传失败,请点击继续上传！");
                            messageDialog.setConfirmText("继续上传");
                            messageDialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showLoading();
                                    // Retries the failed names from the reported position, with
                                    // loading shown again. Send stays disabled.
                                    uploader.retryUpload(names, position);
                                    messageDialog.dismiss();
                                }
                            });
                            messageDialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rightText.setEnabled(true);
                                    // Cancelling resets the uploader and enables send again, so a
                                    // later tap starts a fresh upload.
                                    uploader.reset();
                                    messageDialog.dismiss();
                                }
                            });
                        }
                    });
                    messageDialog.show(getSupportFragmentManager(), "MessageDialog");
                }
            }
        }
        @Override
        public void onUploadSuccess(List<UploadResult.UploadInfo> uploadInfos) {
            showSubmitLoading();
            StringBuffer uploadPhotos = new StringBuffer();//由逗号分开的图片路径组成的字符串,要接口的
            for (UploadResult.UploadInfo uploadInfo : uploadInfos) {
                // Each name gets a trailing comma, so the names a and b become "a,b,".
                uploadPhotos.append(uploadInfo.getName());
                uploadPhotos.append(",");
            }
            String resultUploadPhotos = uploadPhotos.toString();
            // The text is read after the upload, so edits made during the upload are included.
            String content = TextSanitizer.stripInvalidChars(commentContent.getText().toString());//评论内容
            submitPresenter.submitComment(orderNo,merchantNo,star,content,resultUploadPhotos);
        }
    };
}
