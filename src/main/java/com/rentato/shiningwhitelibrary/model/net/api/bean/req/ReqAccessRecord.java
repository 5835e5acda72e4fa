/*
 * Form fields for writing an access record: page id, result code and message, plus the user token
 * read at construction.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

public class ReqAccessRecord {
    //    需授权accessToken
//    公共必填
    public String pageid;
    public String resultcode;
    public String resultmessage;
    public String accessToken = UserManager.getToken();

}
