/*
 * A city picker screen: it lists every city from the repository, grouped by the first letter of
 * its pinyin name, with section headers and a side index bar, and it switches to a filtered result
 * list while the search box holds text. initView registers a city dictionary with Pinyin, then
 * loadCities assigns sort letters, sorts the list, puts a current-location row first and creates
 * the list adapter. The list, its decoration and the side bar are wired only after that, because
 * they all need that adapter.
 */
package com.norsarel.fanbeiapp.module.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.utils.ActivityUtils;
import com.telterel.widget.customtext.edittextview.EditTextWithDelNormal;
import com.github.promeg.pinyinhelper.Pinyin;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.module.search.adapter.CityListAdapter;
import com.norsarel.fanbeiapp.module.search.adapter.SearchCityAdapter;
import com.norsarel.fanbeiapp.module.search.sort.CityComparator;
import com.norsarel.fanbeiapp.module.search.view.SectionDecoration;
import com.norsarel.fanbeiapp.module.search.view.ZsideBar;
import com.norsarel.fanbeiapp.repository.json.OpenCityBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_back)
    View toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.icon_search)
    ImageView iconSearch;
    @BindView(R.id.city_searchtv)
    EditTextWithDelNormal citySearchtv;
    @BindView(R.id.city_searchlay)
    RelativeLayout citySearchlay;
    @BindView(R.id.city_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.zsidebar)
    ZsideBar zsideBar;
    @BindView(R.id.city_seartch_recyclerview)
    RecyclerView searchRecyclerview;
    @BindView(R.id.activity_city_list)
    RelativeLayout activityCityList;
    private SearchCityAdapter searchAdapter;
    private CityListAdapter cityAdapter;

    private Comparator<OpenCityBean> comparator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void initView() {
        ActivityUtils.init(this);
        // The city dictionary must be registered before loadCities calls Pinyin.toPinyin, so city
        // names are converted with the readings that dictionary supplies.
        Pinyin.init(Pinyin.newConfig().with(
                com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict.getInstance(this)));
        comparator = new CityComparator();
        toolbarBack.setOnClickListener(this);
        toolbarTitle.setText("当前位置：" + AppPrefs.getSelectCity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchAdapter = new SearchCityAdapter(this);
        searchRecyclerview.setLayoutManager(layoutManager);
        searchRecyclerview.setAdapter(searchAdapter);
        citySearchtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text hides the index bar and the full list and queries the
                // repository by name on each keystroke. Clearing the text restores the grouped
                // list but leaves the last search results in searchAdapter.
                if(s.length()!=0){
                    zsideBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    searchRecyclerview.setVisibility(View.VISIBLE);
                    List<OpenCityBean> cities = CityRepository.queryCitiesByNameLike(s.toString()).list();
                    searchAdapter.replaceItems(cities);
                    searchAdapter.notifyDataSetChanged();
                }else{
                    zsideBar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    searchRecyclerview.setVisibility(View.GONE);
                }

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // loadCities must run before setAdapter below because cityAdapter is only created inside
        // it; without it, the adapter and SectionDecoration would receive null.
        List<OpenCityBean> cities = CityRepository.loadAllCities();
        loadCities(cities);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager2);
        recyclerView.setAdapter(cityAdapter);
        recyclerView.addItemDecoration(new SectionDecoration(cityAdapter));
        zsideBar.setupWithRecycler(recyclerView);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    /**
     * Changes the passed list in place: it sets the sort letters, sorts the list, then inserts the
     * current-city row at index 0.
     */
    private void loadCities(List<OpenCityBean> items) {

        int size = items.size();

        for (int i = 0; i < size; i++) {

            OpenCityBean item = items.get(i);
            // Get first char as sort key
            String sortKey = Pinyin.toPinyin(item.getName(), "").substring(0, 1).toUpperCase();
            // Anything that is not a single A–Z letter, such as a digit, is grouped under "#".
            if (sortKey.matches("[A-Z]")) {
                item.setSortLetters(sortKey.toUpperCase());
            } else {
                item.setSortLetters("#");
            }

        }
        // Sorting happens before the current-city row is inserted, so that row stays at index 0
        // whatever the comparator's order.
        Collections.sort(items, comparator);
        //增加一个放置当前位置的地址
        OpenCityBean currentCity = new OpenCityBean();
        // "$" marks the current-location row. It is built from the selection saved in AppPrefs,
        // not from the repository.
        currentCity.setSortLetters("$");
        currentCity.setName(AppPrefs.getSelectCity());
        currentCity.setCode(AppPrefs.getSelectCityCode());
        currentCity.setType(AppPrefs.getSelectCitySiteType());
        items.add(0, currentCity);

        cityAdapter = new CityListAdapter(this);
        cityAdapter.replaceItems(items);
    }


    @Override
    public void onClick(View v) {
        // toolbarBack is the only view given this listener, so only its ID is handled.
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
