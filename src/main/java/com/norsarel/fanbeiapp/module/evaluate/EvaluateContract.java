/*
 * Pairs the comment screen's callbacks with the tag-click callback: the presenter reports load and
 * submit results through EvaluateView, and CommentTagHelper reports tag choices through
 * OnTagSelectedListener.
 */
package com.norsarel.fanbeiapp.module.evaluate;

import com.telterel.base.OpenCloseListener;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;

public interface EvaluateContract {
    /**
     * EvaluateList View
     */
    interface EvaluateView extends OpenCloseListener{
        /**
         * 展示评价列表
         */
        void showComments(CommentListBean comments);

        /**
         * 加载失败
         */
        void onLoadFailed();

        /**
         * 提交评论成功
         */
        void onSubmitSuccess();

        /**
         * 提交评论失败
         */
        void onSubmitFailed();
    }

    /**
     * 当点击tag标签时
     */
    interface OnTagSelectedListener{
        /**
         * Called with the clicked tag's queryType, which may be null if the header entry had none.
         */
        void onTagSelected(String queryType);
    }
}
