package com.rentato.shiningwhitelibrary;

/**
 * Constants the credit SDK sends with its requests.
 */
public class AppConstant {
    /** Organization number every V2 request carries. */
    public static String OrganizationNo = "10000001";
    /** Base of the V1 (HttpAPI) endpoints; a system property points it elsewhere. */
    public static final String BASE_URL = System.getProperty("bhh.v1.base", "http://trade.example/");
}
