/*
 * Declares no fields, so it holds no response data.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

public class RespAccessRecord {
}
