/*
 * Declares the callback through which SearchPresenter reports a merchant page or a failed load.
 */
package com.norsarel.fanbeiapp.module.search;

import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;

public class SearchContract {
	interface MerchantListener{
		void onMerchantsLoaded(MerchantInfoResp merchants);
		void onLoadFailed();
	}
}
