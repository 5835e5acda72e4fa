package com.telterel.net.callback;

/**
 * 描述：返回为String的回调
 */
public abstract class StringCallback implements Callback<String> {
  /**
   * Empty progress overrides, so subclasses only need onSuccess and onError.
   */
  @Override
  public void onProgress(long progress, long total, long speed) {

  }

  @Override
  public void onProgress(long progress, long total, boolean done) {

  }

  /**
   * The body of a successful response is handed on as the backend's message.
   */
  @Override
  public void onSuccess(String response) {
    onMessage(response);
  }

  public abstract void onMessage(String message);
}
