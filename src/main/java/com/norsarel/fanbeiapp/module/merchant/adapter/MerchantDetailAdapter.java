/*
 * Shows a mixed list of MerchantTemporary items: comments, merchants, a comment footer and a
 * preferred block. Each item's getmType() picks the view type, and createDataViewHolder builds the
 * matching holder. bindDataViewHolder casts the item according to the holder type, so type 0 items
 * must be CommentListBean.CommentBean and type 1 items MerchantInfoEntiy. Merchant rows are bound
 * by a shared MerchantListAdapterView, and the one ImageClickListener receives merchant and footer
 * taps and is also handed to each comment's image adapter.
 */
package com.norsarel.fanbeiapp.module.merchant.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.utils.CommonUtils;
import com.telterel.utils.DateFormatUtils;
import com.telterel.utils.DensityUtil;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.widget.recycler.GridSpacingItemDecoration;
import com.telterel.widget.customimageview.CircleImageViewWithStroke;
import com.bumptech.glide.Glide;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.ImageClickListener;
import com.norsarel.fanbeiapp.module.ImageListAdapter;
import com.norsarel.fanbeiapp.module.MerchantListAdapterView;
import com.norsarel.fanbeiapp.module.merchant.temporarydata.MerchantTemporary;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;

import java.util.ArrayList;

public class MerchantDetailAdapter extends BaseLoadMoreAdapter<MerchantTemporary> {

    /**
     * A single instance, built in the constructor, binds every merchant row.
     */
    private MerchantListAdapterView merchantAdapterView = null;
    /**
     * Holds the same context given to super. The inner holders read it for inflation, image
     * loading and grid setup.
     */
    private Context context3;
    private ImageClickListener listener;

    public MerchantDetailAdapter(Context context, ImageClickListener listener) {
        super(context);
        this.context3 = context;
        this.listener = listener;
        merchantAdapterView = new MerchantListAdapterView(context3);
    }

