/*
 * Request body with a binding type and a channel preset to "02", plus plain getters and setters.
 */
package com.rentato.shiningwhitelibrary.model.bean.request;

public class ReqBindCardInfo extends BaseRequestBean{

    /**
     * Starts at "02" for every instance; it changes only if setChannel is called.
     */
    public String channel = "02";
    public  String bindingType;

    /**
     * The only constructor, so callers must supply bindingType up front.
     */
    public ReqBindCardInfo(String bindingType) {
        this.bindingType = bindingType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setBindingType(String bindingType) {
        this.bindingType = bindingType;
    }

    public String getBindingType() {
        return bindingType;
    }
}
