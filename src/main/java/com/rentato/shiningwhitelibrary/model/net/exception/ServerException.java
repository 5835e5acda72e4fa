/*
 * Exception carrying a server-reported string code, a message and an optional result object, each
 * kept in a field and returned by its getter.
 */
package com.rentato.shiningwhitelibrary.model.net.exception;

public class ServerException extends Exception {

    private String code;
    private String message;
    private Object resultBean;

    public ServerException(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Chains to the two-argument constructor and then stores the result object, which stays null
     * when the other constructor is used.
     */
    public ServerException(String code, String message, Object resultBean) {
        this(code, message);
        this.resultBean = resultBean;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {    // same as message
        return message;
    }

    public Object getResultBean() {
        return resultBean;
    }
}
