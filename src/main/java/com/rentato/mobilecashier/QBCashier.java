package com.rentato.mobilecashier;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.rentato.mobilecashier.module.network.request.NetworkManager;

/**
 * 收银台初始化: call once from the Application; it opens the request queue and the bank-logo loader.
 */
public class QBCashier {
    private static ImageLoader imageLoader;

    public static void init(Context context) {
        NetworkManager.getInstance().init(context.getApplicationContext());
        final LruCache<String, Bitmap> cache = new LruCache<>(20);
        imageLoader = new ImageLoader(NetworkManager.getInstance().getRequestQueue(), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
