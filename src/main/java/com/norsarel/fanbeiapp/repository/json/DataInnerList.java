package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class DataInnerList<T> {
    private List<T> items;
    private String page;

    public List<T> getItems() {
        return items;
    }

    public String getPage() {
        return page;
    }
}
