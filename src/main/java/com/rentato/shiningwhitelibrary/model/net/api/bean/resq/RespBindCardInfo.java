/*
 * Wraps the list of bound cards as BindedCardInfo entries; the list may be null.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BindedCardInfo;

import java.util.List;

public class RespBindCardInfo {
  public List<BindedCardInfo> cardList;
}
