/*
 * Lists PoiItem search results; each row shows the item's title and an address line. A tapped item
 * is reported to the selection listener.
 */
package com.norsarel.fanbeiapp.module.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;

public class RouteSearchAdapter extends BaseLoadMoreAdapter<PoiItem> {
  private RouteSelectListener listener;

  protected RouteSearchAdapter() {
    super(null);
  }

  @Override
  protected int getDataItemViewType(int position) {
    return 0;
  }

  @Override
  protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
    // Inflating without a parent means the row root's layout attributes are not applied as layout
    // params from the list.
    View v = View.inflate(context, R.layout.route_poi_result_item, null);
    return new RouteHolder(v);
  }

  @Override
  protected void bindDataViewHolder(RecyclerView.ViewHolder h, final PoiItem item) {
    final RouteHolder holder = (RouteHolder) h;
    holder.poiName.setText(item.getTitle());
    // The fallback text covers items with no snippet, so the address line never shows a null
    // string.
    String address = "中国";
    if (item.getSnippet() != null)
      address = item.getSnippet();
    holder.poiAddress.setText("地址:" + address);
    // The handler captures this row's item, so a recycled row reports the item most recently bound
    // to it.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps are ignored while no listener is assigned.
        if (listener != null)
          listener.onPoiSelected(item);
      }
    });
  }

  interface RouteSelectListener {
    void onPoiSelected(PoiItem item);
  }

  class RouteHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.poiName)
    TextView poiName;
    @BindView(R.id.poiAddress)
    TextView poiAddress;

    RouteHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
