/*
 * Value holder of four strings whose equals and hashCode cover all four fields, with null handled.
 * Two beans with the same values therefore match as the same key in sets and maps.
 */
package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class MarqueeBean {
    public String imageUrl;
    public String titleText;
    public String contentText;
    public String messageNo;
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a MarqueeBean with the same
        // field values.
        if (o == null || getClass() != o.getClass()) return false;

        MarqueeBean that = (MarqueeBean) o;

        // Two nulls count as equal, while null against any non-null value counts as different.
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) return false;
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) return false;
        if (contentText != null ? !contentText.equals(that.contentText) : that.contentText != null) return false;
        return messageNo != null ? messageNo.equals(that.messageNo) : that.messageNo == null;

    }

    @Override
    public int hashCode() {
        // Folds each field's hash in with multiplier 31, counting null as 0. For example, all four
        // null gives 0, and only messageNo set to "a" gives 97.
        int result = imageUrl != null ? imageUrl.hashCode() : 0;
        result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
        result = 31 * result + (contentText != null ? contentText.hashCode() : 0);
        result = 31 * result + (messageNo != null ? messageNo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints three fields and leaves out messageNo. Two beans that differ only in messageNo
        // print the same text yet are not equal.
        return "MarqueeBean{" +
                "imageUrl='" + imageUrl + '\'' +
                ", titleText='" + titleText + '\'' +
                ", contentText='" + contentText + '\'' +
                '}';
    }
}
