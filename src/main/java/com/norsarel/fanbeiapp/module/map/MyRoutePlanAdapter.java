/*
 * Shows route plan results as list rows, one per Path. For driving and walking paths, the row text
 * joins the non-empty road names of the steps. For bus paths, it joins the bus line names and the
 * row also shows an index and a walking distance. Every row shows duration and distance. A tap
 * opens the navigation screen with the path, the built route name and the value of the
 * adapter-wide travelMode field.
 */
package com.norsarel.fanbeiapp.module.map;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;

import java.util.List;

public class MyRoutePlanAdapter extends BaseLoadMoreAdapter<Path> {
  /**
   * Overwritten at every bind with "drive", "walk" or "bus" according to the path type, and read
   * when a row is tapped. The field is adapter-wide, not kept per row.
   */
  private String travelMode;

  MyRoutePlanAdapter(Context context) {
    super(context);
  }

  @Override
  protected int getDataItemViewType(int position) {
    return 0;
  }

  @Override
  protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(context).inflate(R.layout.adapter_routeplanlist, parent, false);
    return new RouteHolder(v);
  }

  @Override
  protected void bindDataViewHolder(RecyclerView.ViewHolder h, final Path path) {
    final RouteHolder holder = (RouteHolder) h;
    // Stays empty for a Path of none of the three handled types; then only duration and distance
    // are set.
    String routeName = "";

    if (path instanceof DrivePath) {
      travelMode = "drive";
      DrivePath drivePath = (DrivePath) path;
      List<DriveStep> driveSteps = drivePath.getSteps();
      StringBuilder route = new StringBuilder();
      // Null steps and steps without a road are skipped. For roads A and B the builder holds
      // "A,B," before the trailing comma is removed.
      for (int j = 0; j < driveSteps.size(); j++) {
        DriveStep step = driveSteps.get(j);
        if (step != null) {
          if (!TextUtils.isEmpty(step.getRoad())) {
            route.append(step.getRoad() + ',');
          }
        }
      }
      // The length check keeps delete off an empty builder when no step had a road, which leaves
      // just the prefix.
      if (route.length() > 0)
        route.delete(route.length() - 1, route.length());
      routeName = "途径:" + route.toString();
      // Rows are recycled, so the bus branch must make this view visible again after the other
      // branches hide it.
      holder.tvWalkdis.setVisibility(View.GONE);
      holder.tvName.setText(routeName);
    } else if (path instanceof WalkPath) {
      travelMode = "walk";
      WalkPath drivePath = (WalkPath) path;
      List<WalkStep> driveSteps = drivePath.getSteps();
      StringBuilder route = new StringBuilder();
      for (int j = 0; j < driveSteps.size(); j++) {
        WalkStep step = driveSteps.get(j);
        if (step != null) {
          if (!TextUtils.isEmpty(step.getRoad())) {
            route.append(step.getRoad() + ',');
          }
        }
      }
      if (route.length() > 0)
        route.delete(route.length() - 1, route.length());
      routeName = "途径:" + route.toString();
      holder.tvWalkdis.setVisibility(View.GONE);
      holder.tvName.setText(routeName);
    } else if (path instanceof BusPath) {
      travelMode = "bus";
      BusPath data = (BusPath) path;
      List<BusStep> busSteps = data.getSteps();
      // Steps without a bus line are skipped. With lines X and Y the text becomes "X —Y —", and
      // cutting the last two characters gives "X —Y".
      if (busSteps.size() > 0) {
        for (int i = 0; i < busSteps.size(); i++) {
          RouteBusLineItem item = busSteps.get(i).getBusLine();
          if (item != null) {
            routeName += item.getBusLineName() + " —";
          }
        }
        if (routeName.length() > 0)
          routeName = routeName.substring(0, routeName.length() - 2);
      }
      holder.tvWalkdis.setVisibility(View.VISIBLE);
      holder.tvWalkdis.setText("步行" + FormatUtils.formatDistance(data.getDistance() + ""));
      // Subtracting the header count and adding one gives the 1-based position among data rows.
      // With one header, the first route row at layout position 1 gets index 1.
      holder.tvId.setText(CommonUtils.padTwoDigits(holder.getLayoutPosition() - getHeaderCount() + 1));
      holder.tvName.setText(routeName);
    }

    // Duration and distance are turned into strings by concatenation because the formatters take
    // strings.
    holder.tvDur.setText(CommonUtils.formatDuration(path.getDuration() + ""));
    holder.tvDis.setText(FormatUtils.formatDistance(path.getDistance() + ""));

    // A final copy lets the anonymous listener capture the name built for this row.
    final String finalRouteName = routeName;
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The cast requires the adapter's context to be an Activity.
        GaodeNavigationActivity.start((Activity) context, path, finalRouteName, path.getDuration(), path.getDistance(),
            travelMode);
      }
    });
  }

  class RouteHolder extends ExtraViewHolder {
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dur)
    TextView tvDur;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.tv_walkdis)
    TextView tvWalkdis;

    RouteHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
