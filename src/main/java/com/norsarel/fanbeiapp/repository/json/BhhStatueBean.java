/*
 * Wraps two private upper-case-named strings behind plain getters and setters. Both start null,
 * and the setters store whatever they are given, null included.
 */
package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class BhhStatueBean {
    private String SHOWBHH;

    private String MIN_INSTALLABLE_AMT;

    public String getSHOWBHH() {
        return SHOWBHH;
    }

    public void setSHOWBHH(String SHOWBHH) {
        this.SHOWBHH = SHOWBHH;
    }

    public String getMIN_INSTALLABLE_AMT() {
        return MIN_INSTALLABLE_AMT;
    }

    public void setMIN_INSTALLABLE_AMT(String MIN_INSTALLABLE_AMT) {
        this.MIN_INSTALLABLE_AMT = MIN_INSTALLABLE_AMT;
    }
}
