/*
 * Displays the flattened list that HelpActivity passes through replaceItems. Tapping an entry row
 * opens HelpDetailActivity with the entry's title, content and content type as extras. Header rows
 * get no click handling here.
 */
package com.norsarel.fanbeiapp.module.personal.help;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.HelpBean;
import com.norsarel.fanbeiapp.repository.json.HelpInterface;

/**
 * Shows one flat list that mixes topic headers and entry rows in a single row layout. bindDataViewHolder
 * chooses which half of the row to show from the item's class.
 */
public class HelpRvAdapter extends BaseLoadMoreAdapter<HelpInterface> {

    public HelpRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, HelpInterface item) {
        // The cast holds because createDataViewHolder builds only VH holders.
        VH vh = (VH) holder;
        if (item instanceof HelpBean.HelpListBean) {
            final HelpBean.HelpListBean helpListBean = (HelpBean.HelpListBean) item;
            // Each branch clears the text of the hidden half, because rows are recycled and a row
            // may have shown the other kind of item before.
            vh.mLlHelpTitle.setVisibility(View.VISIBLE);
            vh.mLlHelpContent.setVisibility(View.GONE);
            vh.mTvHelpTitle.setText(helpListBean.getTopicName());
            vh.mTvHelpContent.setText("");
        } else if (item instanceof HelpBean.HelpListBean.HelpContentListBean) {
            final HelpBean.HelpListBean.HelpContentListBean helpContentListBean = (HelpBean.HelpListBean.HelpContentListBean) item;
            vh.mLlHelpTitle.setVisibility(View.GONE);
            vh.mLlHelpContent.setVisibility(View.VISIBLE);
            vh.mTvHelpTitle.setText("");
            vh.mTvHelpContent.setText(helpContentListBean.getTitle());
            // A new listener is set on each bind, replacing the one from the row's previous item,
            // so the extras always match the entry now shown.
            vh.mLlHelpContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HelpDetailActivity.class);
                    // These keys must match those read in HelpDetailActivity.readIntentExtras,
                    // including the lower-case "contenttype".
                    intent.putExtra("title", helpContentListBean.getTitle());
                    intent.putExtra("content", helpContentListBean.getContent());
                    intent.putExtra("contenttype", helpContentListBean.getContenttype());
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is passed only so
        // the row's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_help, parent, false);
        return new VH(view);
    }

    @Override
    protected int getDataItemViewType(int position) {
        // Always 0, because headers and entries are told apart by class in bindDataViewHolder, not by view
        // type.
        return 0;
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_help_title)
        TextView mTvHelpTitle;
        @BindView(R.id.ll_help_title)
        LinearLayout mLlHelpTitle;
        @BindView(R.id.tv_help_content)
        TextView mTvHelpContent;
        @BindView(R.id.ll_help_content)
        LinearLayout mLlHelpContent;

        public VH(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from this row's view.
            ButterKnife.bind(this, itemView);
        }
    }
}
