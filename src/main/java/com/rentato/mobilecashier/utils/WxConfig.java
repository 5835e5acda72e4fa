/*
 * Holds the WeChat app id as a public, mutable static string.
 */
package com.rentato.mobilecashier.utils;

/**
 * 微信配置信息
 */
public class WxConfig {
	
	public static String appId = "YOUR_WECHAT_APP_ID";

}
