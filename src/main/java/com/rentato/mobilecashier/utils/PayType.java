/*
 * Payment type constants, declared in this fixed order.
 */
package com.rentato.mobilecashier.utils;

public enum PayType {
	WEIPAY,ALLPAY,ALPAY
}
