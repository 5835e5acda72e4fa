/*
 * Shows a bottom sheet with take-photo, pick-photo and cancel buttons. Each chosen file is wrapped
 * in a PhotoInfo and appended to a list the dialog keeps. After every successful selection, that
 * whole list goes to OnPhotosChangedListener. show() must run before any click, because it stores
 * the PhotoSelector and the limit, clears the list and builds the dialog that onClick dismisses.
 * The constructor's argument must be a BaseActivity.
 */
package com.norsarel.fanbeiapp.imageadapter;

import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.telterel.base.BaseActivity;
import com.telterel.base.OpenCloseListener;
import com.telterel.photo.PhotoSelector;
import com.telterel.utils.ToastUtils2;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.PhotoInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PhotoPickerDialog implements View.OnClickListener {

    /**
     * Static fields are computed once at class load and shared by every instance. The directory is
     * the public Downloads folder.
     */
    public static String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    public static String fileNamePrefix = "SampleComment_";
    public static String fileNameSuffix = ".png";

    private BottomSheetDialog dialog;
    private final BaseActivity activity;
    /**
     * The same list object is cleared on each show() and passed to the listener each time. It
     * therefore holds only photos picked since the last show().
     */
    private List<PhotoInfo> photos = new ArrayList<>();
    private int maxCount;
    private OnPhotosChangedListener listener;

    private PhotoSelector imagePicker;
    private File photoFile;

    private boolean cropEnabled = false;

    public PhotoPickerDialog(OpenCloseListener openCloseListener) {
        // Casts to BaseActivity, which throws ClassCastException for any other OpenCloseListener.
        this.activity = (BaseActivity) openCloseListener;
    }

    public void setListener(OnPhotosChangedListener listener) {
        this.listener = listener;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void show(final PhotoSelector imagePicker, int maxCount) {
        this.imagePicker = imagePicker;
        this.maxCount = maxCount;
        photos.clear();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select, null);
        view.findViewById(R.id.btn_take_photo).setOnClickListener(this);
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_photo:
                // A maxCount of 0 shows a toast instead of opening the camera. The dialog is
                // dismissed after the branch either way.
                if (maxCount == 0) {
                    ToastUtils2.showToast("抱歉！最多只能选择9张图片", 1000);
                } else {
                    // Builds downloadDir + "/SampleComment_" + timestamp + ".png" and hands it to
                    // takePhoto as its last argument.
                    photoFile = new File(downloadDir + "/" + fileNamePrefix + buildFileName() + fileNameSuffix);
                    imagePicker.takePhoto(cropEnabled, new PhotoSelector.PhotoCallback() {
                        @Override
                        public void onSelected(List<File> images) {

                            // Only the first returned file is taken and wrapped as new
                            // PhotoInfo(0, path, false).
                            PhotoInfo photoInfo = new PhotoInfo(0,
                                    images.get(0).toString(), false);
                            photos.add(photoInfo);
                            // The listener receives the whole accumulated list, not just the new
                            // photo.
                            listener.onPhotosChanged(photos);

                        }

                        @Override
                        public void onFailure(int reason, String msg) {
                            ToastUtils2.showToast(msg);
                        }
                    },photoFile);
                }

                dialog.dismiss();
                break;
            case R.id.btn_pick_photo:
                if (maxCount == 0) {
                    ToastUtils2.showToast("抱歉！最多只能选择9张图片", 1000);
                } else {
                    photoFile = new File(downloadDir + "/" + fileNamePrefix + buildFileName() + fileNameSuffix);
                    // maxCount is passed as the selection limit for the gallery picker.
                    imagePicker.selectImages(cropEnabled, maxCount, new PhotoSelector.PhotoCallback() {
                        @Override
                        public void onSelected(List<File> images) {
                            // Each returned file is appended in the order the picker returned
                            // them.
                            for (File file : images) {
                                PhotoInfo photoInfo = new PhotoInfo(0,
                                        file.toString(), false);
                                photos.add(photoInfo);
                            }
                            listener.onPhotosChanged(photos);
                        }

                        @Override
                        public void onFailure(int reason, String msg) {
                            ToastUtils2.showToast(msg);
                        }
                    },photoFile);
                }

                dialog.dismiss();
                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
        }
    }

    private String buildFileName() {
        // The pattern yields digits from year to second in the default locale, so names built
        // within the same second are identical.
        return new SimpleDateFormat("yyyMMddHHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }

    /**
     * Receives the dialog's own list object, so it sees every later append too.
     */
    public interface OnPhotosChangedListener {

        void onPhotosChanged(List<PhotoInfo> photos);
    }
}
