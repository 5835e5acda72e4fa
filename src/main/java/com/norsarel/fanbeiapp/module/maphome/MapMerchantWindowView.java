/*
 * Drives the merchant pop-up over the map: a paged loop gallery with one card per merchant, left
 * and right arrows, and a backdrop that closes it. showMerchants loads the list and scrolls to a
 * chosen card; whenever a card becomes current, there or when scrolling stops, its merchant number
 * goes to listener.onMerchantIdReceived. The caller passes the fetched detail back to
 * updateMerchantDetail, which stores discounts, packages and images on the matching entry and
 * redraws. galleryCallback fills each card, and setLocationReady decides whether cards show a
 * distance. merchantList is shared by all of these, so showMerchants must run before
 * updateMerchantDetail or any scroll callback.
 */
package com.norsarel.fanbeiapp.module.maphome;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.utils.ImageUtils;
import com.telterel.widget.BlurringView;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.widget.loopgallery.BaseLoopGallery;
import com.telterel.widget.loopgallery.GalleryAnimations;
import com.telterel.widget.loopgallery.GalleryViewHolder;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.combo.ComboDetailActivity;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.module.pay.PayActivity;
import com.norsarel.fanbeiapp.repository.json.MerchantDetailResp;
import com.norsarel.fanbeiapp.repository.json.MerchantImageInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.PackageListBean;
import com.norsarel.fanbeiapp.repository.json.PriedListBean;
import com.zallavex.lesscode.core.DisplayUtil;
import com.tencent.stat.StatService;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapMerchantWindowView implements View.OnClickListener {
    /**
     * Backdrop behind the cards; its click animates the pop-up closed.
     */
    @BindView(R.id.merchant_ly)
    FrameLayout merchantLy;
    @BindView(R.id.map_home_loop_blg)
    BaseLoopGallery<MerchantInfoEntiy> mapHomeLoopBlg;
    @BindView(R.id.maphome_icon_left)
    ImageView maphomeIconLeft;
    @BindView(R.id.maphome_icon_right)
    ImageView maphomeIconRight;
    @BindView(R.id.blurring_view)
    BlurringView blurringView;
    private BaseActivity activity;
    /**
     * Told the merchant number of the current card so its detail can be fetched.
     */
    private MaphomeContract.View2 listener;
    /**
     * The list last passed to showMerchants; updateMerchantDetail writes into its entries and
     * scroll callbacks index into it.
     */
    private List<MerchantInfoEntiy> merchantList;
    /**
     * Set by setLocationReady; while false no distance is computed and the distance views are
     * hidden.
     */
    private boolean isNeedLocation;


    MapMerchantWindowView(BaseActivity hoster, MaphomeContract.View2 listener) {
        this.activity = hoster;
        this.listener = listener;
        // Looks up the @BindView fields in the activity's view tree, so the activity's layout must
        // already be set before the listeners below are attached.
        ButterKnife.bind(this,hoster);
        merchantLy.setOnClickListener(this);
        maphomeIconLeft.setOnClickListener(this);
        maphomeIconRight.setOnClickListener(this);
    }

    /**
     * currentItem must be a valid index into items, or the get call further down throws.
     */
    public void showMerchants(int currentItem, List<MerchantInfoEntiy> items) {
        this.merchantList = items;
        blurringView.invalidate();
        // The first call sets up the adapter and attaches the scroll listener once; later calls
        // hand the items to the existing adapter.
        if (mapHomeLoopBlg.adapter == null) {
            mapHomeLoopBlg.setData(merchantList, R.layout.item_map_merchant, galleryCallback);
            mapHomeLoopBlg.addOnScrollListener(scrollListener);
        } else {
            mapHomeLoopBlg.adapter.setItems(merchantList);
        }
        mapHomeLoopBlg.scrollToPosition(currentItem);
        // First card shows only the right arrow, last card only the left, others both; for
        // example, three items with currentItem 2 show left and hide right.
        if (currentItem == 0){
            maphomeIconLeft.setVisibility(View.INVISIBLE);
            maphomeIconRight.setVisibility(View.VISIBLE);
        } else if(currentItem == mapHomeLoopBlg.layoutManager.getItemCount()-1){
            maphomeIconLeft.setVisibility(View.VISIBLE);
            maphomeIconRight.setVisibility(View.INVISIBLE);
        }else {
            maphomeIconLeft.setVisibility(View.VISIBLE);
            maphomeIconRight.setVisibility(View.VISIBLE);
        }
        // With one card both tests above hold and the first branch showed the right arrow; this
        // hides both, so one item at index 0 shows no arrows.
        if (currentItem == 0 && currentItem == mapHomeLoopBlg.layoutManager.getItemCount()-1){
            maphomeIconLeft.setVisibility(View.INVISIBLE);
            maphomeIconRight.setVisibility(View.INVISIBLE);
        }

        listener.onMerchantIdReceived(merchantList.get(currentItem).getMerchantno());
        // The close handler in onClick makes the same call with 0 instead of 1.
        GalleryAnimations.animatePair(activity, mapHomeLoopBlg, merchantLy, 1, null);
    }

    /**
     * resp.getPriedList() must not be null; the list is filtered in place before being stored.
     */
    public void updateMerchantDetail(MerchantDetailResp resp) {
        // drop entries whose isShow is "2"
        List<PriedListBean> priedListBeans = resp.getPriedList();
        // Stepping i back after a remove stops the next entry from being skipped: for isShow
        // values "2","2","1", index 0 is removed twice and the "1" entry stays.
        for (int i = 0; i < priedListBeans.size(); i++) {
            if (TextUtils.equals(priedListBeans.get(i).isShow,"2")){
                priedListBeans.remove(i);
                i--;
            }
        }
        // Matches by merchant number and updates only the first match; if none matches, nothing
        // changes and no redraw happens.
        for (int i = 0; i < merchantList.size(); i++) {
            MerchantInfoEntiy merchant = merchantList.get(i);
            if (TextUtils.equals(resp.getMerchant().getMerchantno(), merchant.getMerchantno())) {
                merchantList.get(i).priedList = priedListBeans;
                merchantList.get(i).packageList = resp.getPackageLists();
                merchantList.get(i).setMerchantImageList(resp.getMerchant().getMerchantImageList());
                // Rebinds every card, so galleryCallback runs again with the new lists and images.
                mapHomeLoopBlg.adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Runs for every card bind and builds fresh adapters each time, so a card never keeps the
     * previous merchant's rows.
     */
    private BaseLoopGallery.ItemBindListener galleryCallback = new BaseLoopGallery.ItemBindListener<MerchantInfoEntiy>() {
        @Override
        public void onBind(GalleryViewHolder holder, MerchantInfoEntiy merchant) {
            Banner banner = (Banner) holder.findView(R.id.merchant_banner);
            NestedScrollView mscroll = (NestedScrollView) holder.findView(R.id.mscroll);
            TextView tv_item_name = (TextView) holder.findView(R.id.merchant_name);
            TextView tv_merchant_categoryname = (TextView) holder.findView(R.id.merchant_categoryname);
            TextView tv_merchant_average = (TextView) holder.findView(R.id.merchant_average);
            TextView tv_merchant_dis = (TextView) holder.findView(R.id.merchant_dis);
            RecyclerView item_disount = (RecyclerView) holder.findView(R.id.item_disount);
            RecyclerView item_combo = (RecyclerView) holder.findView(R.id.item_combo);
            ImageView dis_line = (ImageView) holder.findView(R.id.dis_line);
            View ly_discount=holder.findView(R.id.map_merchant_list_bg);

            // A discount row tap opens login when no user number is stored, otherwise PayActivity
            // for this merchant, the same as the goto_buy button below.
            MapMerchantDiscountAdapter discountAdapter = new MapMerchantDiscountAdapter(activity,  new BaseLoadMoreAdapter.ItemBinder() {
                @Override
                public <T> void bind(View v, T element) {
                    if (!CommonUtils.isFastDoubleClick()){
                        if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        } else {
                            PayActivity.start(activity, null, merchant.getMerchantno(), "",false);
                        }
                        StatService.trackCustomKVEvent(activity,"qbsh_home_map_marker_popup_discountlist",null);
                    }
                }
            },ly_discount);
            // A package tap casts the element to PackageListBean and opens its combo detail with
            // this merchant.
            MaphomeComboListAdapter comboAdapter = new MaphomeComboListAdapter(activity, new BaseLoadMoreAdapter.ItemBinder() {
                @Override
                public <T> void bind(View v, T element) {
                    PackageListBean item = (PackageListBean) element;
                    ComboDetailActivity.start(activity, item.getPackageNo(), merchant.getMerchantno(), merchant);
                    StatService.trackCustomKVEvent(activity,"qbsh_home_map_marker_popup_packagelist",null);
                }
            });


            item_disount.setLayoutManager(new LinearLayoutManager(activity));
            // 带有 scroll view 时，子 recycler view/list view 应禁用滑动
            item_disount.setNestedScrollingEnabled(false);
            item_disount.setAdapter(discountAdapter);

            item_combo.setLayoutManager(new LinearLayoutManager(activity));
            // 带有 scroll view 时，子 recycler view/list view 应禁用滑动
            item_combo.setNestedScrollingEnabled(false);
            item_combo.setAdapter(comboAdapter);

            // Keeps only entries whose isShow is exactly "1", removing the rest from the
            // merchant's own list through the iterator, which avoids
            // ConcurrentModificationException and leaves the entry filtered for later binds.
            if (merchant.priedList != null) {

                List<PriedListBean> priedList = merchant.priedList;
                Iterator<PriedListBean> iterator = priedList.iterator();
                while (iterator.hasNext()) {
                    if (!TextUtils.equals(iterator.next().isShow, "1")) {
                        iterator.remove();
                    }
                }
                discountAdapter.replaceItems(priedList);

            }
            if (merchant.packageList != null) {
                comboAdapter.replaceItems(merchant.packageList);
            }

            // Sets the banner images and sizes the banner and its scroll view.
            loadBannerImages(merchant.getMerchantImageList(), banner,mscroll);

            tv_item_name.setText(merchant.getMerchantname());
            tv_merchant_categoryname.setText(merchant.getCategoryName());
            // A missing, empty or non-numeric average leaves the line empty.
            String average = FormatUtils.formatMoney(merchant.getPersonaverage());
            tv_merchant_average.setText(average == null ? "" : activity.getString(R.string.rmb_aveage) + average);

            // Stays empty unless location is ready; Double.parseDouble throws on a null or
            // non-numeric merchant latitude or longitude.
            String distanceStr = "";
            if (isNeedLocation) {
                distanceStr += CommonUtils.getDistanceBetween(new LatLng(AppPrefs.getLocation().getLatitude(), AppPrefs.getLocation().getLongitude()),
                        new LatLng(Double.parseDouble(merchant.getLatitude()), Double.parseDouble(merchant.getLongitude())));
            }
            boolean isShowDistance = false;
            // The distance and its line show only when a non-empty distance string was built.
            if (!TextUtils.isEmpty(distanceStr)) {
                isShowDistance = true;
            }

            if (!isShowDistance) {
                dis_line.setVisibility(View.GONE);
                tv_merchant_dis.setVisibility(View.GONE);
            } else {
                dis_line.setVisibility(View.VISIBLE);
                tv_merchant_dis.setVisibility(View.VISIBLE);
                tv_merchant_dis.setText(FormatUtils.formatDistance(distanceStr));
            }

            // The more button, the banner and the name all open the detail screen, each logging
            // its own event key.
            holder.findView(R.id.map_btn_merchant).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.isFastDoubleClick()){
                        openMerchantDetail(merchant, holder.itemView);
                        StatService.trackCustomKVEvent(activity,"qbsh_home_map_marker_popup_more",null);
                    }
                }
            });

            // 点击查看商户详情
            holder.findView(R.id.merchant_banner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.isFastDoubleClick()){
                        openMerchantDetail(merchant, holder.itemView);
                        StatService.trackCustomKVEvent(activity,"qbsh_home_map_marker_popup_toppicture",null);
                    }
                }
            });
            holder.findView(R.id.merchant_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.isFastDoubleClick()){
                        openMerchantDetail(merchant, holder.itemView);
                        StatService.trackCustomKVEvent(activity,"qbsh_home_map_marker_popup_merchantname",null);
                    }
                }
            });
            // The pay button sends users with no stored user number to login first.
            holder.findView(R.id.goto_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.isFastDoubleClick()) {
                        if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        } else {
                            PayActivity.start(activity, null, merchant.getMerchantno(), "",false);
                        }
                        StatService.trackCustomKVEvent(activity,"qbsh_home_map_marker_popup_payment",null);
                    }
                }
            });
        }
    };

    /**
     * Acts only when scrolling settles and takes the first visible position as the current card,
     * then updates the arrows and reports that merchant.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int firstVisibleItem = mapHomeLoopBlg.layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem == 0){
                    maphomeIconLeft.setVisibility(View.INVISIBLE);
                    // Handles the one-card case inline: with a count of 1 the right arrow is
                    // hidden as well.
                    maphomeIconRight.setVisibility(mapHomeLoopBlg.layoutManager.getItemCount() > 1 ? View.VISIBLE : View.INVISIBLE);
                } else if(firstVisibleItem == mapHomeLoopBlg.layoutManager.getItemCount()-1){
                    maphomeIconLeft.setVisibility(View.VISIBLE);
                    maphomeIconRight.setVisibility(View.INVISIBLE);
                }else {
                    maphomeIconLeft.setVisibility(View.VISIBLE);
                    maphomeIconRight.setVisibility(View.VISIBLE);
                }
                listener.onMerchantIdReceived(merchantList.get(firstVisibleItem).getMerchantno());
            }
        }
    };


    /**
     * Also points the blur view at map_main_rl so it blurs the map behind; cards bound before this
     * call keep their old distance until rebound.
     */
    public void setLocationReady(boolean locationReady) {
        this.isNeedLocation = locationReady;
        blurringView.setBlurredView(activity.findViewById(R.id.map_main_rl));
    }

    /**
     * Falls back to one default drawable when the image list is null or empty; the list holds URL
     * strings or a drawable id, which the banner's loader receives.
     */
    private void loadBannerImages(List<MerchantImageInfo> merchantImageInfo, Banner banner, NestedScrollView mscroll) {
        List<Object> images = new ArrayList<>();
        if (merchantImageInfo != null && merchantImageInfo.size() != 0) {
            for (MerchantImageInfo imageInfo : merchantImageInfo) {
                images.add(CommonUtils.buildFullUrl(imageInfo.getImageurl()));
            }
        } else {
            images.add(R.drawable.home_default_backgroud);
        }

        /**
         * 高:宽 1.0:1.626
         */

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // 0.614925 is close to 1/1.626, the ratio above. If the width term comes to 1000, the
        // banner is 614 high and the scroll view gets that plus DisplayUtil.dp2px(214.0F).
        params.height = (int) ((DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(40.0F) ) * 0.614925);

        // Same height as the banner above plus a fixed 214dp, so the scroll view grows with screen
        // width.
        mscroll.getLayoutParams().height = (int) ((DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(40.0F) ) * 0.614925) + DisplayUtil.dp2px(214.0F);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(images);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.start();
    }


    /**
     * Passes both the merchant number and the whole merchant entry as extras.
     */
    private void openMerchantDetail(MerchantInfoEntiy merchant, View view) {
        Intent intent = new Intent(activity, MerchantDetailActivity.class);
        intent.putExtra("merchantno", merchant.getMerchantno());
        intent.putExtra("merchantInfo", merchant);
        activity.startActivity(intent);
    }

    /**
     * Every branch skips taps flagged by isFastDoubleClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.merchant_ly:
                if (!CommonUtils.isFastDoubleClick()){
                    GalleryAnimations.animatePair(activity, mapHomeLoopBlg, merchantLy, 0, null);
                    StatService.trackCustomKVEvent(activity,"qbsh_home_map_marker_popup_close",null);
                }
                break;
            case R.id.maphome_icon_left:
                if (!CommonUtils.isFastDoubleClick()) {
                    // post defers the scroll to the view's message queue; the shift is the
                    // gallery's full width, and the idle scroll listener then updates the arrows
                    // and reports the new card.
                    mapHomeLoopBlg.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollLeft();
                        }

                        void scrollLeft() {
                            mapHomeLoopBlg.smoothScrollBy(-mapHomeLoopBlg.getWidth(),0);
                        }
                    });
                    StatService.trackCustomKVEvent(activity,"qbsh_home_map_marker_popup_left",null);
                }
                break;
            case R.id.maphome_icon_right:
                if (!CommonUtils.isFastDoubleClick()){
                    // Mirrors the left arrow with a positive shift of one gallery width.
                    mapHomeLoopBlg.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollRight();
                        }

                        void scrollRight() {
                            mapHomeLoopBlg.smoothScrollBy(mapHomeLoopBlg.getWidth(),0);
                        }
                    });
                    StatService.trackCustomKVEvent(activity,"qbsh_home_map_marker_popup_right",null);
                }
                break;
        }
    }
}
