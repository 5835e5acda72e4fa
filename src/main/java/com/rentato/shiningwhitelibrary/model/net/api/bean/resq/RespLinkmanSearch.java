package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

public class RespLinkmanSearch {
 /**
  * Each value is text and is null when absent.
  */
 public String contractName;//---联系人名称
 public String contractType;////---联系人关系类型
 public String personName;//---联系人姓名
 public String certType;//--证件类型
 public String certNo;//---证件号码
 public String mobile;//---联系电话
}
