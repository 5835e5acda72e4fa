/*
 * Plain holder of four public string fields with no behaviour.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

public class InfoData {
    public String title;
    public String categoryno;
    public String questionno;
    public String content;
}
