package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

/**
 * A root category with its child categories.
 */
@Keep
public class ShanghufenleiList extends ShanghufenleiInfo {
    private List<ShanghufenleiInfo> list;

    public ShanghufenleiList(String categoryno, String name, String parentno, String hot, String status, List<ShanghufenleiInfo> list) {
        super(categoryno, name, parentno, hot, status);
        this.list = list;
    }

    public List<ShanghufenleiInfo> getList() {
        return list;
    }

    public void setList(List<ShanghufenleiInfo> list) {
        this.list = list;
    }
}
