/*
 * Drives the home list on a load-more RecyclerView. Each item's type picks one of three rows: a
 * nearby header (three filter checkboxes, a location row and a label flow), a merchant row bound
 * through MerchantListAdapterView, or a footer. Every click (merchant, filter tab, label toggle or
 * location retry) goes to the single ItemBinder as bind(view, payload), and the payload's type
 * tells them apart. Binding the header stores its location views in fields, so the header must be
 * bound before checkRecyclerView runs. checkRecyclerView starts the spinner and disables the row,
 * and setLocating(true) stops it a second later.
 */
package com.norsarel.fanbeiapp.module.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.widget.RouteeFlowLayout;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.MerchantListAdapterView;
import com.norsarel.fanbeiapp.module.home.filter.MerchantFilterData;
import com.norsarel.fanbeiapp.module.merchant.temporarydata.MerchantTemporary;
import com.norsarel.fanbeiapp.repository.json.LableInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;

import java.util.List;

public class HomeRefreshAdapter extends BaseLoadMoreAdapter<MerchantTemporary> {


    /**
     * One helper is shared by every merchant row, and its filter keyword is reset to city before
     * each bind.
     */
    private final MerchantListAdapterView merchantView;
    private ItemBinder listener;
    /**
     * Captured from the most recently bound header so the location methods can reach it outside of
     * binding.
     */
    private RelativeLayout locationRl;
    private ImageView refreshIv;
    private TextView locationTv;
    /**
     * Loaded once per adapter and reused for every location attempt.
     */
    private Animation locationAnimation;
    /**
     * Static, so all adapter instances share this flag. setLocating writes it.
     */
    public static boolean locating = false;
    /**
     * Passed to the merchant helper as its filter keyword. It is null with the two-argument
     * constructor.
     */
    private String city;

