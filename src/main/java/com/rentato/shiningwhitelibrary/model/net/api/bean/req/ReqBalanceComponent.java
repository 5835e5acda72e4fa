/*
 * Balance query fields; only channel is preset, the rest stay null until set.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

//公共必填
public class ReqBalanceComponent {
    public String organizationNo;
    public String channel = ReqConstance.Channel.Android.getVal();
    public String accessToken;
    public String cycleNo;

}
