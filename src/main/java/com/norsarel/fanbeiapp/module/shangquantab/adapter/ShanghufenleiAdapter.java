/*
 * Fills a list with ShanghufenleiInfo rows, each showing a label and an indicator sized to the
 * label, and marks every row whose name equals the stored selectedName. Selection changes only the
 * text colour and the indicator's visibility. A tap calls selectItem, which stores the name and
 * redraws, then hands the position to the registered OnItemClickListener. restoreSelection stores
 * the name without a redraw, for setting the mark before the list is shown.
 */
package com.norsarel.fanbeiapp.module.shangquantab.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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

public class ShanghufenleiAdapter extends ArrayAdapter<ShanghufenleiInfo> {

    private Context context;
    private List<ShanghufenleiInfo> itemList;
    private ShanghufenleiInfo[] items;
    private int normalBackgroundRes;
    private float textSize;
    private int selectedPosition = -1;
    private OnItemClickListener itemClickListener;
    /**
     * Starts empty, so an empty row name, which also occurs for out-of-range positions, equals it
     * and is drawn selected until a real selection is made.
     */
    private String selectedName = "";
    private int selectedColor = -1;
    private Drawable backgroundDrawable;

    public ShanghufenleiAdapter(Context context, List<ShanghufenleiInfo> objects, int selectedColorRes, int
            viewBg, int normalBackgroundRes) {
        super(context, R.string.no_data, objects);
        this.context = context;
        this.itemList = objects;
        // The selected colour is resolved once here and reused on every bind.
        selectedColor = this.context.getResources().getColor(selectedColorRes);
        backgroundDrawable = this.context.getResources().getDrawable(viewBg);
        this.normalBackgroundRes = normalBackgroundRes;
    }

    /**
     * Checks itemList first, then items. A position that fits neither leaves the previous
     * selection in place and does not redraw.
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
     * Like selectItem but without notifyDataSetChanged. The index is stored even when the position
     * is out of range.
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

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // Inflates choose_item only for a fresh row and caches its views in a holder kept as the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = "";
        // With itemList present but too short, name stays empty and the row shows a blank label.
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
        // Until setTextSize is called, textSize is 0 sp.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Indicator spans the width of the label text
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
        int width = measureTextWidth(holder.text, holder.text.getText().toString());
        layoutParams.width = width;
        holder.icon.setLayoutParams(layoutParams);
        // Both branches set colour and visibility so that a recycled view does not keep the
        // previous row's mark.
        if (selectedName != null && selectedName.equals(name)) {
            holder.text.setTextColor(selectedColor);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.text.setTextColor(context.getResources().getColor(R.color.text_gray3));
            holder.icon.setVisibility(View.INVISIBLE);
        }
        // The listener captures the bound position, so the click reports the row this view
        // currently shows.
        convertView.setOnClickListener(new ShanghufenleiAdapter.ItemClickListener(position));
        return convertView;
    }

    /**
     * Reads the tight bounds of the text from the TextView's Paint, which already holds the size
     * set above. An empty label measures 0 wide.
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
     * Ordering: the adapter stores the name and redraws before the outside listener is told, so
     * the mark is already set when the listener runs.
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

    /**
     * Caches the label and indicator of one choose_item row.
     */
    class ViewHolder {

        TextView text;
        ImageView icon;

        ViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.choose_left_tv);
            icon = (ImageView) view.findViewById(R.id.left_icon);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
