package com.norsarel.fanbeiapp.repository.json;

import java.io.Serializable;

public class PackageDetailInfo implements Serializable {
    private static final long serialVersionUID = -7858925476909551737L;
    /**
     * All fields, including prices, amounts and dates, are strings with no defaults. Each can be
     * null and must be parsed before comparing or calculating.
     */
    public String metadata;//扩展字段
    public String finishdate;//结束营销时间
    public String lastmodifieduser;//上次修改用户
    public String enddate;//取消营销时间
    public String begindate;//开始营销时间
    public String createuser;//创建用户
    public String amount;//优惠金额
    public String createdate;//创建日期
    public String packagestatuscode;//营销状态代码
    public String id;//主键id
    public String originalprice;//原始价格
    public String usedaytypecode;//套餐使用日周期类型代码
    public String usetimerangebegin;//使用时间范围开始时间
    public String callbackdate;//营销回调时间
    public String lastmodifieddate;//上次修改时间
    public String packageno;//套餐编号
    public String   packagename;//营销名称
    public String selloutdate;//营销售完时间
    public String preferentialprice;//特惠价格
    public String usetimerangeend;//使用时间范围结束时间
    public String faceusertypecode;//面对用户类型代码
    public String packagedesciptionurl;//营销描述URL
    public String useamount;//使用金额上限(抵扣上限)
    public String merchantno;//门店编号
    public String packageRule;//营销说明
    public String useDayAmount;
}
