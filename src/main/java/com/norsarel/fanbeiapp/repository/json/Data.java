package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

/**
 * The answer of every life/ API call: status (starts with "2" when the call succeeded), the result
 * and a message.
 */
@Keep
public class Data<T> {
    private String status;
    private String message;
    private T result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
