/*
 * Wraps any request payload in one serializable shell whose single field is content. When asked to
 * encrypt, the shell stores what HttpAPI.encryption returns instead of the payload itself.
 */
package com.rentato.shiningwhitelibrary.model.bean.request;

import android.support.annotation.Nullable;

import com.rentato.shiningwhitelibrary.model.net.HttpAPI;

import java.io.Serializable;

/**
 * 通用结构
 */
public class BaseRequestShell implements Serializable {

    public Object content;

    public BaseRequestShell(Object content) {
        // Delegates with encrypt false, so the payload is stored exactly as passed.
        this(content,false);
    }

    /**
     * @param encrypt 为 true 时 content 经 HttpAPI 加密后保存
     */
    public BaseRequestShell(@Nullable Object content,boolean encrypt) {
        if(encrypt){
            this.content =HttpAPI.encryption(content);
        }else{
            this.content = content;
        }
    }

}
