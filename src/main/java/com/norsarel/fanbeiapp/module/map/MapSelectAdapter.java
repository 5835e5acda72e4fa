/*
 * Lists MapAppInfo entries as one button per app, labelled with the app name. Tapping a button
 * hands that entry's coordinates, app name, destination name and address to the listener given
 * through setListener.
 */
package com.norsarel.fanbeiapp.module.map;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.model.LatLng;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;

public class MapSelectAdapter extends BaseLoadMoreAdapter<MapAppInfo> {
  private MapSelectListener listener;

  MapSelectAdapter(Context context) {
    super(context);
  }

  @Override
  protected int getDataItemViewType(int position) {
    // All rows share one view type because every entry uses the same layout.
    return 0;
  }

  @Override
  protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
    // Passing parent with attachToRoot false applies the parent's layout params while leaving
    // attachment to the RecyclerView.
    View v = LayoutInflater.from(context).inflate(R.layout.adapter_mapselect, parent, false);
    return new MapSelectHolder(v);
  }

  @Override
  protected void bindDataViewHolder(RecyclerView.ViewHolder h, final MapAppInfo appInfo) {
    final MapSelectHolder holder = (MapSelectHolder) h;
    holder.tv1.setText(appInfo.getAppName());
    // A new handler is attached at every bind, so a recycled button reports the entry currently
    // bound to it. setListener must be called before the first tap, since the handler calls the
    // listener without a null check.
    holder.tv1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onMapSelected(appInfo.getLatLng(), appInfo.getAppName(), appInfo.getDestName(), appInfo.getDestAddress());
      }
    });
  }

  void setListener(MapSelectListener listener) {
    this.listener = listener;
  }

  interface MapSelectListener {
    void onMapSelected(LatLng latLng, String appName, String destName, String address);
  }

  class MapSelectHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_1)
    Button tv1;

    MapSelectHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
