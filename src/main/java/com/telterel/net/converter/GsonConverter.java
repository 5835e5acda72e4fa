/*
 * Reads the whole response body as text and parses it into the Type given at construction. It uses
 * a default Gson without the date format configured in RetrofitFactory.
 */
package com.telterel.net.converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 描述：Gson解析
 */
public class GsonConverter<T> implements Converter<T> {
  private Gson gson;
  private Type type;

  public GsonConverter(Type type) {
    this.type = type;
    this.gson = new Gson();
  }

  @Override
  public T convert(Response response) throws IOException {
    return gson.fromJson(response.body().string(), type);
  }
}
