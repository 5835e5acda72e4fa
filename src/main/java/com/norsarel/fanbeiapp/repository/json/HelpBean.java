package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class HelpBean {
    private List<HelpListBean> helpList;

    public List<HelpListBean> getHelpList() {
        return helpList;
    }

    public static class HelpListBean implements HelpInterface {
        private String topicName;
        private List<HelpContentListBean> helpContentList;

        public String getTopicName() {
            return topicName;
        }

        public List<HelpContentListBean> getHelpContentList() {
            return helpContentList;
        }

        public static class HelpContentListBean implements HelpInterface {
            private String title;
            private String content;
            private String contenttype;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getContenttype() {
                return contenttype;
            }
        }
    }
}
