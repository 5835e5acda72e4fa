/*
 * Fills a list with ShanghufenleiInfo child rows, each showing a label and an indicator sized to
 * the label, and tracks the selected row by its name and its parent number together. A row is
 * marked only when the stored name and the stored parent code are both non-empty and both equal
 * the row's values. So the same name under two parents is told apart, and a row with an empty
 * parent number is never marked. Taps call selectItem, which stores the pair and redraws, then
 * forward the position to the OnItemClickListener. restoreSelection stores without redrawing, and
 * clearSelection empties the pair so that nothing matches.
 */
package com.norsarel.fanbeiapp.module.shangquantab.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiInfo;

import java.util.List;

public class ShanghufenleiChildAdapter extends ArrayAdapter<ShanghufenleiInfo> {

    private Context context;
    private List<ShanghufenleiInfo> itemList;
    private ShanghufenleiInfo[] items;
    private float textSize;
    private OnItemClickListener itemClickListener;
    private int selectedColor = -1;
    private int selectedPosition = -1;
    private String selectedName = "";
    /**
     * Pairs with selectedName to identify the selected row. Unlike a plain name match, an empty
     * value here means no row can be marked.
     */
    private String selectedParentCode = "";

    public ShanghufenleiChildAdapter(Context context, List<ShanghufenleiInfo> objects,
                                     int selectedColorRes,
                                     int viewBg,
                                     int itemBackground) {
        super(context, R.string.no_data, objects);
        this.context = context;
        this.itemList = objects;
        // Only the selected colour is kept from the constructor arguments. It is resolved once and
        // reused for every marked row.
        selectedColor = this.context.getResources().getColor(selectedColorRes);
    }

    /**
     * Looks in itemList, then in items. A position past the end of both keeps the old pair and
     * skips the redraw: with 4 rows, selectItem(4) does nothing.
     */
    public void selectItem(int position) {
        if (itemList != null && position < itemList.size()) {
            selectedPosition = position;
            ShanghufenleiInfo info = itemList.get(position);
            selectedName = info.getName();
            selectedParentCode = info.getParentno();
            notifyDataSetChanged();
        } else if (items != null && position < items.length) {
            selectedPosition = position;
            ShanghufenleiInfo info = items[position];
            selectedName = info.getName();
            selectedParentCode = info.getParentno();
            notifyDataSetChanged();
        }
    }

    /**
     * Updates the name and the parent code from the row at the position. There is no redraw
     * here.
     */
    public void restoreSelection(int position) {
        selectedPosition = position;
        if (itemList != null && position < itemList.size()) {
            selectedName = itemList.get(position).getName();
            selectedParentCode = itemList.get(position).getParentno();
        } else if (items != null && position < items.length) {
            selectedName = items[position].getName();
            selectedParentCode = items[position].getParentno();
        }
    }

    /**
     * After this, the non-empty name check in getView fails for every row. selectedPosition is
     * untouched, and visible rows update only on the next redraw.
     */
    public void clearSelection() {
        selectedName = "";
        selectedParentCode = "";
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated from choose_item1 only when nothing is recycled. Its holder is
            // kept as the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_item1, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setTag(position);
        String name = "";
        String parentno = "";
        // Out-of-range positions leave both name and parentno empty, so the row is blank and
        // unmarked.
        if (itemList != null) {
            if (position < itemList.size()) {
                name = itemList.get(position).getName();
                parentno = itemList.get(position).getParentno();
            }
        } else if (items != null && position < items.length) {
            name = items[position].getName();
            parentno = items[position].getParentno();
        }
        // Any label containing "全部" collapses to "全部", and the width is measured from the
        // displayed label.
        if (name.contains("全部")) {
            holder.text.setText("全部");
        } else {
            holder.text.setText(name);
        }
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Indicator spans the width of the label text
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
        int width = measureTextWidth(holder.text, holder.text.getText().toString());
        layoutParams.width = width;
        holder.icon.setLayoutParams(layoutParams);
        // 选中状态
        if (!TextUtils.isEmpty(selectedName) && selectedName.equals(name)) {
            // A matching name with a different parent number, for example one child name listed
            // under two parents, stays unmarked. So does an empty stored parent code.
            if (!TextUtils.isEmpty(selectedParentCode) && parentno.equals(selectedParentCode)) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.text.setTextColor(selectedColor);
            } else {
                holder.icon.setVisibility(View.INVISIBLE);
                holder.text.setTextColor(context.getResources().getColor(R.color.text_gray3));
            }
        } else {
            // Each branch sets both visibility and colour because recycled views keep the previous
            // row's look.
            holder.icon.setVisibility(View.INVISIBLE);
            holder.text.setTextColor(context.getResources().getColor(R.color.text_gray3));
        }
        // The listener captures the bound position, so a click on a recycled view reports its
        // current row.
        convertView.setOnClickListener(new ItemClickListener(position));
        return convertView;
    }

    /**
     * Returns the pixel width of the text's tight bounds under the label's Paint, which already
     * carries the sp size set above. An empty label gives 0.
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

    /**
     * Caches the content_text label and the right_icon indicator of one choose_item1 row.
     */
    class ViewHolder {

        TextView text;
        ImageView icon;

        ViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.content_text);
            icon = (ImageView) view.findViewById(R.id.right_icon);
        }
    }

    /**
     * selectItem runs before the outside listener, so the pair is stored and the list redrawn
     * first. The listener is called even when the position was out of range.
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

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
