/*
 * Fills a list with AreaList rows, each showing a label and an indicator view stretched to the
 * label's pixel width, and tracks one selected row by its name and district code together. A row
 * is drawn as selected only when both its name and its district code equal the stored pair, so two
 * rows that share a name but lie in different districts are told apart. A tap goes through
 * ItemClickListener, which calls selectItem to store the pair and redraw, then passes the position
 * to the registered OnItemClickListener. restoreSelection stores the pair without redrawing, and
 * clearSelection empties it so that no row matches.
 */
package com.norsarel.fanbeiapp.module.shangquantab.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.AreaList;

import java.util.List;

public class AreaAdapter extends ArrayAdapter<AreaList> {

    private Context context;
    private List<AreaList> itemList;
    private AreaList[] items;
    private int normalBackgroundRes;
    private int layoutMode;
    private float textSize;
    /**
     * Starts at -1 before any selection. getView marks rows by selectedName and
     * selectedDistrictCode, not by this index.
     */
    private int selectedPosition = -1;
    private OnItemClickListener itemClickListener;
    private int selectedColor = -1;
    private Drawable backgroundDrawable;
    /**
     * Together with selectedName, this identifies the selected row. Both start empty, and an empty
     * selectedName makes every row unselected in getView.
     */
    private String selectedDistrictCode = "";
    private String selectedName = "";

    public AreaAdapter(Context context,
                       List<AreaList> objects,
                       int selectedColorRes,
                       int viewBg,
                       int normalBackgroundRes) {
        super(context, R.string.no_data, objects);
        this.context = context;
        this.itemList = objects;
        // The colour and the drawable are resolved once from their resource ids, so every bind
        // reuses the same selectedColor.
        selectedColor = this.context.getResources().getColor(selectedColorRes);
        backgroundDrawable = this.context.getResources().getDrawable(viewBg);
        this.normalBackgroundRes = normalBackgroundRes;
    }

    /**
     * Looks the row up in itemList first and uses items only when itemList is null or too short. A
     * position at or past the end changes nothing and triggers no redraw: with 3 rows,
     * selectItem(5) keeps the old selection.
     */
    public void selectItem(int position) {
        if (itemList != null && position < itemList.size()) {
            selectedPosition = position;
            AreaList info = itemList.get(position);
            selectedName = info.getName();
            selectedDistrictCode = info.getDistrictcode();
            notifyDataSetChanged();
        } else if (items != null && position < items.length) {
            selectedPosition = position;
            AreaList info = items[position];
            selectedName = info.getName();
            selectedDistrictCode = info.getDistrictcode();
            notifyDataSetChanged();
        }
    }

    /**
     * Updates the name and the district code from the row at the position. Nothing is redrawn
     * here.
     */
    public void restoreSelection(int position) {
        selectedPosition = position;
        if (itemList != null && position < itemList.size()) {
            selectedName = itemList.get(position).getName();
            selectedDistrictCode = itemList.get(position).getDistrictcode();
        } else if (items != null && position < items.length) {
            selectedName = items[position].getName();
            selectedDistrictCode = items[position].getDistrictcode();
        }
    }

    /**
     * Emptying both values makes the non-empty check in getView fail for every row.
     * selectedPosition keeps its value, and rows already on screen keep their look until the
     * adapter next redraws.
     */
    public void clearSelection() {
        selectedDistrictCode = "";
        selectedName = "";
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
        // A row is inflated only when the list offers no recycled view. The holder is kept as the
        // view's tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_item1, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setTag(position);
        String name = "";
        String districtcode = "";
        // A position past the end of the list leaves name and code empty, so the row shows a blank
        // label. It can never be selected, because selectedName must be non-empty and equal to the
        // name.
        if (itemList != null) {
            if (position < itemList.size()) {
                name = itemList.get(position).getName();
                districtcode = itemList.get(position).getDistrictcode();
            }
        } else if (items != null && position < items.length) {
            name = items[position].getName();
            districtcode = items[position].getDistrictcode();
        }
        // Any label containing "不限" collapses to "不限", and the width is measured from the
        // displayed label.
        if (name.contains("不限")) {
            holder.text.setText("不限");
        } else {
            holder.text.setText(name);
        }
        // textSize is 0 until setTextSize is called, and it is applied in sp.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Indicator spans the width of the label text
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
        int width = measureTextWidth(holder.text, holder.text.getText().toString());
        layoutParams.width = width;
        holder.icon.setLayoutParams(layoutParams);
        // 选中状态
        if (!TextUtils.isEmpty(selectedName) && selectedName.equals(name)) {
            // When the name matches, the row's districtcode must also equal the stored one; an
            // empty code matches an empty stored code.
            if (TextUtils.equals(districtcode, selectedDistrictCode)) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.text.setTextColor(selectedColor);
            } else {
                // Same name but a different district code, for example one name listed under two
                // districts, leaves this row unselected.
                holder.icon.setVisibility(View.INVISIBLE);
                holder.text.setTextColor(context.getResources().getColor(R.color.text_gray3));
            }
        } else {
            // Each branch sets both visibility and colour because a recycled view still carries
            // the look of the row it last showed.
            holder.icon.setVisibility(View.INVISIBLE);
            holder.text.setTextColor(context.getResources().getColor(R.color.text_gray3));
        }
        // A new listener is made on each bind and captures this row's position, so a recycled view
        // reports the position it currently shows.
        convertView.setOnClickListener(new ItemClickListener(position));
        return convertView;
    }

    /**
     * Returns the width of the tight pixel bounds of the text under the view's Paint. That Paint
     * already carries the size set in getView, so the width follows textSize. An empty label gives
     * 0, so the indicator has no width.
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
     * Caches the label view and the indicator view of one inflated choose_item1 row.
     */
    class ViewHolder {

        TextView text;
        View icon;

        ViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.content_text);
            icon = view.findViewById(R.id.right_icon);
        }
    }

    /**
     * selectItem stores the name and code and redraws before the outside listener is called, so
     * the list is marked first. The outside listener is still called when selectItem ignored an
     * out-of-range position.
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
