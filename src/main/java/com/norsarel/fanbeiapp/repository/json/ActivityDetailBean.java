/*
 * Holds one activity record and one status/message record as public fields, with toString methods
 * that print every field. Both nested classes are non-static inner classes, so each nested
 * instance belongs to an enclosing ActivityDetailBean. Every string in the nested records starts
 * as the empty string rather than null. The two outer references start as null.
 */
package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class ActivityDetailBean {
    /**
     * Null until assigned; toString then prints "activity=null" instead of failing.
     */
    public ActivityBean activity;
    public ActivityAuthBean activityAuth;

    /**
     * Non-static inner class, so creating one takes an enclosing instance, written as detail.new
     * ActivityBean().
     */
    @Keep
    public class ActivityBean {
        /**
         * Every field here defaults to "", so a field that is never set reads as empty rather than
         * null, and toString prints it as id=''.
         */
        public String id = "";
        public String no = "";
        public String startDate = "";
        public String endDate = "";
        public String startTime = "";
        public String endTime = "";
        public String dateType = "";
        public String dateConfig = "";
        public String userType = "";
        public String userTypeName = "";
        public String refundMode = "";
        /**
         * Rates, amounts, counts and flags are held as text like every other field, so callers
         * must parse them. An unset one is "", which Integer.parseInt or Double.parseDouble
         * rejects with NumberFormatException.
         */
        public String returnRate = "";
        public String discount = "";
        public String returnBeginAmount = "";
        public String topAmount = "";
        public String djVoucher = "";
        public String tradeNum = "";
        public String discountAmount = "";
        public String tradeAmount = "";
        public String createTime = "";
        public String source = "";
        public String isStart = "";
        public String discountTitle = "";
        public String topAmountTitle = "";
        public String activityTime = "";
        public String useTime = "";
        public String notUseName = "";
        public String discountContent = "";
        public String discountLimitType = "";
        public String discountLimitOption = "";
        public String discountLimitText = "";
        public String currdiscount = "";
        public String nos = "";
        public String times = "";
        public String details = "";

        @Override
        public String toString() {
            // Lists all thirty-five fields in declaration order, each wrapped in single quotes. A
            // field later set to null prints as 'null' because string concatenation turns null
            // into that text.
            return "ActivityBean{" +
                    "id='" + id + '\'' +
                    ", no='" + no + '\'' +
                    ", startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", dateType='" + dateType + '\'' +
                    ", dateConfig='" + dateConfig + '\'' +
                    ", userType='" + userType + '\'' +
                    ", userTypeName='" + userTypeName + '\'' +
                    ", refundMode='" + refundMode + '\'' +
                    ", returnRate='" + returnRate + '\'' +
                    ", discount='" + discount + '\'' +
                    ", returnBeginAmount='" + returnBeginAmount + '\'' +
                    ", topAmount='" + topAmount + '\'' +
                    ", djVoucher='" + djVoucher + '\'' +
                    ", tradeNum='" + tradeNum + '\'' +
                    ", discountAmount='" + discountAmount + '\'' +
                    ", tradeAmount='" + tradeAmount + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", source='" + source + '\'' +
                    ", isStart='" + isStart + '\'' +
                    ", discountTitle='" + discountTitle + '\'' +
                    ", topAmountTitle='" + topAmountTitle + '\'' +
                    ", activityTime='" + activityTime + '\'' +
                    ", useTime='" + useTime + '\'' +
                    ", notUseName='" + notUseName + '\'' +
                    ", discountContent='" + discountContent + '\'' +
                    ", discountLimitType='" + discountLimitType + '\'' +
                    ", discountLimitOption='" + discountLimitOption + '\'' +
                    ", discountLimitText='" + discountLimitText + '\'' +
                    ", currdiscount='" + currdiscount + '\'' +
                    ", nos='" + nos + '\'' +
                    ", times='" + times + '\'' +
                    ", details='" + details + '\'' +
                    '}';
        }
    }

    @Keep
    public class ActivityAuthBean {
        /**
         * Both default to "", matching the activity fields, so an unset status reads as empty
         * rather than null.
         */
        public String activityStatus = "";
        public String activityMessage = "";

        @Override
        public String toString() {
            // Prints both fields quoted, for example ActivityAuthBean{activityStatus='',
            // activityMessage=''} for a fresh instance.
            return "ActivityAuthBean{" +
                    "activityStatus='" + activityStatus + '\'' +
                    ", activityMessage='" + activityMessage + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Nested records print through their own toString, so the braces nest, for example
        // ActivityDetailBean{activity=ActivityBean{id='', ...}, activityAuth=null}.
        return "ActivityDetailBean{" +
                "activity=" + activity +
                ", activityAuth=" + activityAuth +
                '}';
    }
}
