package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class FeedbackAttachmentFiles {
    private String fileNm;

    public String getFileNm() {
        return fileNm;
    }
}
