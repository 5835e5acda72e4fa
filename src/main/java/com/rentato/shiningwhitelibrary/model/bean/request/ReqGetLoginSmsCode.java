package com.rentato.shiningwhitelibrary.model.bean.request;

/**
 * Form of the V1 request of the same name (HttpAPI); no caller sets fields of it.
 */
public class ReqGetLoginSmsCode extends BaseRequestBean {
}
