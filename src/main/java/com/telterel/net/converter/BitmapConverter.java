/*
 * Decodes the whole response body stream into a Bitmap with BitmapFactory. decodeStream returns
 * null when the bytes are not a decodable image.
 */
package com.telterel.net.converter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

/**
 * 描述：专门解析Bitmap的解析器
 */
public class BitmapConverter implements Converter {

    @Override
    public Object convert(Response response) {
        return decodeBitmap(response);
    }

    public Bitmap decodeBitmap(Response response) {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        return bitmap;
    }
}
