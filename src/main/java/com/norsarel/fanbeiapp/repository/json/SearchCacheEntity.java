package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class SearchCacheEntity {
    private Long id;
    private String searchContent;
    private String timeId;

    public SearchCacheEntity(Long id, String searchContent, String timeId) {
        this.id = id;
        this.searchContent = searchContent;
        this.timeId = timeId;
    }

    public SearchCacheEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }
}
