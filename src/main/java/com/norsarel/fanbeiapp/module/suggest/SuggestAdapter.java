/*
 * Renders the user's past feedback entries as a list. Each row shows the content, a dotted date,
 * an optional support reply and a three-column grid of attachment images. BaseLoadMoreAdapter
 * holds the items and calls createDataViewHolder and bindDataViewHolder, and every data row uses
 * the single view type 0. Each holder sets up its image grid once, and each bind swaps in a fresh
 * image adapter.
 */
package com.norsarel.fanbeiapp.module.suggest;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.widget.recycler.GridSpacingItemDecoration;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.ImageListAdapter;
import com.norsarel.fanbeiapp.repository.json.FeedbackAttachmentFiles;
import com.norsarel.fanbeiapp.repository.json.SuggestInfo;
import com.rentato.shiningwhitelibrary.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SuggestAdapter extends BaseLoadMoreAdapter<SuggestInfo> {

    public SuggestAdapter(Context context) {
        super(context);
    }


    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, SuggestInfo item) {
        SuggestHolder suggestHolder = (SuggestHolder) holder;
        String content = item.getContent();
        String data = item.getCreateTime();
        // The first eight characters of createTime are read as year, month and day, e.g.
        // "12345678..." becomes "1234.56.78"; a null or shorter value throws from substring.
        String createTime = data.substring(0, 4) + "." + data.substring(4, 6) + "." + data.substring(6, 8);
        String msgContent = item.getMsgContent();
        suggestHolder.tv_info.setText(content);
        suggestHolder.tv_date.setText(createTime);
        // Both branches set the text, so a recycled holder never keeps the reply from an earlier
        // row.
        if (TextUtils.isEmpty(msgContent)) {
            suggestHolder.tv_reply.setText("");
        } else {
            suggestHolder.tv_reply.setText("[客服反馈]:" + msgContent);
        }
        // Only file names are passed to the image adapter; attFlList must be non-null here, or
        // size() throws.
        List<FeedbackAttachmentFiles> list = item.getAttFlList();
        List<String> listImgs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i).getFileNm();
            listImgs.add(s);
        }
        suggestHolder.ll_imgs.setAdapter(new ImageListAdapter(listImgs, context, null));
        // Visibility is set both ways for the same recycling reason, and rows without attachments
        // hide the grid.
        if(listImgs.size()==0){
            suggestHolder.ll_imgs.setVisibility(View.GONE);
        }else{
            suggestHolder.ll_imgs.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_lv_suggest, parent, false);

        SuggestHolder holder = new SuggestHolder(view);
        return holder;
    }

    /**
     * An inner rather than static class, so it can use the adapter's context for the grid layout
     * and spacing.
     */
    class SuggestHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_reply)
        TextView tv_reply;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.evaluate_gridview)
        RecyclerView ll_imgs;

        public SuggestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Layout manager and divider are set once per holder. Adding the decoration in
            // bindDataViewHolder would stack another divider on every rebind.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            ll_imgs.setLayoutManager(gridLayoutManager);
            ll_imgs.addItemDecoration(
                    new GridSpacingItemDecoration(
                            context,
                            UiUtils.dp2px(context, 10.0F),
                            ContextCompat.getColor(context, R.color.bg_gray1)));

        }
    }

}
