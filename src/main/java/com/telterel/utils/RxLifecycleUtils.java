package com.telterel.utils;

import com.telterel.base.BaseActivity2;

public class RxLifecycleUtils {

    /**
     * Applies subscribeOn, then observeOn, then the destroy-bound transformer to every stream
     * composed with it.
     */
    public static <T> c.a.q<T, T> applySchedulers(final com.trello.rxlifecycle2.b_2 lifecycleProvider) {
        return new c.a.q<T, T>() {
            @Override public c.a.l<T> b(c.a.l<T> tObservable) {
                return tObservable
                        .subscribeOn(c.a.i.a_2.d())
                        .observeOn(c.a.a.b.a_2.a())
                        .compose(RxLifecycleUtils.<T>getDestroyEvent(lifecycleProvider));
            }
        };
    }

    public static <T> com.trello.rxlifecycle2.c_2<T> getDestroyEvent(com.trello.rxlifecycle2.b_2 lifecycleProvider) {
        // BaseActivity2 providers take DESTROY from b_2; all other providers take it from a_2.
        if(lifecycleProvider instanceof BaseActivity2){
            return lifecycleProvider.a(com.trello.rxlifecycle2.a.b_2.DESTROY);
        }else{
            return lifecycleProvider.a(com.trello.rxlifecycle2.a.a_2.DESTROY);
        }

    }
}
