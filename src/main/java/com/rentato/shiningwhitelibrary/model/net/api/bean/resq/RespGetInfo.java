/*
 * Pairs a title string with a list of InfoData entries.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.InfoData;

import java.util.List;

public class RespGetInfo  {
    public String title;
    public List<InfoData> list;
}
