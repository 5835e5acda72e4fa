/*
 * Receives a typed result or an error, plus upload and download progress through the two listener
 * interfaces it extends.
 */
package com.telterel.net.callback;

import com.telterel.http2.DownloadProgressListener;
import com.telterel.http2.UploadProgressListener;

/**
 * 描述：返回泛型的顶层回调
 */
public interface Callback<T> extends UploadProgressListener, DownloadProgressListener {
  void onSuccess(T response);

  boolean onError(Throwable call);
}
