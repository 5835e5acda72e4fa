/*
 * Mutable city filter settings with defaults: the city type starts as "ALL", the keyword is empty
 * and the filter is off. The setters do no checking, so null or any string is stored as given.
 */
package com.norsarel.fanbeiapp.event;

public class CityFilter {
    private String cityType = "ALL";

    private String keyword = "";

    private boolean enabled = false;



    public String getCityType() {
        return cityType;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
