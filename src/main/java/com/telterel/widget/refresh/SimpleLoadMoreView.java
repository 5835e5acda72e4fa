package com.telterel.widget.refresh;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;

/**
 * 默认的加载更多行：加载中 / 加载失败点击重试 / 没有更多
 */
public class SimpleLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, String loadingText) {
        View itemView = holder.itemView;
        int status = getLoadMoreStatus();
        itemView.findViewById(R.id.load_more_loading).setVisibility(status == STATUS_LOADING || status == STATUS_DEFAULT ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.load_more_fail).setVisibility(status == STATUS_FAIL ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.load_more_end).setVisibility(status == STATUS_END ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(loadingText)) {
            ((TextView) itemView.findViewById(R.id.load_more_loading_text)).setText(loadingText);
        }
    }
}
