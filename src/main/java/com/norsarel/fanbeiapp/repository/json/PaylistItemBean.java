package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class PaylistItemBean {
    private OrdersBean orders;

    public OrdersBean getOrders() {
        return orders;
    }

    public static class OrdersBean {
        private String page;
        private List<ItemsBean> items;

        public String getPage() {
            return page;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String orderno;
            private String merchantno;
            private String merchantname;
            private String imageUrl;
            private String orderamt;
            private String cashamt;
            private String reduceamount;
            private String ordertime;
            private String paytime;
            private String payType;
            private String refundstatus;
            private String commentstatus;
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

            public String getOrderno() {
                return orderno;
            }

            public String getMerchantno() {
                return merchantno;
            }

            public String getMerchantname() {
                return merchantname;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getOrderamt() {
                return orderamt;
            }

            public String getCashamt() {
                return cashamt;
            }

            public String getReduceamount() {
                return reduceamount;
            }

            public String getOrdertime() {
                return ordertime;
            }

            public String getPaytime() {
                return paytime;
            }

            public String getPayType() {
                return payType;
            }

            public String getRefundstatus() {
                return refundstatus;
            }

            public String getCommentstatus() {
                return commentstatus;
            }

            public void setCommentstatus(String commentstatus) {
                this.commentstatus = commentstatus;
            }
        }
    }
}
