/*
 * Returns the complete response body as text. ResponseBody.string reads and closes the body, so it
 * can be called only once per response.
 */
package com.telterel.net.converter;

import java.io.IOException;

import okhttp3.Response;

/**
 * 描述：最终返回String的解析
 */
public class StringConverter implements Converter {
  @Override
  public Object convert(Response response) throws IOException {
    return readString(response);
  }

  public String readString(Response response) throws IOException {
    return response.body().string();
  }
}
