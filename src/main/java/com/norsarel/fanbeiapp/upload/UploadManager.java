/*
 * Compresses the chosen photos, uploads the copies one request at a time and reports progress and
 * outcome through UploadCallback. startUpload filters and resets state, then hands the list to
 * ImageCompressor's batch thread, whose file list comes back on handler and becomes pendingPhotos
 * for uploadPhotos. uploadPhotos and retryUpload build one Observable per path and concatenate
 * them, so requests run in order on the io scheduler and results arrive on the main thread. The
 * observer from createUploadObserver matches each response to its path by position, and onComplete
 * reports either partial failure or full success. startUpload must run before retryUpload, because
 * it stores the callback that every later step uses.
 */
package com.norsarel.fanbeiapp.upload;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telterel.config.AppPrefs;
import com.telterel.utils.FileUtils;
import com.telterel.utils.LogUtil2;
import com.telterel.utils.NetworkTool;
import com.google.gson.Gson;
import com.norsarel.fanbeiapp.repository.UpdateRepository;
import com.norsarel.fanbeiapp.repository.json.PhotoInfo;
import com.norsarel.fanbeiapp.repository.json.UploadResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Singleton that compresses the selected photos, uploads them in order and reports through
 * UploadCallback.
 */
public class UploadManager {

    public interface UploadCallback {

        public void onProgress(int progress, int total);

        public void onUploadSuccess(List<UploadResult.UploadInfo> imageUrlList);

        public void onPartialFailure(List<String> failList, int successCount);

        /**
         * isRetry is true only when the network check in retryUpload fails; the checks in
         * startUpload and uploadPhotos pass false.
         */
        public void onNetworkResult(boolean isRetry);
    }

    private static UploadManager instance;

    /**
     * The handler field is built with the instance, so the thread of the first call fixes which
     * Looper receives compression results.
     */
    public static UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * Rebuilt for each batch, with one slot per path in path order.
     */
    private Observable<ResponseBody>[] requests;

    private UploadCallback callback;

    private List<UploadResult.UploadInfo> uploadedInfos = new ArrayList<>();
    /**
     * Entries for the compressed copies; onComplete subtracts failures from their count and
     * deletes their files after a full success.
     */
    private List<PhotoInfo> pendingPhotos = new ArrayList<>();
    private List<PhotoInfo> selectedPhotos = new ArrayList<>();  //选择的图片List

    /**
     * onPartialFailure receives this list itself, not a copy.
     */
    private List<String> failedPaths = new ArrayList<>();

    /**
     * Holds only paths that got a real request, in request order, so the nth response belongs to
     * the nth entry.
     */
    private List<String> uploadingPaths = new ArrayList<>();

    /**
     * Number of successful uploads so far; the value before each increment is passed to
     * onProgress.
     */
    private int uploadIndex = 0;

    public void startUpload(List<PhotoInfo> photos, UploadCallback callback) {
        selectedPhotos.clear();
        selectedPhotos.addAll(photos);

        // Stored before the network check so that onNetworkResult can be delivered.
        this.callback = callback;

        int cur = NetworkTool.getInstance(AppPrefs.getContext()).getNetworkType();
        if (cur == 0) {
            //提示用户检查网络
            this.callback.onNetworkResult(false);
            return;
        }

        //过滤之前选择的相机模板
        for (Iterator<PhotoInfo> iterator = selectedPhotos.iterator(); iterator.hasNext(); ) {
            // Photos whose number is 1 are dropped before compression and are not counted in the
            // progress total.
            if (iterator.next().getPhotoNumber() == 1) {
                iterator.remove();
            }
        }
        if (uploadedInfos == null) {
            uploadedInfos = new ArrayList<>();
        } else {
            uploadedInfos.clear();
        }
        if (pendingPhotos == null) {
            pendingPhotos = new ArrayList<>();
        } else if (pendingPhotos.size() != 0) {
            pendingPhotos.clear();
        }

        uploadIndex = 0;
        // Reports 0 of the filtered total before compression starts.
        this.callback.onProgress(uploadIndex, selectedPhotos.size());

        //压缩所有图片
        new ImageCompressor().new CompressBatchThread(selectedPhotos, handler).start();
    }

    /**
     * Called from handler with pendingPhotos, after compression has finished.
     */
    private void uploadPhotos(List<PhotoInfo> photos) {
        int cur = NetworkTool.getInstance(AppPrefs.getContext()).getNetworkType();
        if (cur == 0) {
            //提示用户检查网络
            this.callback.onNetworkResult(false);
            return;
        }

        if (requests != null) {
            requests = null;
        }
        // Every slot must hold an Observable, so a missing file gets an empty one rather than
        // staying null.
        requests = new Observable[photos.size()];
        uploadingPaths.clear();
        for (int i = 0; i < photos.size(); i++) {
            String path = photos.get(i).getPhotoUri();
            // checkFileExists has already recorded the path in failedPaths, and Observable.empty
            // emits no response, so uploadingPaths stays aligned with the responses.
            if (!checkFileExists(path)) {
                requests[i] = Observable.empty();
                continue;
            }
            requests[i] = UpdateRepository.getInstance().uploadFile(new HashMap(), "file", path);
            uploadingPaths.add(path);
        }
        //合并多个请求
        Observable.concatArray(requests).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createUploadObserver(photos.size()));
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the manager must
     * first be created on a Looper thread.
     */
    Handler handler = new Handler(){
        // Runs on the handler's Looper thread; pendingPhotos was cleared in startUpload, so it
        // holds only this batch.
        @Override
        public void handleMessage(final Message msg) {
            // Only successfully compressed files are in this list, so pendingPhotos can be shorter
            // than selectedPhotos.
            ArrayList<File> files = (ArrayList<File>) msg.obj;
            for (int arr = 0; arr < files.size(); arr++) {
                // Example: four selected photos with one failed compression give three PhotoInfo
                // entries here.
                PhotoInfo photoInfo = new PhotoInfo(0, files.get(arr).toString(), false);
                pendingPhotos.add(photoInfo);
            }
            uploadPhotos(pendingPhotos);
        }
    };

