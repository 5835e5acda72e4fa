package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class PeriodsInfo {
    private String daystring;
    private String timestring;
    private String returnrate;
    private String returnbeginamount;
    private String returnrate2;
    private String returnbegin2amount;

    public String getDaystring() {
        return daystring;
    }

    public String getTimestring() {
        return timestring;
    }

    public String getReturnrate() {
        return returnrate;
    }

    public String getReturnbeginamount() {
        return returnbeginamount;
    }

    public String getReturnrate2() {
        return returnrate2;
    }

    public String getReturnbegin2amount() {
        return returnbegin2amount;
    }
}
