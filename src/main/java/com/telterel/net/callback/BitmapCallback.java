package com.telterel.net.callback;

import android.graphics.Bitmap;

/**
 * 描述：返回为Bitmap的回调
 */
public abstract class BitmapCallback implements Callback<Bitmap> {
}
