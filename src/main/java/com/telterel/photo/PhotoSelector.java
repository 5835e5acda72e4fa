/*
 * Runs camera capture and gallery picking for an Activity and hands the chosen images back as File
 * objects through PhotoCallback. takePhoto and selectImages first store the target file, a URI for
 * it, the crop flag and the callback; the host Activity must then forward its onActivityResult
 * here, where the result is routed by request code. With cropping on, images go to CropActivity,
 * and a result under request code 4 is read for its crop_path extra. One shared resultFiles list
 * is cleared and refilled for each delivery.
 */
package com.telterel.photo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.android.photocameralib.media.SelectImageActivity;
import com.android.photocameralib.media.config.SelectOptions;
import com.android.photocameralib.media.crop.CropActivity;
import com.android.photocameralib.media.utils.DialogHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.telterel.utils.CommonUtils;
import com.zallavex.lesscode.core.DisplayUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelector {
    /**
     * 暂拍存储的路径
     */
    private File currentFile;

    /**
     * 暂拍存储的路径
     */
    private Uri currentUri;

    /**
     * 是否进行裁剪
     */
    private boolean cropEnabled;

    /**
     * Replaced by each takePhoto or selectImages call, so a later call before a result arrives
     * sends the earlier result to the newer callback.
     */
    private PhotoCallback callback;

    private Activity activity;
    /**
     * Each delivery clears and refills this same list, so a callback that keeps the reference sees
     * it change on the next delivery.
     */
    ArrayList<File> resultFiles = new ArrayList<>();

    /**
     * Within this class onFailure is only ever called with code 1 and an empty message.
     */
    public  interface PhotoCallback{
        void onSelected(List<File> files);

        void onFailure(int errCode, String errMsg);
    }

    /**
     * The activity is used to request permissions, start the camera, picker and crop screens, show
     * dialogs and query the content resolver.
     */
    public PhotoSelector(Activity activity) {
        this.activity = activity;
    }

    /**
     * 拍照
     *
     * @param crop     是否裁剪
     * @param callback 回调
     * @param file     拍照的图片存储的路径
     */
    public void takePhoto(boolean crop, PhotoCallback callback, File file) {
        currentFile = file;
        // From Android N a plain file URI cannot be given to another app, so a FileProvider
        // content URI is built; its authority must match a provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentUri = FileProvider.getUriForFile(activity, "com.example.photoapp.fileprovider",currentFile);
        } else {
            currentUri = Uri.fromFile(currentFile);
        }
        this.cropEnabled = crop;
        this.callback = callback;
        // capturePhoto reads currentUri, so it must already be set when the camera starts.
        capturePhoto();
    }

    /**
     * 选择图片
     *
     * @param crop     是否裁剪
     * @param count    选择的图片数量
     * @param callback 回调
     * @param file     临时文件的路径
     */
    public void selectImages(boolean crop, int count, final PhotoCallback callback,File file) {
        currentFile = file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentUri = FileProvider.getUriForFile(activity, "com.example.photoapp.fileprovider",currentFile);
        } else {
            currentUri = Uri.fromFile(currentFile);
        }
        cropEnabled = crop;
        this.callback = callback;
        // The picker's callback reads the crop parameter captured at call time, not the
        // cropEnabled field.
        SelectImageActivity.start(activity, new SelectOptions.Builder()
                .setHasCamera(true)
                .setSelectCount(count)
                .setCallback(new SelectOptions.Callback() {
                    @Override
                    public void onSelected(String[] uris) {
                        if (crop) {
                            startCrop(activity, uris);
                        } else {
                            resultFiles.clear();
                            for (String uri : uris) {
                                // Each returned string is used directly as a filesystem path.
                                File resultFile = new File(uri);
                                resultFiles.add(resultFile);
                            }
                            callback.onSelected(resultFiles);
                        }
                    }
                })
                .build());
    }

    public  void capturePhoto(){
        // With CAMERA granted the capture intent starts at once; otherwise it starts only after
        // the request reports a grant, and a refusal shows a dialog instead.
        if(!new RxPermissions(activity).isGranted(Manifest.permission.CAMERA)){
            new RxPermissions(activity).request(new String[]{Manifest.permission.CAMERA}).subscribe(new Observer() {
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(Object aBoolean) {
                    // The request emits a single Boolean for the requested permission, which is
                    // why the Object is cast.
                    handleResult((Boolean) aBoolean);
                }

                public void handleResult(Boolean aBoolean) {
                    if (aBoolean) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentUri);
                        // 111 is the request code onActivityResult matches to pick up the captured
                        // photo.
                        activity.startActivityForResult(intent, 111);
                    } else {
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the dialog opens the app's settings screen so the
                                // user can grant the permission there.
                                CommonUtils.openAppSettings(activity);
                            }
                        };
                        DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        };
                        // Title and button texts are empty strings; cancelling only closes the
                        // dialog.
                        DialogHelper.getConfirmDialog(activity, "", "摄像头启动失败, 请尝试在手机应用权限管理中打开权限", "", "", false, onClickListener, cancelClickListener).show();
                    }
                }
            });
        }else{
            Intent intent = new Intent();
            intent.setAction(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, currentUri);
            activity.startActivityForResult(intent, 111);
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes not listed here are ignored.
        switch (requestCode) {
            case 111:
                // 处理调用相机拍摄返回数据
                if (resultCode != Activity.RESULT_CANCELED) {
                    if (cropEnabled) {
                        startCrop(activity, new String[]{currentFile.getPath()});
                    } else {
                        resultFiles.clear();
                        resultFiles.add(currentFile);
                        callback.onSelected(resultFiles);
                    }
                }
                break;
            case 222:

                if (data != null) {
                    currentUri = data.getData();
                    if (cropEnabled) {
                        // startCrop returns at once for an empty array, so with cropping on this
                        // branch starts no crop and calls no callback.
                        startCrop(activity, new String[]{});
                    } else {
                        resultFiles.clear();
                        // The returned content URI is resolved to a path through the MediaStore
                        // DATA column; a null path ends in onFailure(1, "").
                        String path = getRealPathFromUri(currentUri);
                        if (path == null) {
                            callback.onFailure(1,"");
                            return;
                        }
                        currentFile= new File(path);
                        resultFiles.add(currentFile);
                        callback.onSelected(resultFiles);
                    }
                }
                break;
            case 4:
                if (data != null) {
                    resultFiles.clear();
                    // The intent must carry a crop_path string extra, since new File throws
                    // NullPointerException for a null path.
                    String cropPath = data.getStringExtra("crop_path");
                    currentFile = new File(cropPath);
                    resultFiles.add(currentFile);
                    callback.onSelected(resultFiles);
                }
                break;
            case 333:
                if (data == null) {
                    callback.onFailure(1,"");
                    return;
                }
                resultFiles.clear();
                Bundle extras = data.getExtras();
                if (extras == null) {
                    callback.onFailure(1,"");
                    return;
                }
                // The image arrives as a Bitmap under the "data" extra and is written into
                // currentFile.
                Bitmap bitmap = extras.getParcelable("data");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(currentFile);
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);// 把数据写入文件
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    // A failed write is only printed; currentFile is still delivered below.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                resultFiles.add(currentFile);
                callback.onSelected(resultFiles);
                break;
        }
    }
    private void startCrop(Activity activity, String[] uris) {
        // A null or empty array starts nothing.
        if(uris !=null && uris.length !=0){
            // Both crop dimensions get the same value, so the crop area is square.
            CropActivity.start(activity, new SelectOptions.Builder()
                    .setSelectedImages(uris)
                    .setCropSize(DisplayUtil.dp2px(256f), DisplayUtil.dp2px(256f))
                    .build());
        }
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String getRealPathFromUri(Uri uri) {
        String realPath = null;
        // From KitKat on, the query may return null or lack the DATA column (index -1), and either
        // case leaves realPath null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0 && cursor.moveToFirst()) {
                    realPath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};
            // On older versions getColumnIndexOrThrow throws IllegalArgumentException when DATA is
            // absent, instead of returning null.
            Cursor actualimagecursor = activity.managedQuery(uri, proj, null, null, null);
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            realPath = actualimagecursor.getString(actual_image_column_index);
            actualimagecursor.close();
        }
        return realPath;
    }
}
