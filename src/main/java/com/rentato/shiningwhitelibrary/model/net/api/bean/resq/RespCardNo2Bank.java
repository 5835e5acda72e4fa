package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

/**
 * 卡号所对应银行
 */
public class RespCardNo2Bank {
    public String cardBin;//---银行卡卡BIN
    public String cardNo;//---银行卡号
    public String bankCode;//------银行代码
    public String cardName;//---银行卡名称
    /**
     * Compare as strings, because "01" keeps its leading zero and parsing to an int would lose it.
     */
    public String typeCode;//---银行卡种类代码（01借记卡，02贷记卡，03预付费卡
    public String typeName;//---银行卡种类
    public String bankName;//---银行名称
}
