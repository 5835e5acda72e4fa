/*
 * Provides RxJava 2 transformers that subscribe an Observable on the io scheduler, deliver its
 * items on the Android main thread and end it when the given lifecycle provider reaches DESTROY.
 * applySchedulers composes getDestroyEvent last, so the lifecycle binding wraps the already
 * scheduled stream.
 */
package com.telterel.utils;

import com.telterel.base.BaseActivity2;

public class RxLifecycleUtils {

    public static <T> io.reactivex.ObservableTransformer<T, T> applySchedulers(final com.trello.rxlifecycle2.LifecycleProvider lifecycleProvider) {
        return new io.reactivex.ObservableTransformer<T, T>() {
            @Override public io.reactivex.Observable<T> apply(io.reactivex.Observable<T> tObservable) {
                return tObservable
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.<T>getDestroyEvent(lifecycleProvider));
            }
        };
    }

    public static <T> com.trello.rxlifecycle2.LifecycleTransformer<T> getDestroyEvent(com.trello.rxlifecycle2.LifecycleProvider lifecycleProvider) {
        // BaseActivity2 providers take DESTROY from FragmentEvent; all other providers take it from ActivityEvent.
        if(lifecycleProvider instanceof BaseActivity2){
            // bindUntilEvent ends the stream once the provider emits the given event.
            return lifecycleProvider.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY);
        }else{
            return lifecycleProvider.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY);
        }

    }
}
