package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import com.norsarel.fanbeiapp.module.merchant.temporarydata.MerchantTemporary;
import java.util.List;

@Keep
public class CommentListBean {
    private DataInnerList<CommentBean> list;
    private String count;
    private List<MyHeader> head;

    public DataInnerList<CommentBean> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }

    public List<MyHeader> getHead() {
        return head;
    }

    public static class CommentBean implements MerchantTemporary {
        private String alias;
        private String face;
        private String mobile;
        private String comment;
        private String star;
        private String time;
        private List<String> imgs;

        public String getAlias() {
            return alias;
        }

        public String getFace() {
            return face;
        }

        public String getMobile() {
            return mobile;
        }

        public String getComment() {
            return comment;
        }

        public String getStar() {
            return star;
        }

        public String getTime() {
            return time;
        }

        public List<String> getImgs() {
            return imgs;
        }

        @Override
        public int getmType() {
            return 0;
        }
    }

    public static class MyHeader {
        private String word;
        private String queryType;
        private String count;

        public String getWord() {
            return word;
        }

        public String getQueryType() {
            return queryType;
        }

        public String getCount() {
            return count;
        }
    }
}
