/*
 * Builds a two-column merchant category picker, with parent categories on the left and their child
 * categories on the right. initView inflates the layout and passes the categories stored in
 * AppPrefs to setData. setData rebuilds the left list with a synthetic "全部" row at index 0 and
 * indexes each parent's children by row position. Tapping a left row refills the shared childList
 * and records selectedParent. Tapping a right row reports to the OnSelectListener either that
 * child or, for a "全部" entry, the recorded parent.
 */
package com.norsarel.fanbeiapp.module.shangquantab;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telterel.config.AppPrefs;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.shangquantab.adapter.ShanghufenleiAdapter;
import com.norsarel.fanbeiapp.module.shangquantab.adapter.ShanghufenleiChildAdapter;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiInfo;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiList;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CategoryPopup extends LinearLayout {
    private Context context;
    private ListView parentListView;
    private ListView childListView;
    private ShanghufenleiChildAdapter childAdapter;
    private ShanghufenleiAdapter parentAdapter;
    private OnSelectListener selectListener;

    /**
     * Holds the last list given to setData or setFenleiList; setData reads and indexes it, while
     * the setter alone rebuilds nothing.
     */
    private List<ShanghufenleiList> fenleiList;
    // parent category whose children are currently shown
    private ShanghufenleiInfo selectedParent;
    private List<ShanghufenleiInfo> parentList = new ArrayList<>();
    private LinkedList<ShanghufenleiInfo> childList = new LinkedList<>();
    /**
     * Keyed by left row index: key 0 holds the synthetic row's single entry and key i + 1 holds
     * the children of fenleiList element i.
     */
    private SparseArray<LinkedList<ShanghufenleiInfo>> childListByParent = new SparseArray<>();
    private int parentPosition = 0;
    /**
     * Starts at 1, pointing past the "全部" entry that heads each parent's child list.
     */
    private int blockPosition = 1;
    private String showText = "全部";

    public CategoryPopup(Context context) {
        super(context);
    }

    /**
     * childList is emptied first so that the rows setData adds are the only ones shown.
     */
    public void initView(Context context, boolean needRefresh) {
        childList.clear();
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_region, this, true);
        parentListView = (ListView) this.findViewById(R.id.listView);
        parentListView.setVerticalScrollBarEnabled(false);
        childListView = (ListView) this.findViewById(R.id.listView2);
        childListView.setVerticalScrollBarEnabled(false);
        setData(context, AppPrefs.getCategories());
    }

    /**
     * save category data
     */
    public void setData(Context context, List<ShanghufenleiList> data) {

        // The list is kept by reference, not copied; a null list leaves a single "全部" parent row
        // and no child lists.
        this.fenleiList = data;
        parentList.clear();
        childListByParent.clear();
        if (this.fenleiList != null) {
            // add all categories
            parentList.add(new ShanghufenleiInfo("", "全部", "ROOT", "", ""));
            LinkedList<ShanghufenleiInfo> items = new LinkedList<>();
            items.add(new ShanghufenleiInfo("", "全部", "", "", ""));
            childListByParent.put(0, items);
            for (int i = 0; i < this.fenleiList.size(); i++) {
                ShanghufenleiList category = this.fenleiList.get(i);
                ShanghufenleiInfo items2 = new ShanghufenleiInfo(category.getCategoryno(), category.getName(),
                        category.getParentno(), category.getHot(), category.getStatus());
                parentList.add(items2);
                LinkedList<ShanghufenleiInfo> items3 = new LinkedList<>();
                // Each child list starts with a "全部" entry whose third field is the parent's
                // category number, followed by the entries of getList, which must not be null.
                items3.add(new ShanghufenleiInfo("", "全部", category.getCategoryno(), "", ""));
                List<ShanghufenleiInfo> childs = category.getList();
                for (int j = 0; j < childs.size(); j++) {
                    items3.add(childs.get(j));
                }
                childListByParent.put(i + 1, items3);
            }
        } else {
            parentList.clear();
            parentList.add(new ShanghufenleiInfo("", "全部", "", "", ""));
        }
        parentAdapter = new ShanghufenleiAdapter(context, parentList, R.color.c_f94e4e, R.drawable.choose_item_selector, R.drawable.choose_eara_item_selector);
        parentAdapter.setTextSize(14);

        parentAdapter.restoreSelection(parentPosition);
        parentListView.setAdapter(parentAdapter);
        parentAdapter.setOnItemClickListener(new ShanghufenleiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With null data the map is empty, so no left tap does anything.
                if (position < childListByParent.size()) {
                    // Row 0 reports a fresh "全部" info with empty fields at once and empties the
                    // right column; other rows only repopulate the right column and wait for a
                    // right-hand tap.
                    if (position == 0 && selectListener != null) {
                        selectListener.onSelect(new ShanghufenleiInfo("", "全部", "", "", ""));
                        childList.clear();
                        childList.addAll(new LinkedList<ShanghufenleiInfo>());
                        childAdapter.notifyDataSetChanged();
                        if (childAdapter != null) {
                            childAdapter.clearSelection();
                        }
                    } else {
                        childList.clear();
                        childList.addAll(childListByParent.get(position));
                        // selectedParent is set here and when the initial child list is filled,
                        // so a child's "all" row always has a parent to report.
                        selectedParent = parentList.get(position);
                        childAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // fill the child list for the initially selected parent
        if (parentPosition < childListByParent.size()) {
            // At row 0 nothing is added, so the right column opens empty and selectedParent stays
            // unset until another left row is tapped.
            if (parentPosition == 0) {
                if (childListByParent.get(parentPosition).get(0).getName().equals("全部")) {
                    childList.addAll(new LinkedList<ShanghufenleiInfo>());
                }
            } else {
                childList.addAll(childListByParent.get(parentPosition));
                selectedParent = parentList.get(parentPosition);
            }
        }
        childAdapter = new ShanghufenleiChildAdapter(context, childList, R.color.c_f94e4e, R.drawable.choose_item_right, R.drawable.choose_plate_item_selector);

        childAdapter.setTextSize(14);
        childAdapter.restoreSelection(blockPosition);
        childListView.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new ShanghufenleiChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ShanghufenleiInfo info = childList.get(position);
                if (selectListener != null) {
                    // the "all" entry selects the parent category itself
                    if (!TextUtils.isEmpty(info.getName()) && info.getName().contains("全部")) {
                        showText = selectedParent.getName();
                        selectListener.onSelect(selectedParent);
                    } else {
                        showText = info.getName();
                        selectListener.onSelect(info);
                    }
                }
            }
        });

        // With the defaults the right column is empty, so blockPosition 1 is not below 0 and
        // showText keeps "全部", which the replace below turns into "".
        if (blockPosition < childList.size()) {
            showText = childList.get(blockPosition).getName();
        }

        if (!TextUtils.isEmpty(showText) && showText.contains("全部")) {
            showText = showText.replace("全部", "");
        }

        scrollToSelection();
    }

    /**
     * Moves each column to its stored position, so a blockPosition set after setData takes effect
     * here.
     */
    public void scrollToSelection() {
        parentListView.setSelection(parentPosition);
        childListView.setSelection(blockPosition);
    }

    public String getShowText() {
        return showText;
    }

    /**
     * call back
     */
    public void setOnSelectListener(OnSelectListener l) {
        this.selectListener = l;
    }

    public List<ShanghufenleiList> getFenleiList() {
        return fenleiList;
    }

    public void setFenleiList(List<ShanghufenleiList> fenleiList) {
        this.fenleiList = fenleiList;
    }

    /**
     * Returns parentPosition, the left row that the next setData restores and scrolls to.
     */
    public int gettEaraPosition() {
        return parentPosition;
    }

    public void settEaraPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int gettBlockPosition() {
        return blockPosition;
    }

    public void settBlockPosition(int blockPosition) {
        this.blockPosition = blockPosition;
    }

    /**
     * call back interface
     */
    public interface OnSelectListener {
        void onSelect(ShanghufenleiInfo info);
    }
}
