package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class SuggestInfo {
    private String content;
    private String createTime;
    private String msgContent;
    private List<FeedbackAttachmentFiles> attFlList;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public List<FeedbackAttachmentFiles> getAttFlList() {
        return attFlList;
    }
}
