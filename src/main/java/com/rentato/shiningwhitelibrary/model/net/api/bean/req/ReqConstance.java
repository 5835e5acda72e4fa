/*
 * Holds the fixed codes that go into request fields: channel codes, bank codes and card type
 * codes. Each enum constant exposes its string through getVal. The beans that set a channel
 * default to Channel.Android, so they send "11" unless it is overridden. The bank and card enums
 * use Chinese words as constant names, so valueOf needs those exact names.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

public interface ReqConstance {
    enum Channel {
        Web("01"),
        Android("11"),
        IOS("21"),
        Api("03");
        /**
         * @param val 渠道编码
         */
        private Channel(String val) {
            this.val = val;
        }

        private String val;

        public String getVal() {
            return val;
        }

    }

    enum BankCode {
        中国银行("BOC"),
        农业银行("ABC"),
        工商银行("ICBC"),
        建设银行("CCB"),
        交通银行("BCM"),
        招商银行("CMB"),
        邮储银行("PSBC"),
        中信银行("CITIC"),
        光大银行("CEB"),
        民生银行("CMBC"),
        平安银行("PAB"),
        兴业银行("CIB"),
        浦发银行("SPDB"),
        广发银行("CGB");
        /**
         * @param val 银行编码
         */
        private BankCode(String val) {
            this.val = val;
        }

        private String val;

        public String getVal() {
            return val;
        }

    }

    enum CardType {
        借记卡("DC"),
        贷记卡("CC");
        /**
         * @param val 卡类型编码
         */
        private CardType(String val) {
            this.val = val;
        }

        private String val;

        public String getVal() {
            return val;
        }

    }
}
