package com.telterel.net.converter;

import java.io.IOException;

import okhttp3.Response;

/**
 * 描述：处理结果返回
 */
public interface Converter<T> {

  /**
   * 主要用于服务器返回的数据情况，将我们的数据转成我们想要的数据
   * 1，将结果转换成我们想要泛型对象，比如String，JavaBean，JsonArray，List集合等
   * 2，将结果转换成我们想要泛型数据，比如Bitmap，File等
   * 3，主要用来处理http返回结果转换，耗时操作应放入异步请求中处理
   *
   * @param response http请求的返回结果
   * @return 我们真正想要的数据对象，内部已经做了处理，外部需要case操作
   * @throws IOException
   */
  T convert(Response response) throws IOException;
}
