package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.io.Serializable;
import java.util.List;

@Keep
public class PayInfoDetailBean implements Serializable {
    private String merchantno;
    private String merchantname;
    private String merchantImageUrl;
    private String orderamt;
    private String cashamt;
    private String couponamt;
    private String reduceamount;
    private String refundmode;
    private String refundstatus;
    private String paytime;
    private String status;
    private String hostreturnmessage;
    public String commentstatus;
    public String address;
    public String citycode;
    public String canInvoice;
    public String invoiceStatus;
    public String invoiceId;
    public String relationType;
    public String packageNo;
    public String packageName;
    public String faceUserTypeCode;
    public String originalPrice;
    public String preferentialPrice;
    private List<ActivitiesBean> activities;
    private List<PayflowsBean> payflows;

    public String getMerchantno() {
        return merchantno;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public String getMerchantImageUrl() {
        return merchantImageUrl;
    }

    public String getOrderamt() {
        return orderamt;
    }

    public String getCashamt() {
        return cashamt;
    }

    public String getCouponamt() {
        return couponamt;
    }

    public String getReduceamount() {
        return reduceamount;
    }

    public String getRefundmode() {
        return refundmode;
    }

    public String getRefundstatus() {
        return refundstatus;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getStatus() {
        return status;
    }

    public String getHostreturnmessage() {
        return hostreturnmessage;
    }

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    public List<PayflowsBean> getPayflows() {
        return payflows;
    }

    public static class ActivitiesBean implements Serializable {
        private String labelName;
        private String benefitAmount;

        public String getLabelName() {
            return labelName;
        }

        public String getBenefitAmount() {
            return benefitAmount;
        }
    }

    public static class PayflowsBean implements Serializable {
        private String paytype;

        public String getPaytype() {
            return paytype;
        }
    }
}
