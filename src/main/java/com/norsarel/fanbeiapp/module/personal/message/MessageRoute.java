/*
 * Holds the outcome of resolving a message: the activity to open, its extras bundle and whether
 * clearTask was set. The fields are public and also have getters and setters. A route that was
 * never resolved keeps both the bundle and the class null.
 */
package com.norsarel.fanbeiapp.module.personal.message;

import android.app.Activity;
import android.os.Bundle;

public class MessageRoute {
    public Bundle bundle;
    public Class<? extends Activity> activityClass;
    public boolean clearTask = false;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }
}