    /**
     * paths is normally the failedPaths list handed to onPartialFailure.
     */
    public void retryUpload(List<String> paths, int successCount) {
        int cur = NetworkTool.getInstance(AppPrefs.getContext()).getNetworkType();
        if (cur == 0) {
            //提示用户检查网络
            this.callback.onNetworkResult(true);
            return;
        }
        // Example: successCount 3 sets 2, so the first successful retry reports 2 and then 3.
        uploadIndex = successCount -1;
        // The copy is needed because the next line clears failedPaths; without it, that same list
        // would be emptied before it is read.
        paths = new ArrayList<>(paths);
        failedPaths.clear();
        requests = null;
        requests = new Observable[paths.size()];
        uploadingPaths.clear();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            if (!checkFileExists(path)) {
                requests[i] = Observable.empty();
                continue;
            }

            requests[i] = UpdateRepository.getInstance().uploadFile(new HashMap(), "file", path);
            uploadingPaths.add(path);
        }
        //合并多个请求
        Observable.concatArray(requests).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createUploadObserver(paths.size()));
    }

    /**
     * Returns true only for a non-empty path naming an existing file. Every false result also
     * appends the path to failedPaths, so callers do not record it again.
     */
    private boolean checkFileExists(String path){
        boolean exists = false;
        if (TextUtils.isEmpty(path)){
            failedPaths.add(path);
        }else {
            File file = null;
            try{
                file = new File(path);
                if (file.exists()){
                    exists = true;
                }else {
                  failedPaths.add(path);
                }
            }catch (Exception e){
                e.printStackTrace();
                failedPaths.add(path);
            }
        }
        return exists;
    }

    /**
     * length is the total given to onProgress; it counts skipped missing files as well.
     */
    private Observer<ResponseBody> createUploadObserver(final int length) {

        // Snapshot taken now, so a later rebuild of uploadingPaths cannot shift this observer's
        // mapping.
        final List<String> paths = new ArrayList<>(uploadingPaths);
        return new Observer<ResponseBody>() {
            private int responseIndex = 0;
            //请求顺序执行
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                handleResponse(value);
            }

            public void handleResponse(ResponseBody response) {
               String pending;
               // Advances before parsing, so a failed response still consumes its path and later
               // responses stay aligned.
               String path = paths.get(responseIndex++);
                try {
                    pending = response.string();

                    UploadResult uploadResult = (new Gson()).fromJson(pending,UploadResult.class); //Json解析得属性工具类
                    UploadResult.UploadInfo uploadResultDetail = uploadResult.getUploadFile();

                    // Either code counts as success; the returned info is kept only when its
                    // fileUrl is non-empty.
                    if (TextUtils.equals(uploadResult.getStatus(), "20000151") || TextUtils.equals(uploadResult.getResultCode(), "00000000")) {
                        //上传成功
                        callback.onProgress(uploadIndex++, length);

                        // A success without a fileUrl still advances progress but adds nothing to
                        // the list passed to onUploadSuccess.
                        if (uploadResultDetail != null && !TextUtils.isEmpty(uploadResultDetail.getFileUrl())) {
                            uploadedInfos.add(uploadResultDetail);
                        }
                    }else {
                        //上传失败
                        failedPaths.add(path);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    failedPaths.add(path);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the whole concatenated chain; the callback gets a null list and
                // zero count.
                callback.onPartialFailure(null, 0);
            }

            @Override
            public void onComplete() {
                try {
                    // Any earlier failure, whether a missing file or a rejected response, sends
                    // the batch down the partial-failure path.
                    if (failedPaths != null && failedPaths.size() > 0) {
                        // Example: 5 pending and 2 failed gives 3. failedPaths is cleared only by
                        // reset() and retryUpload, so it accumulates across started batches.
                        int successCount = pendingPhotos.size() - failedPaths.size();
                        callback.onPartialFailure(failedPaths, successCount);
                    } else {
                        //全部成功了，清空之前上传的图片资源
                        for (PhotoInfo photoInfo : pendingPhotos) {
                            // Removes the compressed copies named with ImageCompressor.filePrefix.
                            FileUtils.deleteFileByPrefix(photoInfo.getPhotoUri(), ImageCompressor.filePrefix);
                        }
                        // Cleared only after the copies are deleted, so a partial failure keeps
                        // pendingPhotos for the next count.
                        pendingPhotos.clear();
                        callback.onUploadSuccess(uploadedInfos);
                    }
                }catch (Exception e){
                    LogUtil2.logException(e);
                }
            }
        };

    }

    /**
     * Clears every per-batch list, including failedPaths, which startUpload leaves untouched.
     */
    public void reset() {
        uploadedInfos.clear();
        pendingPhotos.clear();
        failedPaths.clear();
        selectedPhotos.clear();
        uploadIndex = 0;
    }

}
