/*
 * Shows a single list of sort options and reports the one chosen. The labels and their sort keys
 * come from two parallel string arrays taken from SortOptions or ShopSortOptions. initView picks
 * them by DisplayFlags.showDistance, and refreshItems picks them again by whether the stored
 * location's address contains the selected city. sortList and keyList stay index-aligned so a
 * tapped row maps to its key, and selectedText holds the label returned by getShowText.
 */
package com.norsarel.fanbeiapp.module.shangquantab;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.telterel.config.AppPrefs;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.DisplayFlags;
import com.norsarel.fanbeiapp.module.shangquantab.adapter.TextStringAdapter;
import com.norsarel.fanbeiapp.module.sort.ShopSortOptions;
import com.norsarel.fanbeiapp.module.sort.SortOptions;

import java.util.ArrayList;
import java.util.List;

public class DistancePopup extends RelativeLayout {

    private RecyclerView recyclerView;
    private TextStringAdapter adapter;

    /**
     * Parallel to keyList: the label at index i belongs to the key at index i.
     */
    private List<String> sortList = new ArrayList<>();
    private List<String> keyList = new ArrayList<>();
    private String selectedText = SortOptions.SORT_LABELS[0];

    private OnSelectListener selectListener;

    public DistancePopup(Context context) {
        super(context);
        initView(context);
    }

    public String getShowText() {
        return selectedText;
    }

    /**
     * Only the displayed labels and their keys change; selectedText and the adapter's marked row
     * keep their earlier values.
     */
    public void refreshItems() {
        String[] sortData = null;
        if (AppPrefs.getLocation().getAddress().contains(AppPrefs.getSelectCity())) {
            sortData = SortOptions.SORT_LABELS;
        } else {
            sortData = ShopSortOptions.SORT_LABELS;
        }

        String[] sortKeys = null;
        if (AppPrefs.getLocation().getAddress().contains(AppPrefs.getSelectCity())) {
            sortKeys = SortOptions.SORT_INDEXES;
        } else {
            sortKeys = ShopSortOptions.SORT_INDEXES;
        }

        sortList.clear();
        keyList.clear();

        // Each keys array must be at least as long as its labels array, or sortKeys[i] throws.
        for (int i = 0; i < sortData.length; i++) {
            sortList.add(i, sortData[i]);
            keyList.add(i, sortKeys[i]);
        }
        adapter.replaceItems(sortList);
        adapter.notifyDataSetChanged();
    }

    private void initView(Context context) {
        String[] sortData = null;
        if (DisplayFlags.showDistance) {
            sortData = SortOptions.SORT_LABELS;
        } else {
            sortData = ShopSortOptions.SORT_LABELS;
        }

        String[] sortKeys = null;
        if (DisplayFlags.showDistance) {
            sortKeys = SortOptions.SORT_INDEXES;
        } else {
            sortKeys = ShopSortOptions.SORT_INDEXES;
        }

        sortList.clear();
        keyList.clear();

        for (int i = 0; i < sortData.length; i++) {
            sortList.add(i, sortData[i]);
            keyList.add(i, sortKeys[i]);
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_distance, this, true);

        recyclerView = findViewById(R.id.listView);
        adapter = new TextStringAdapter(context, R.color.c_f94e4e, R.drawable.choose_item_right, R.drawable.choose_eara_item_selector);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.replaceItems(sortList);
        adapter.setTextSize(14);
        recyclerView.setAdapter(adapter);

        // keyList.get(0) is sortKeys[0], so for a non-empty list this loop stops at index 0 and
        // marks the first option as selected.
        for (int i=0; i<keyList.size(); i++) {
            if (keyList.get(i).equals(sortKeys[0])) {
                adapter.restoreSelected(i, sortList.get(i));
                selectedText = sortList.get(i);
                break;
            }
        }

        adapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // selectedText updates only when a listener is registered, so a tap without one
                // changes neither the label nor anything else.
                if (selectListener != null) {
                    selectedText = sortList.get(position);
                    selectListener.onSelect(keyList.get(position), sortList.get(position));
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener l) {
        this.selectListener = l;
    }

    /**
     * call back interface
     */
    public interface OnSelectListener {
        void onSelect(String sortKey, String showText);
    }
}
