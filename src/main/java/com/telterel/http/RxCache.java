/*
 * Wraps a network Observable with a disk cache keyed by a string. Unless forced, a cached JSON
 * value is parsed and emitted first, and the network is queried only when nothing usable is
 * cached. Network results that pass the response check are serialized back to the cache.
 */
package com.telterel.http;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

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
  public static <T> Observable<T> cachedFetch(final String key, final long maxAge,
                                     Observable<T> source, final boolean force, final Type typeOfCache) {

    //读取缓存数据
    Observable<T> cache = Observable.create(new ObservableOnSubscribe<T>() {
      @Override
      public void subscribe(ObservableEmitter<T> emitter) {
        String cache = com.zallavex.lesscode.core.DiskCache.readCache(key, maxAge);
        // An empty read completes without emitting, which lets concat move on to the network
        // source. Key and maxAge are passed to DiskCache as given.
        if (TextUtils.isEmpty(cache)) {
          emitter.onComplete();
        } else {
          T result = new Gson().fromJson(cache, typeOfCache);
          emitter.onNext(result);
        }
      }
    }).subscribeOn(Schedulers.io());

    //网络请求数据，结果有效时写入缓存
    Observable<T> remote = source.subscribeOn(Schedulers.io()).map(new Function<T, T>() {
      @Override
      public T apply(T data) {
        // Only results that pass checkResponse are stored; the others still go downstream, just
        // uncached.
        if (ErrorHandlingObserver.checkResponse(data, false)) {
          String json = new Gson().toJson(data);
          com.zallavex.lesscode.core.DiskCache.writeCache(key, json);
        }
        return data;
      }
    });

    if (force) {
      return remote;
    } else {
      // firstElement keeps at most one item, so a cache hit ends the stream before the network is
      // subscribed. force skips the read but still writes fresh results.
      return Observable.concat(cache, remote).firstElement().toObservable();
    }
  }
}
