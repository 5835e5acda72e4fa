/*
 * Shows city search results as a list with a single view type and applies the tapped city as the
 * new selection. Each click saves the previous selection, stores the new name, code and site type
 * in AppPrefs, and finishes the hosting BaseActivity. It then posts a CitySelectChangEvent on the
 * default EventBus that tells whether the city matches the first located city.
 */
package com.norsarel.fanbeiapp.module.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.event.CitySelectChangEvent;
import com.norsarel.fanbeiapp.repository.json.OpenCityBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SearchCityAdapter extends BaseLoadMoreAdapter<OpenCityBean> {

    public SearchCityAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder vh, final OpenCityBean city) {
        // The cast holds because createDataViewHolder builds a SearchCityViewHolder for every view
        // type.
        SearchCityViewHolder holder = (SearchCityViewHolder) vh;
        holder.cityName.setText(city.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPrefs.setLastSelectCity(AppPrefs.getSelectCity());
                AppPrefs.setSelectCity(city.getName());
                AppPrefs.setSelectCityCode(city.getCode());
                AppPrefs.setSelectCitySiteType(city.getType());
                ((BaseActivity) context).finish();
                // Unlike the city list adapter, this one finishes the activity before building and
                // posting the event.
                CitySelectChangEvent event = new CitySelectChangEvent();
                List<OpenCityBean> cityList = CityRepository.buildCityQuery().list();
                if (cityList.size() > 0) {
                    // The flag is set true only when the first queried city has the tapped code;
                    // with rows but a different code it keeps the event's default.
                    if (cityList.get(0).getCode().equals(city.getCode())) {
                        event.currentLocation = true;
                    }
                } else {
                    event.currentLocation = false;
                }
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_searchcity, parent, false);
        return new SearchCityViewHolder(view);
    }

    @Override
    protected int getDataItemViewType(int position) {
        // A single view type matches the single holder created above.
        return 0;
    }

    class SearchCityViewHolder extends RecyclerView.ViewHolder {

        TextView cityName;

        public SearchCityViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.search_city_name);
        }
    }
}
