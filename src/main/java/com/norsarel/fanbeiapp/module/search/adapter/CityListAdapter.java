/*
 * Feeds a sticky-header city picker: row 0 is a location row filled from the city database or,
 * failing that, from the stored location, and every later row is a city from the adapter's data.
 * View types, header ids and header text are all chosen by position. Position 0 gets its own
 * header, and the other rows are grouped by the first character of their sort letters. Tapping a
 * row that can be clicked stores the chosen city in AppPrefs, posts a CitySelectChangEvent on the
 * default EventBus and finishes the hosting activity, so the context must be a BaseActivity.
 */
package com.norsarel.fanbeiapp.module.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.event.CitySelectChangEvent;
import com.norsarel.fanbeiapp.module.search.view.StickyHeaderAdapter;
import com.norsarel.fanbeiapp.repository.json.OpenCityBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The bean at data index 0 backs the location row, and binding may overwrite its name, code and
 * type with the located city.
 */
public class CityListAdapter extends BaseLoadMoreAdapter<OpenCityBean> implements IndexedItemProvider, StickyHeaderAdapter<RecyclerView.ViewHolder> {

    public CityListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder vh, OpenCityBean city) {
        if (vh instanceof LocationViewHolder) {
            LocationViewHolder holder = (LocationViewHolder) vh;
            // The location row is enabled only when the city and district tables and the city
            // query all return rows; any empty result falls back to the stored location.
            if (CityRepository.loadAllCities().size() > 0 && CityRepository.loadAllDistricts().size() > 0 && CityRepository.buildCityQuery().list().size() > 0) {
                List<OpenCityBean> cityList = CityRepository.buildCityQuery().list();
                if (cityList.size() > 0) {
                    holder.locationNameView.setText(cityList.get(0).getName());
                    // The located city is copied into this row's bean so the click handler below
                    // selects it.
                    city.setName(cityList.get(0).getName());
                    city.setCode(cityList.get(0).getCode());
                    city.setType(cityList.get(0).getType());
                }
                holder.tipsLayout.setVisibility(View.GONE);
                holder.itemView.setEnabled(true);
            } else {
                //维持前次定位
                if (TextUtils.isEmpty(AppPrefs.getLocation().getCityName())) {
                    // With no stored location name, the row shows the default literal and keeps
                    // the tips hidden.
                    holder.locationNameView.setText("上海");
                    holder.tipsLayout.setVisibility(View.GONE);
                } else {
                    // A stored name is shown as is, and the tips layout appears only when that
                    // name differs from the default literal.
                    holder.locationNameView.setText(AppPrefs.getLocation().getCityName());
                    if (AppPrefs.getLocation().getCityName().equals("上海")) {
                        holder.tipsLayout.setVisibility(View.GONE);
                    } else {
                        holder.tipsLayout.setVisibility(View.VISIBLE);
                    }
                }
                // The row is disabled because its bean was not filled from the query in this
                // branch.
                holder.itemView.setEnabled(false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The current selection is saved as the last one before being replaced, so the
                    // previous city stays available.
                    AppPrefs.setLastSelectCity(AppPrefs.getSelectCity());
                    AppPrefs.setSelectCity(city.getName());
                    AppPrefs.setSelectCityCode(city.getCode());
                    AppPrefs.setSelectCitySiteType(city.getType());
                    CitySelectChangEvent event = new CitySelectChangEvent();
                    List<OpenCityBean> cityList = CityRepository.buildCityQuery().list();
                    if (cityList.size() > 0) {
                        // currentLocation is set true only when the first queried city has the
                        // tapped code; with rows but a different code it keeps the event's
                        // default.
                        if (cityList.get(0).getCode().equals(city.getCode())) {
                            event.currentLocation = true;
                        }
                    } else {
                        event.currentLocation = false;
                    }
                    // The event is posted before the activity is finished, so subscribers see the
                    // new AppPrefs values.
                    EventBus.getDefault().post(event);
                    ((BaseActivity) context).finish();
                }
            });

        } else if (vh instanceof CityViewHolder) {
            final CityViewHolder holder = (CityViewHolder) vh;
            holder.cityName.setText(city.getName());
            // City rows run the same selection flow as the location row, using this row's own
            // bean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPrefs.setLastSelectCity(AppPrefs.getSelectCity());
                    AppPrefs.setSelectCity(city.getName());
                    AppPrefs.setSelectCityCode(city.getCode());
                    AppPrefs.setSelectCitySiteType(city.getType());
                    CitySelectChangEvent event = new CitySelectChangEvent();
                    List<OpenCityBean> cityList = CityRepository.buildCityQuery().list();
                    if (cityList.size() > 0) {
                        if (cityList.get(0).getCode().equals(city.getCode())) {
                            event.currentLocation = true;
                        }
                    } else {
                        event.currentLocation = false;
                    }
                    EventBus.getDefault().post(event);
                    ((BaseActivity) context).finish();
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_citylist, parent, false);
                return new CityViewHolder(view);
            default:
                View locationView = LayoutInflater.from(context).inflate(R.layout.item_location_citylist, parent, false);
                return new LocationViewHolder(locationView);
        }
    }

    @Override
    protected int getDataItemViewType(int position) {
        // Position 0 gets type 0, which createDataViewHolder's default branch turns into the
        // location row; every other position gets type 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    public long getHeaderId(int position) {
        if (position == 0) {
            return 0;
        }
        // Rows that share a first sort character share a header, e.g. "B" gives id 66 for every B
        // city, while position 0 always has id 0.
        return checkLoadMoreAt(position).getSortLetters().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        // bindHeaderViewHolder casts the item view to TextView, so the root of city_header must be
        // a TextView.
        View view = LayoutInflater.from(context).inflate(R.layout.city_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextView textView = (TextView) viewHolder.itemView;
        if (position == 0) {
            textView.setText(R.string.city_location_name);
        } else {
            // Non-zero positions show the full sort letters string, the same value whose first
            // character sets the header id.
            textView.setText(checkLoadMoreAt(position).getSortLetters());
        }
    }

    @Override
    public Indexable getIndexedItem(int position) {
        // The returned bean is used as an Indexable, so OpenCityBean must implement that
        // interface.
        return checkLoadMoreAt(position);
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {

        TextView locationNameView;
        LinearLayout tipsLayout;

        LocationViewHolder(View itemView) {
            super(itemView);
            this.locationNameView = (TextView) itemView.findViewById(R.id.location_city_name);
            this.tipsLayout = (LinearLayout) itemView.findViewById(R.id.tips_ly);
        }

    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        TextView cityName;

        CityViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.city_name);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    public OpenCityBean checkLoadMoreAt(int i) {
        // Adapter positions map straight onto data indexes with no offset; an index past the end
        // throws IndexOutOfBoundsException.
        return getData().get(i);
    }
}
