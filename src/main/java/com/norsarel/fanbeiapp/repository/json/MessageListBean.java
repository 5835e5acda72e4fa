package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class MessageListBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String page;
        private List<ItemsBean> items;

        public String getPage() {
            return page;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String messageno;
            private String title;
            private String content;
            private String contenttype;
            private String type;
            private String effectivetime;
            private String readstatus;
            private boolean checked;

            public String getMessageno() {
                return messageno;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getContenttype() {
                return contenttype;
            }

            public String getType() {
                return type;
            }

            public String getEffectivetime() {
                return effectivetime;
            }

            public String getReadstatus() {
                return readstatus;
            }

            public void setReadstatus(String readstatus) {
                this.readstatus = readstatus;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
