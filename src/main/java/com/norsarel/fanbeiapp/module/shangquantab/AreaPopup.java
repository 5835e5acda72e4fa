/*
 * Builds a two-column district and area picker from a list of districts. initView copies the
 * districts into a left-hand list headed by a synthetic whole-city row, and indexes each row's
 * area entries in a SparseArray by that row's position. Tapping a left row swaps the contents of
 * the shared areaList and refreshes the right-hand adapter that displays it. Tapping a right row
 * works out a label and reports it, with the district and area codes, to the registered
 * OnAreaSelectListener. parentPosition and areaPosition start at 0 and nothing here changes them,
 * so the right column opens empty.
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
import com.norsarel.fanbeiapp.repository.json.AreaList;
import com.norsarel.fanbeiapp.repository.json.DistrictList;
import com.norsarel.fanbeiapp.module.shangquantab.adapter.AreaAdapter;
import com.norsarel.fanbeiapp.module.shangquantab.adapter.DistrictAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AreaPopup extends LinearLayout {
    private ListView parentListView;
    private ListView childListView;
    private DistrictAdapter parentAdapter;
    private AreaAdapter childAdapter;

    private List<DistrictList> districtList;
    private ArrayList<DistrictList> cityList = new ArrayList<>();
    /**
     * Same list instance the child adapter displays; it is refilled in place with clear and addAll
     * so that notifyDataSetChanged shows the new rows.
     */
    private LinkedList<AreaList> areaList = new LinkedList<>();
    /**
     * Keyed by row index in cityList: key 0 holds the whole-city row's single entry and key i + 1
     * holds the areas of districtList element i, so the keys run from 0 to n without gaps.
     */
    private SparseArray<LinkedList<AreaList>> areaListByDistrict = new SparseArray<>();
    private OnAreaSelectListener selectListener;
    private int parentPosition = 0;
    private int areaPosition = 0;
    private String showText = "全部";

    public AreaPopup(Context context, List<DistrictList> districtList) {
        super(context);
        initView(context, districtList);
    }

    /**
     * Called from the constructor; the inflated layout must supply listView and listView2, which
     * become the left and right columns.
     */
    public void initView(Context context, List<DistrictList> districtList) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_region, this, true);
        parentListView = this.findViewById(R.id.listView);
        parentListView.setVerticalScrollBarEnabled(false);
        childListView = this.findViewById(R.id.listView2);
        childListView.setVerticalScrollBarEnabled(false);

        // On the first call the field is still null, so a new list is made and the caller's
        // elements are added to it instead of keeping the caller's list.
        if (this.districtList != null) {
            this.districtList.clear();
        } else {
            this.districtList = new ArrayList<>();
        }
        this.districtList.addAll(districtList);

        if (cityList != null) {
            cityList.clear();
        }

        if (this.districtList != null && this.districtList.size() > 0) {
            // add all region
            cityList.add(new DistrictList("", "全城", this.districtList.get(0).getCitycode(), null));
            LinkedList<AreaList> items = new LinkedList<>();
            items.add(new AreaList("", "全部", "", ""));
            areaListByDistrict.put(0, items);
            for (int i = 0; i < this.districtList.size(); i++) {
                DistrictList city = this.districtList.get(i);
                DistrictList items2 = new DistrictList(city.getCode(), city.getName(), city.getCitycode(),
                        city.getAreaList());
                cityList.add(items2);
                LinkedList<AreaList> items3 = new LinkedList<>();
                // Districts whose code is "0000" get no leading "全部" entry; every other district's
                // list starts with one that carries an empty area code and the district's own
                // code.
                if (!TextUtils.equals(city.getCode(), "0000")) {
                    items3.add(new AreaList("", "全部", city.getCode(), ""));
                }
                List<AreaList> childs = city.getAreaList();
                // getAreaList must return a non-null list for every district, or this loop throws.
                for (int j = 0; j < childs.size(); j++) {
                    items3.add(childs.get(j));
                }
                areaListByDistrict.put(i + 1, items3);
            }
        }

        parentAdapter = new DistrictAdapter(context, cityList, R.color.c_f94e4e, R.drawable.choose_item_selector, R.drawable.choose_eara_item_selector);
        parentAdapter.setTextSize(14);

        parentAdapter.restoreSelection(parentPosition);
        parentAdapter.setLayoutMode(20);
        parentListView.setAdapter(parentAdapter);
        parentAdapter.setOnItemClickListener(new DistrictAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Because the keys are contiguous from 0, size() equals the number of left rows,
                // so this check admits each valid row.
                if (position < areaListByDistrict.size()) {
                    // The whole-city row reports "全城" with empty district and area codes at once
                    // and empties the right column; any other row only repopulates the right
                    // column and waits for a right-hand tap.
                    if (position == 0 && selectListener != null) {
                        selectListener.onSelect("全城", "", "");
                        areaList.clear();
                        areaList.addAll(new LinkedList<AreaList>());
                        childAdapter.notifyDataSetChanged();
                        if (childAdapter != null) {
                            childAdapter.clearSelection();
                        }
                    } else {
                        areaList.clear();
                        areaList.addAll(areaListByDistrict.get(position));
                        childAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // fill the area list for the initially selected district
        if (parentPosition < areaListByDistrict.size()) {
            if (parentPosition == 0) {
                // At row 0 the right column stays empty rather than showing the lone "全部" entry
                // stored under key 0.
                if (areaListByDistrict.get(parentPosition).get(0).getName().equals("全部")) {
                    areaList.clear();
                    areaList.addAll(new LinkedList<AreaList>());
                }
            } else {
                areaList.addAll(areaListByDistrict.get(parentPosition));
            }
        }
        childAdapter = new AreaAdapter(context, areaList, R.color.c_f94e4e, R.drawable.choose_item_right, R.drawable.choose_plate_item_selector);

        childAdapter.setTextSize(14);
        childAdapter.restoreSelection(areaPosition);
        childAdapter.setLayoutMode(100);
        childListView.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String areaCode = areaList.get(position).getCode();
                String districtCode = areaList.get(position).getDistrictcode();
                // An empty area code marks a district's "全部" entry, so the label becomes that
                // district's name, or "全部" when no stored district matches. Example: tapping the
                // "全部" entry of district X shows X's name and reports X with an empty area code.
                if (TextUtils.isEmpty(areaCode)) {
                    showText = findDistrictName(districtCode);
                    if (TextUtils.isEmpty(showText)) {
                        showText = "全部";
                    }
                } else {
                    String areaName = areaList.get(position).getName();
                    // Entries whose name contains "附近（智能范围）" are shown with the short label "附近".
                    if (!TextUtils.isEmpty(areaName) && areaName.contains("附近（智能范围）")) {
                        showText = "附近";
                    } else {
                        showText = areaName;
                    }
                }
                if (selectListener != null) {
                    selectListener.onSelect(showText, districtCode, areaCode);// call back
                }
            }
        });

        // With the right column empty at start this is skipped, and showText stays "全部", which the
        // replace below turns into an empty string.
        if (areaPosition < areaList.size()) {
            showText = areaList.get(areaPosition).getName();
        }

        if (showText.contains("全部")) {
            showText = showText.replace("全部", "");
        }

        scrollToSelection();
    }


    public void scrollToSelection() {
        parentListView.setSelection(parentPosition);
        childListView.setSelection(areaPosition);
    }

    public String getShowText() {
        return showText;
    }

    /**
     * call back
     */
    public void setOnSelectListener(OnAreaSelectListener l) {
        this.selectListener = l;
    }

    // looks up the district name by its code
    private String findDistrictName(String districtcode) {
        String cityName = null;
        // Scans the districts stored in AppPrefs, not the list passed to the constructor; the
        // first matching name is returned, or null when no code matches.
        List<DistrictList> list = AppPrefs.getShangquans();
        for (DistrictList info : list) {
            if (info.getCode().equals(districtcode)) {
                cityName = info.getName();
                break;
            }
        }
        return cityName;
    }

    /**
     * call back interface
     */
    public interface OnAreaSelectListener {
        public void onSelect(String showText, String districtcode, String key);
    }
}