    @Override
    protected int getDataItemViewType(int position) {
        // The type comes from the item itself; createDataViewHolder builds holders only for 0 to 3
        // and returns null for any other value.
        return getData().get(position).getmType();
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // Types 0 and 1 are inflated with no parent, so the root's layout_ attributes are
                // not applied. Types 2 and 3 inflate against parent without attaching.
                holder = new MerchantDetailAdapter.EvaluateHolder(View.inflate(context3,
                        R.layout.item_evaluate_layout, null));
                break;
            case 1:
                holder = new MerchantListAdapterView.MerchantViewHolder(View.inflate(context3,
                        R.layout.adapter_shanghusearchresult, null));
                break;
            case 2:
                holder = new MerchantDetailAdapter.CommentFooterHolder(LayoutInflater.from(context3)
                        .inflate(R.layout.comment_footer_ly,parent,false));
                break;
            case 3:
                holder = new MerchantDetailAdapter.PreferredHolder(LayoutInflater.from(context3)
                        .inflate(R.layout.preferred_ly,parent,false));
                break;
        }
        return holder;
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, MerchantTemporary item) {
        // The branch is chosen by holder class, not by item class, so an item whose type does not
        // match its class throws ClassCastException here.
        if (holder instanceof MerchantDetailAdapter.EvaluateHolder) {
            bindEvaluate((MerchantDetailAdapter.EvaluateHolder) holder, (CommentListBean
                    .CommentBean) item);
        } else if (holder instanceof MerchantListAdapterView.MerchantViewHolder) {
            MerchantListAdapterView.MerchantViewHolder holder1 = (MerchantListAdapterView.MerchantViewHolder) holder;
            final MerchantInfoEntiy merchantInfo = (MerchantInfoEntiy) item;
            merchantAdapterView.bindMerchant(holder1, merchantInfo);
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The merchant number of the tapped item is sent through onPhotoChanged.
                    listener.onPhotoChanged(merchantInfo.getMerchantno());
                }
            });
        } else if (holder instanceof MerchantDetailAdapter.CommentFooterHolder){
            // A footer tap asks the listener to refresh. PreferredHolder rows match no branch and
            // get no binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRefresh();
                }
            });
        }
    }

    private void bindEvaluate(MerchantDetailAdapter.EvaluateHolder holder,
                              CommentListBean.CommentBean commentData) {
        // The avatar path is expanded to a full URL and loaded with Glide; a failed load shows the
        // default head icon.
        String url = CommonUtils.buildFullUrl(commentData.getFace());
        Glide.with(context3).load(url)
                .error(R.drawable.icon_default_head_info)
                .into(holder.user_icon);


        // An empty or null alias falls back to the mobile number.
        String name = TextUtils.isEmpty(commentData.getAlias()) ? commentData.getMobile() :
                commentData.getAlias();
        holder.user_name.setText(name);
        String date = DateFormatUtils.formatCompactTime(commentData.getTime());
        holder.evaluate_time.setText(date);
        // The content view is hidden for an empty comment and made visible again otherwise,
        // because a recycled row may have been hidden by an earlier item.
        if (TextUtils.isEmpty(commentData.getComment())) {
            holder.evaluate_content.setVisibility(View.GONE);
        } else {
            holder.evaluate_content.setVisibility(View.VISIBLE);
            holder.evaluate_content.setText(commentData.getComment());
        }

        String star = commentData.getStar();
        // Only the exact strings "5.00" and "3.00" select the satisfied and commonly images. Any
        // other value, such as "4.00" or null, shows the dissatisfied image.
        if (TextUtils.equals(star, "5.00")) {
            holder.evaluate_satisfied.setImageResource(R.drawable.text_satisfied);
        } else if (TextUtils.equals(star, "3.00")) {
            holder.evaluate_satisfied.setImageResource(R.drawable.text_commonly);
        } else {
            holder.evaluate_satisfied.setImageResource(R.drawable.text_dissatisfied);
        }

        // getImgs() must not be null. Its URLs are copied into a new list, and a fresh
        // ImageListAdapter is set at each bind, so a recycled row drops the previous comment's
        // images.
        ArrayList<String> bitmapUrls = new ArrayList<>();
        bitmapUrls.addAll(commentData.getImgs());
        ImageListAdapter adapter = new ImageListAdapter(bitmapUrls, context3, listener);
        holder.evaluate_gridview.setAdapter(adapter);
        // The grid keeps its adapter but is hidden when the comment has no images.
        if (commentData.getImgs().size() == 0) {
            holder.evaluate_gridview.setVisibility(View.GONE);
        } else {
            holder.evaluate_gridview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one comment row. It is an inner class so its constructor can use the outer adapter's
     * context3.
     */
    class EvaluateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_icon)
        CircleImageViewWithStroke user_icon;
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.evaluate_content)
        TextView evaluate_content;
        @BindView(R.id.evaluate_time)
        TextView evaluate_time;
        @BindView(R.id.evaluate_satisfied)
        ImageView evaluate_satisfied;
        @BindView(R.id.evaluate_gridview)
        RecyclerView evaluate_gridview;

        public EvaluateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sets three columns and a 10dp white spacing decoration once per holder. Adding the
            // decoration at bind time would stack another one each time the row is reused.
            evaluate_gridview.setLayoutManager(new GridLayoutManager(context3, 3));
            evaluate_gridview.addItemDecoration(new GridSpacingItemDecoration(context3, DensityUtil
                    .dpToPx(context3, 10.0F), ContextCompat.getColor(context3, R.color.white)));
        }
    }

    /**
     * Holds the preferred block; it has no fields, and bindDataViewHolder does nothing for it.
     */
    class PreferredHolder extends RecyclerView.ViewHolder{

        public PreferredHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the comment footer; its click handler is attached at bind time.
     */
    class CommentFooterHolder extends RecyclerView.ViewHolder{

        public CommentFooterHolder(View itemView) {
            super(itemView);
        }
    }
}
