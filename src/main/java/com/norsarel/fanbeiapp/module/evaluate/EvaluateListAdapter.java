/*
 * Turns CommentBean items into rows, each with an avatar, a name, a time, optional text, a
 * satisfaction badge and an optional photo grid. It builds on BaseLoadMoreAdapter, which holds the
 * item list and the load-more footer. All data rows share one view type. Each row's photos get a
 * fresh ImageListAdapter, which reports taps through the listener the activity supplies.
 */
package com.norsarel.fanbeiapp.module.evaluate;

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
import com.norsarel.fanbeiapp.repository.json.CommentListBean;

public class EvaluateListAdapter extends BaseLoadMoreAdapter<CommentListBean.CommentBean>{


    /**
     * Handed to every row's image adapter, so taps on any row's photos reach one handler.
     */
    private ImageClickListener imageListener;

    EvaluateListAdapter(Context context,ImageClickListener listener) {
        super(context);
        imageListener = listener;
    }

    @Override
    protected int getDataItemViewType(int position) {
        // Every data row uses type 0, so createDataViewHolder does not check viewType.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateHolder(LayoutInflater.from(context).inflate(R.layout.item_evaluate_layout, parent, false));
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, CommentListBean.CommentBean evaluateItem) {
        EvaluateHolder _holder = (EvaluateHolder) holder;
        // face is turned into a full URL, and if loading fails Glide shows the default head
        // drawable instead.
        String url = CommonUtils.buildFullUrl(evaluateItem.getFace());
        Glide.with(context)
                .load(url)
                .error(R.drawable.icon_default_head_info)
                .into(_holder.userIcon);
        // The alias is shown when present; an empty or null alias falls back to the mobile number.
        String name = TextUtils.isEmpty(evaluateItem.getAlias()) ? evaluateItem.getMobile():evaluateItem.getAlias();
        _holder.userName.setText(name);
        String time  = DateFormatUtils.formatCompactTime(evaluateItem.getTime());
        _holder.evaluateTime.setText(time);
        // Empty text hides the view. The else branch sets VISIBLE again because a recycled holder
        // may arrive with the view hidden.
        if (TextUtils.isEmpty(evaluateItem.getComment())){
            _holder.evaluateContent.setVisibility(View.GONE);
        }else {
            _holder.evaluateContent.setVisibility(View.VISIBLE);
            _holder.evaluateContent.setText(evaluateItem.getComment());
        }
        // The star is matched as an exact string: "5.00" gives satisfied, "3.00" gives commonly,
        // and any other value, including null or "5", gives dissatisfied.
        if (TextUtils.equals(evaluateItem.getStar(),"5.00")){
            _holder.evaluateSatisfied.setImageResource(R.drawable.text_satisfied);
        }else if (TextUtils.equals(evaluateItem.getStar(),"3.00")){
            _holder.evaluateSatisfied.setImageResource(R.drawable.text_commonly);
        }else {
            _holder.evaluateSatisfied.setImageResource(R.drawable.text_dissatisfied);
        }
        // A row with no images hides the grid. Otherwise a new adapter for that item's images is
        // set on every bind.
        if (evaluateItem.getImgs().size() == 0){
            _holder.evaluateGridview.setVisibility(View.GONE);
        }else {
            _holder.evaluateGridview.setVisibility(View.VISIBLE);
            _holder.evaluateGridview.setAdapter(new ImageListAdapter(evaluateItem.getImgs(),context,imageListener));
        }
    }


    class  EvaluateHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.user_icon)CircleImageViewWithStroke userIcon;
        @BindView(R.id.user_name)TextView userName;
        @BindView(R.id.evaluate_content)TextView evaluateContent;
        @BindView(R.id.evaluate_time)TextView evaluateTime;
        @BindView(R.id.evaluate_satisfied)ImageView evaluateSatisfied;
        @BindView(R.id.evaluate_gridview)RecyclerView evaluateGridview;
        EvaluateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The layout manager and spacing decoration are set once per holder here, not on each
            // bind, so rebinding never adds a second decoration. The grid has 3 columns, and the
            // decoration gets 10 dp and the white color.
            evaluateGridview.setLayoutManager(new GridLayoutManager(context,3));
            evaluateGridview.addItemDecoration(new GridSpacingItemDecoration(context, DensityUtil.dpToPx(context,10.0F), ContextCompat.getColor(context,R.color.white)));
        }
    }
}