    public HomeRefreshAdapter(Context context, ItemBinder listener) {
        super(context);
        this.listener = listener;
        merchantView = new MerchantListAdapterView(context);

        locationAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_location_home);
        locationAnimation.setInterpolator(new LinearInterpolator());

    }

    public HomeRefreshAdapter(Context context, ItemBinder listener, String city) {
        super(context);
        this.listener = listener;
        this.city = city;
        merchantView = new MerchantListAdapterView(context);

        locationAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_location_home);
        locationAnimation.setInterpolator(new LinearInterpolator());

    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, MerchantTemporary item) {
        // Dispatch is by holder class, so casting the item to MerchantInfoEntiy or
        // MerchantFilterData relies on createDataViewHolder having built the holder for that
        // item's type: 1 for a merchant, 0 for the header.
        if (holder instanceof MerchantListAdapterView.MerchantViewHolder) {
            MerchantListAdapterView.MerchantViewHolder merchantHolder = (MerchantListAdapterView.MerchantViewHolder) holder;
            MerchantInfoEntiy merchant = (MerchantInfoEntiy) item;

            merchantView.setFilterKeyword(city);
            merchantView.bindMerchant(merchantHolder, merchant);

            // The listener is set again on each bind so the click carries the merchant now shown
            // in this recycled row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.bind(v, merchant);
                    }
                }
            });
        } else if (holder instanceof HomeNearbyHolder) {
            HomeNearbyHolder nearbyHolder = (HomeNearbyHolder) holder;
            MerchantFilterData merchantFilterData = (MerchantFilterData) item;

            // These header views are kept for checkRecyclerView and setLocating.
            locationRl = nearbyHolder.homeLocationRl;
            refreshIv = nearbyHolder.homeRefreshIv;
            locationTv = nearbyHolder.homeLocationTv;

            // Each tab gets its own listener holding its tag string. Clicking any tab unchecks all
            // three before the tag reaches the ItemBinder.
            nearbyHolder.cbCatagoryId.setOnClickListener(new CategoryClickListener(nearbyHolder, "catagory"));
            nearbyHolder.cbScopeId.setOnClickListener(new CategoryClickListener(nearbyHolder, "scope"));
            nearbyHolder.cbSortwaysId.setOnClickListener(new CategoryClickListener(nearbyHolder, "sortways"));
            nearbyHolder.cbCatagoryId.setText(merchantFilterData.catagoryStr);
            nearbyHolder.cbScopeId.setText(merchantFilterData.scopeStr);
            nearbyHolder.cbSortwaysId.setText(merchantFilterData.sortwaysStr);

            nearbyHolder.homeLocationTv.setText(merchantFilterData.locationStr);

            nearbyHolder.homeLocationRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkRecyclerView();
                }
            });

            // The label row is shown only when there is at least one label. A null list and an
            // empty list both hide it.
            if (merchantFilterData.lableList != null && merchantFilterData.lableList.size() > 0) {
                nearbyHolder.homeLabelLl.setVisibility(View.VISIBLE);
                addLabels(nearbyHolder.homeLabelRfl, merchantFilterData.lableList);
            } else {
                nearbyHolder.homeLabelLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The cases match getmType: 0 is the header, 1 is a merchant, and any other value falls to
        // the footer.
        switch (viewType) {
            case 0:

                View homeNearbyHolder = LayoutInflater.from(context).inflate(R.layout.home_nearby_item, parent, false);

                viewHolder = new HomeNearbyHolder(homeNearbyHolder);
                break;
            case 1:

                View view = LayoutInflater.from(context).inflate(R.layout.adapter_shanghusearchresult, parent, false);

                viewHolder = new MerchantListAdapterView.MerchantViewHolder(view);
                break;
            default:

                viewHolder = new FooterHolder(LayoutInflater.from(context).inflate(R.layout.home_footer, parent, false));
                break;
        }
        return viewHolder;
    }


    private void addLabels(RouteeFlowLayout homeLabelRfl, List<LableInfo> lableList) {
        // Cleared first so that binding the header again does not duplicate the labels.
        homeLabelRfl.removeAllViews();
        for (LableInfo labelInfo : lableList) {
            FrameLayout view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_label_checkbox,null);

            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_label_cb);
            final ImageView imageView = (ImageView) view.findViewById(R.id.item_label_iv);
            checkBox.setText(labelInfo.getLabelname());
            checkBox.setChecked(labelInfo.isLabelSelected());
            imageView.setVisibility(labelInfo.isLabelSelected() ? View.VISIBLE : View.INVISIBLE);

            final LableInfo finalLabelInfo = labelInfo;
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label's stored selection and tick icon are updated only when a listener
                    // exists. The payload is the LableInfo itself, with a null view.
                    if (listener != null) {

                        finalLabelInfo.setLabelSelected(checkBox.isChecked());
                        imageView.setVisibility(finalLabelInfo.isLabelSelected() ? View.VISIBLE : View.INVISIBLE);
                        listener.bind(null, finalLabelInfo);
                    }
                }
            });
            homeLabelRfl.addView(view);
        }
    }

    @Override
    protected int getDataItemViewType(int position) {
        // The row type comes from the item itself, so each MerchantTemporary must carry a type
        // that createDataViewHolder maps to the right holder.
        return getData().get(position).getmType();
    }

    /**
     * ButterKnife.bind fills the annotated fields by id when the holder is built.
     */
    class HomeNearbyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_catagory_id)
        CheckBox cbCatagoryId;
        @BindView(R.id.cb_scope_id)
        CheckBox cbScopeId;
        @BindView(R.id.cb_sortways_id)
        CheckBox cbSortwaysId;
        @BindView(R.id.home_location_rl)
        RelativeLayout homeLocationRl;
        @BindView(R.id.home_location_tv)
        TextView homeLocationTv;
        @BindView(R.id.home_refresh_iv)
        ImageView homeRefreshIv;

        @BindView(R.id.home_label_ll)
        LinearLayout homeLabelLl;
        @BindView(R.id.home_label_rfl)
        RouteeFlowLayout homeLabelRfl;

        HomeNearbyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class FooterHolder extends RecyclerView.ViewHolder {

        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The tag is "catagory", "scope" or "sortways", as passed in bindDataViewHolder.
     */
    private class CategoryClickListener implements View.OnClickListener {

        HomeNearbyHolder holder;
        String tag;

        CategoryClickListener(HomeNearbyHolder holder, String tag) {
            this.holder = holder;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            // All three tabs are unchecked, including the one just clicked, so none stays checked
            // once the click is passed on.
            holder.cbCatagoryId.setChecked(false);
            holder.cbScopeId.setChecked(false);
            holder.cbSortwaysId.setChecked(false);
            if (listener != null) {
                listener.bind(v, tag);
            }
        }
    }

    /**
     * Shows the locating text, attaches the spinning animation and disables the location row so
     * further taps do nothing until setLocating enables it again. Then bind(null, true) asks the
     * ItemBinder to locate.
     */
    public void checkRecyclerView() {
        locationTv.setText("定位中...");
        refreshIv.setAnimation(locationAnimation);
        locationRl.setEnabled(false);

            if (locationAnimation != null) {
                locationAnimation.start();
            }
            if (listener != null) {
                // The Boolean true payload sets a location request apart from the merchant, tag
                // and label payloads.
                listener.bind(null, true);
            }
    }

    public void setLocating(boolean locate) {
        locating = locate;
        //定位中。。
        if (locationRl != null) {
            if (locating) {
                locationRl.setVisibility(View.VISIBLE);
                if (locationAnimation != null && locationAnimation.isInitialized()) {
                    // One second later (1 * 1000 ms) the spinner is cancelled and the row is
                    // enabled again. This is scheduled only if the animation has been initialized.
                    locationRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            locationAnimation.cancel();
                            refreshIv.clearAnimation();
                            locationRl.setEnabled(true);
                        }
                    }, 1 * 1000);
                }
            } else {
                // A false flag hides the whole location row.
                locationRl.setVisibility(View.GONE);
            }
            // Rebinds every row, the header included, so its texts come from the current filter
            // data.
            this.notifyDataSetChanged();
        }
    }
}
