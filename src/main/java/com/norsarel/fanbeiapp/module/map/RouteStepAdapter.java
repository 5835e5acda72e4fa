/*
 * Feeds an expandable list with exactly one group describing a single route, and one child row per
 * step of that route. setRoute supplies the mode string, the step list, the route name, the
 * duration and the distance; it must be called before the list asks for counts or views. The group
 * row shows the name, formatted duration and formatted distance. Each child row shows one step's
 * instruction, with the step cast to the class that matches the mode. Every view is inflated anew
 * on each call, and convertView is ignored.
 */
package com.norsarel.fanbeiapp.module.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.WalkStep;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.search.adapter.ViewFinder;

import java.util.List;

public class RouteStepAdapter extends BaseExpandableListAdapter {
  private float distance;
  private float duration;
  private Context context;
  /**
   * A raw list whose element type depends on mode: DriveStep for "drive" and WalkStep for "walk".
   */
  private List steps;
  private String mode;
  private String routeName;

  RouteStepAdapter(Context context) {
    this.context = context;
  }

  /**
   * Stores the list reference itself rather than a copy.
   */
  void setRoute(String mode, List steps, String routeName, float duration, float distance) {
    this.mode = mode;
    this.steps = steps;
    this.routeName = routeName;
    this.duration = duration;
    this.distance = distance;
  }

  @Override
  public int getGroupCount() {
    return 1;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Requires setRoute to have run first, since steps is read without a check.
    return steps.size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    // Items and ids are not exposed; rows are built directly from the stored fields. hasStableIds
    // returns false to match the constant ids.
    return null;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return null;
  }

  @Override
  public long getGroupId(int groupPosition) {
    return 0;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return 0;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Steps cannot be selected, so tapping a child has no selection effect.
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    // Inflating with a null parent builds a fresh view each time, without the list's layout
    // params.
    View v = LayoutInflater.from(context).inflate(R.layout.adapter_routeplan_group, null);
    TextView tvName = (TextView) ViewFinder.findView(v, R.id.tv_name);
    TextView tvDur = (TextView) ViewFinder.findView(v, R.id.tv_dur);
    TextView tvDis = (TextView) ViewFinder.findView(v, R.id.tv_dis);
    tvName.setText(routeName);
    // Values are passed to the formatters as strings through concatenation; for example, 90.0f
    // becomes "90.0".
    tvDur.setText(CommonUtils.formatDuration(duration + ""));
    tvDis.setText(FormatUtils.formatDistance(distance + ""));
    return v;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    View v = LayoutInflater.from(context).inflate(R.layout.adapter_routeplan_child, null);
    TextView tv = (TextView) ViewFinder.findView(v, R.id.tv_routestep);
    // mode must be non-null here. Each cast assumes the list holds the step type named by the mode
    // and throws ClassCastException otherwise.
    if (mode.equals("drive")) {
      if (steps != null) {
        tv.setText(((DriveStep) steps.get(childPosition)).getInstruction());
      }
    } else if (mode.equals("bus")) {
      if (steps != null) {
      }
    } else if (mode.equals("walk") && steps != null) {
      tv.setText(((WalkStep) steps.get(childPosition)).getInstruction());
    }
    return v;
  }
}
