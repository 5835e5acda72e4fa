/*
 * Fills a list with DistrictList rows, each showing a label and an indicator sized to the label,
 * and marks the row whose name equals the stored selectedName. Matching is by name only, so every
 * row carrying that name is marked. The marked row gets the viewBg drawable as its label
 * background, the selected colour and a visible indicator. Other rows get the normalBackgroundRes
 * drawable and the gray colour. Taps call selectItem, which stores the name and redraws, before
 * the outside OnItemClickListener gets the position. restoreSelection stores the name without
 * redrawing.
 */
package com.norsarel.fanbeiapp.module.shangquantab.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.DistrictList;

import java.util.List;

public class DistrictAdapter extends ArrayAdapter<DistrictList> {

    private Context context;
    private List<DistrictList> itemList;
    private DistrictList[] items;
    private int normalBackgroundRes;
    private int layoutMode;
    private float textSize;
    private int selectedPosition = -1;
    private OnItemClickListener itemClickListener;
    /**
     * Starts empty. getView only rejects null, so before any selection a row whose name is empty
     * matches and is drawn as selected.
     */
    private String selectedName = "";
    private int selectedColor = -1;
    /**
     * Background for the selected row's label. Unselected rows load the normalBackgroundRes
     * drawable on each bind instead.
     */
    private Drawable backgroundDrawable;

    public DistrictAdapter(Context context,
                           List<DistrictList> objects,
                           int selectedColorRes,
                           int viewBg,
                           int normalBackgroundRes) {
        super(context, R.string.no_data, objects);
        this.context = context;
        this.itemList = objects;
        selectedColor = this.context.getResources().getColor(selectedColorRes);
        backgroundDrawable = this.context.getResources().getDrawable(viewBg);
        this.normalBackgroundRes = normalBackgroundRes;
    }

    /**
     * Prefers itemList and falls back to items. An index at or past the end of both leaves the
     * stored name alone and skips the redraw.
     */
    public void selectItem(int position) {
        if (itemList != null && position < itemList.size()) {
            selectedPosition = position;
            selectedName = itemList.get(position).getName();
            notifyDataSetChanged();
        } else if (items != null && position < items.length) {
            selectedPosition = position;
            selectedName = items[position].getName();
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the index and the name but does not call notifyDataSetChanged. Rows already drawn
     * change only on the next redraw.
     */
    public void restoreSelection(int position) {
        selectedPosition = position;
        if (itemList != null && position < itemList.size()) {
            selectedName = itemList.get(position).getName();
        } else if (items != null && position < items.length) {
            selectedName = items[position].getName();
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated from choose_item only when no recycled view is offered. Otherwise the
        // cached holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setTag(position);
        String name = "";
        // When the position is past the end of the list, name stays empty and the label is blank.
        if (itemList != null) {
            if (position < itemList.size()) {
                name = itemList.get(position).getName();
            }
        } else if (items != null && position < items.length) {
            name = items[position].getName();
        }
        // Any label containing "不限" collapses to "不限", and the width is measured from the
        // displayed label.
        if (name.contains("不限")) {
            holder.text.setText("不限");
        } else {
            holder.text.setText(name);
        }
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Indicator spans the width of the label text
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
        int width = measureTextWidth(holder.text, holder.text.getText().toString());
        layoutParams.width = width;
        holder.icon.setLayoutParams(layoutParams);
        // Each branch sets background, colour and visibility, because recycled views keep whatever
        // the previous row set.
        if (selectedName != null && selectedName.equals(name)) {
            holder.text.setBackgroundDrawable(backgroundDrawable);
            holder.text.setTextColor(selectedColor);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.text.setBackgroundDrawable(context.getResources().getDrawable(normalBackgroundRes));
            holder.text.setTextColor(context.getResources().getColor(R.color.text_gray3));
            holder.icon.setVisibility(View.INVISIBLE);
        }
        // The listener captures this bind's position, so a click reports the row the view shows
        // now.
        convertView.setOnClickListener(new ItemClickListener(position));
        return convertView;
    }

    /**
     * Measures the tight bounds of the text under the TextView's Paint, which already reflects the
     * sp size set above. An empty string yields 0.
     */
    private int measureTextWidth(TextView textView, String text) {
        Paint paint = textView.getPaint();
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * Holds the label and the indicator found in a choose_item row.
     */
    class ViewHolder {

        TextView text;
        ImageView icon;

        ViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.choose_left_tv);
            icon = (ImageView) view.findViewById(R.id.left_icon);
        }
    }

    /**
     * The click first stores and redraws through selectItem, then notifies the outside listener
     * with the same position.
     */
    class ItemClickListener implements View.OnClickListener {

        int position;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            selectedPosition = position;
            selectItem(selectedPosition);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, selectedPosition);
            }
        }
    }
}
