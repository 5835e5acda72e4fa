package com.rentato.shiningwhitelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import ly.count.android.sdk.Countly;

/**
 * Entry of the credit SDK: the host app initialises it once and opens the credit hall with the
 * user's access token. It also keeps the SDK's own activity stack.
 */
public class BHHManager {

    /** Analytics server; a system property points it elsewhere. */
    private static final String COUNTLY_URL = System.getProperty("bhh.countly.url", "https://countly.example/");

    private static Context context;
    private static String appId;
    private static final List<Activity> activityStack = new ArrayList<>();

    public static void initSDK(Context ctx, String id) {
        context = ctx.getApplicationContext();
        appId = id;
        V2Api.initApi();
    }

    /**
     * Opens the credit hall for the user the token belongs to; the hall sends an account that is
     * not opened yet to the open-account flow.
     */
    public static void openViewForRelease(Activity activity, String token) {
        UserManager.setToken(token);
        UserManager.setUser(null);
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    public static Context getContext() {
        return context;
    }

    public static void initCountly(Context ctx) {
        Countly.sharedInstance().init(ctx, COUNTLY_URL, appId);
    }

    public static void addActivityStack(Activity activity) {
        activityStack.add(activity);
    }

    public static void popActivityStack(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes every screen of the SDK that is still open. */
    public static void clearActivityStack() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
