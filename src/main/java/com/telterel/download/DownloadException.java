/*
 * Checked exception for download failures that can carry an integer error code beside its message.
 */
package com.telterel.download;

public class DownloadException extends Exception {

    /**
     * 错误码
     */
    private int errorCode;

    /**
     * 异常信息
     */
    private String errorMessage;

    public DownloadException() {
    }

    /**
     * 异常处理
     *
     * @param errorMessage 异常信息
     */
    public DownloadException(String errorMessage) {
        super(errorMessage);
        // errorMessage holds the same text passed to super, so getErrorMessage and getMessage
        // return the same string.
        this.errorMessage = errorMessage;
    }

    public DownloadException(int errorCode, String errorMessage) {
        this(errorMessage);
        // Constructors that take no code leave errorCode at 0, and the no-argument constructor
        // also leaves errorMessage null.
        this.errorCode = errorCode;
    }

    public DownloadException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorMessage = errorMessage;

    }

    public DownloadException(int errorCode, String errorMessage, Throwable cause) {
        this(errorMessage, cause);
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
