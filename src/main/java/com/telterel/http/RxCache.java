package com.telterel.http;

import android.text.TextUtils;

import c.a.d.g;
import c.a.l;
import c.a.m;
import c.a.n;

import com.google.gson.Gson;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;

import java.lang.reflect.Type;

/**
 * 描述：Rxjava的缓存策略
 */

public class RxCache {
  /**
   * 请求数据
   *
   * @param key         缓存数据的key
   * @param maxAge      缓存数据的有效时间
   * @param source      请求网络的Observable
   * @param force       是否强制请求网络
   * @param typeOfCache 缓存数据的类型
   * @return <T>      缓存数据或者网络数据
   */
  public static <T> l<T> cachedFetch(final String key, final long maxAge,
                                     l<T> source, final boolean force, final Type typeOfCache) {

    //读取缓存数据
    l<T> cache = l.create(new n<T>() {
      @Override
      public void a(m<T> emitter) {
        String cache = com.zallavex.lesscode.core.c_2.a(key, maxAge);
        // An empty cache completes without a value, so concat moves on to the network source.
        if (TextUtils.isEmpty(cache)) {
          emitter.a();
        } else {
          T result = new Gson().fromJson(cache, typeOfCache);
          emitter.a(result);
        }
      }
    }).subscribeOn(c.a.i.a_2.b());

    //网络请求数据，结果有效时写入缓存
    l<T> remote = source.subscribeOn(c.a.i.a_2.d()).map(new g<T, T>() {
      @Override
      public T a(T data) {
        // Only responses that pass the check are cached, so an error response never replaces
        // stored data.
        if (ErrorHandlingObserver.checkResponse(data, false)) {
          String json = new Gson().toJson(data);
          com.zallavex.lesscode.core.c_2.a(key, json);
        }
        return data;
      }
    });

    // force skips the cache read, but a valid result is still written to the cache.
    if (force) {
      return remote;
    } else {
      // concat subscribes in order and firstElement stops after the first value, so a cache hit
      // means the network is never requested.
      return l.concat(cache, remote).firstElement().b();
    }
  }
}
