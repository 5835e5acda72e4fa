/*
 * Shows String items of a load-more RecyclerView list as rows, each with a label and an indicator
 * sized to the label, and marks the row whose string equals the stored selectedName. Every item
 * uses a single view type and the choose_item1 layout. A tap creates no copy of the data: the
 * click listener made at bind time passes its position and text to setSelected, which stores them
 * and redraws, then the outside listener gets the position. restoreSelected stores the same pair
 * without redrawing.
 */
package com.norsarel.fanbeiapp.module.shangquantab.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;

public class TextStringAdapter extends BaseLoadMoreAdapter<String> {

    private BaseLoadMoreAdapter.OnItemClickListener itemClickListener;

    private int itemStyle;
    private float textSize;
    /**
     * Starts at -1. Binding marks rows by selectedName, not by this index.
     */
    private int selectedPosition = -1;
    private int selectedColor = -1;
    private Drawable backgroundDrawable;
    /**
     * Starts empty, so an empty string item matches and is drawn selected before any selection is
     * made.
     */
    private String selectedName = "";

    public TextStringAdapter(Context context, int selectedColorRes, int viewBg, int itemStyle) {
        super(context);
        // context comes from the base class constructor, so super(context) must run first for
        // these lookups to work.
        selectedColor = this.context.getResources().getColor(selectedColorRes);
        backgroundDrawable = this.context.getResources().getDrawable(viewBg);
        this.itemStyle = itemStyle;
    }

    @Override
    protected int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_item1, parent, false);
        return new TextHolder(view);
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, String name) {
        if (holder instanceof TextHolder) {
            TextHolder textHolder = (TextHolder) holder;
            // Any label containing "不限" is shown as just "不限". The indicator width below is
            // measured from the shown label.
            if (name.contains("不限")) {
                textHolder.contentText.setText("不限");
            } else {
                textHolder.contentText.setText(name);
            }
            textHolder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Indicator spans the width of the label text
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textHolder.rightIcon.getLayoutParams();
            int width = measureTextWidth(textHolder.contentText, textHolder.contentText.getText().toString());
            layoutParams.width = width;
            textHolder.rightIcon.setLayoutParams(layoutParams);
            // Each branch sets both visibility and colour, because a recycled holder keeps the
            // previous row's look.
            if (selectedName == null || !selectedName.equals(name)) {
                textHolder.rightIcon.setVisibility(View.INVISIBLE);
                textHolder.contentText.setTextColor(context.getResources().getColor(R.color.text_gray3));
            } else {
                textHolder.rightIcon.setVisibility(View.VISIBLE);
                textHolder.contentText.setTextColor(selectedColor);
            }
            // The position comes from the holder's layout position read at bind time, since this
            // method receives only the item.
            int layoutPosition = holder.getLayoutPosition();
            // The listener captures the raw item string, so the stored selectedName is compared
            // with raw items even when the label shown was shortened.
            textHolder.itemView.setOnClickListener(new TextItemClickListener(layoutPosition, name));
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Width of the text's tight pixel bounds under the label's Paint, which already holds the sp
     * size set above. An empty label gives 0.
     */
    private int measureTextWidth(TextView textView, String text) {
        Paint paint = textView.getPaint();
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    /**
     * Stores the position and name and redraws every row so that the old mark is cleared.
     */
    public void setSelected(int position, String name) {
        this.selectedPosition = position;
        this.selectedName = name;
        notifyDataSetChanged();
    }

    /**
     * Same as setSelected without notifyDataSetChanged. Rows already bound change only on the next
     * redraw.
     */
    public void restoreSelected(int position, String name) {
        this.selectedPosition = position;
        this.selectedName = name;
    }

    class TextHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_text)
        TextView contentText;
        @BindView(R.id.right_icon)
        ImageView rightIcon;

        TextHolder(View view) {
            super(view);
            // Fills contentText and rightIcon through ButterKnife, which fails if either view is
            // absent from the row.
            ButterKnife.bind(this, view);
        }
    }

    class TextItemClickListener implements android.view.View.OnClickListener {

        int position;
        String text;

        TextItemClickListener(int position, String text) {
            this.position = position;
            this.text = text;
        }

        /**
         * The selection is stored and redrawn before the outside listener runs, and the listener
         * receives the captured layout position.
         */
        @Override
        public void onClick(android.view.View v) {
            selectedPosition = position;
            setSelected(selectedPosition, text);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, selectedPosition);
            }
        }
    }

    public void setOnItemClickListener(BaseLoadMoreAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
