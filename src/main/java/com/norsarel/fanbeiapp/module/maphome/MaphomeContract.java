/*
 * Defines the view side of the map home screen, which MaphomeActivity implements as View2. It
 * exposes the MapView and receives merchant lists with the tapped marker, merchant detail, network
 * changes and the chosen merchant id.
 */
package com.norsarel.fanbeiapp.module.maphome;

import com.amap.api.maps.MapView;
import com.telterel.base.OpenCloseListener;
import com.norsarel.fanbeiapp.module.maphome.model.MarkerSource;
import com.norsarel.fanbeiapp.repository.json.MerchantDetailResp;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;

import java.util.List;

public interface MaphomeContract {
    interface View2 extends OpenCloseListener {
        /**
         * 获取地图控件
         */
        MapView getMapView();

        void showMerchants(MarkerSource markerSource, List<MerchantInfoEntiy> infiList);

        void showMerchantDetail(MerchantDetailResp d);

        void onNetworkChanged(boolean connected);

        void onMerchantIdReceived(String merchantId);


    }
}
