/*
 * Sends the merchant search, category and district requests through BusinessRepository. Their
 * responses become listener callbacks or lists saved in AppPrefs. Only searchMerchants reports
 * back to the MerchantListener; loadCategories and loadDistricts just store their results. The
 * district list stored by loadDistricts can begin with a "0000" nearby entry, and searchMerchants
 * turns that entry's area codes into a distance range. Every request casts the listener to
 * BaseActivity2 for scheduling, so the listener must be that activity type or a ClassCastException
 * is thrown.
 */
package com.norsarel.fanbeiapp.module.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.telterel.base.BaseActivity2;
import com.telterel.config.AppPrefs;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.module.DisplayFlags;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.AreaList;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.DistrictList;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiInfo;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiList;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiResp;
import com.norsarel.fanbeiapp.repository.json.ShangquanResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter {

	/**
	 * Receives merchant results and is also cast to BaseActivity2 for each request's scheduling.
	 */
	SearchContract.MerchantListener listener;

	public SearchPresenter(SearchContract.MerchantListener listener) {
		this.listener = listener;
	}

	/**
	 * 找餐厅
	 */
	public void searchMerchants(String searchWrods, String categoryno, String districtcode, String areacode, String sort, String refundmode, String discountProduct, String voucher, String cityCode, int page, int pageSize, String strHeadMerchant, String longitude, String latitude)
	{
		Map<String, String> options = new HashMap<>();
		options.put("page", page + "");
		options.put("pageSize", pageSize + "");
		// District code "0000" is the nearby entry that loadDistricts may prepend; for it the area
		// code picks a radius instead of a real area. Example: areacode "00003" with no sort sends
		// arearange "2000" and sort "distance.asc". "00001" sends an empty arearange, and any
		// other code falls back to "5000".
		if (TextUtils.equals(districtcode, "0000")) {
			if (TextUtils.isEmpty(sort)) {
				sort = "distance.asc";
			}
			String arearange = TextUtils.equals(areacode, "00001") ? ""
					: TextUtils.equals(areacode, "00002") ? "1000"
					: TextUtils.equals(areacode, "00003") ? "2000"
					: "5000";
			options.put("arearange", arearange);
			// Clearing both codes keeps the nearby entry's codes out of the request, because the
			// checks below skip empty values.
			districtcode = "";
			areacode = "";
		}
		// Optional filters are added only when non-null and non-empty, so either case leaves the
		// key out.
		if (!TextUtils.isEmpty(searchWrods)) {
			options.put("merchantname", searchWrods);
		}
		if (!TextUtils.isEmpty(categoryno)) {
			options.put("categoryno", categoryno);
		}
		if (!TextUtils.isEmpty(districtcode)) {
			options.put("districtcode", districtcode);
		}
		if (!TextUtils.isEmpty(areacode)) {
			options.put("areacode", areacode);
		}
		if (!TextUtils.isEmpty(sort)) {
			options.put("sort", sort);
		}
		if (!TextUtils.isEmpty(refundmode)) {
			options.put("refundmode", refundmode);
		}
		if (!TextUtils.isEmpty(discountProduct)) {
			options.put("discountProduct", discountProduct);
		}
		if (!TextUtils.isEmpty(voucher)) {
			options.put("voucher", voucher);
		}
		// These keys are put unconditionally, even when their value is null; page and pageSize go
		// out as decimal strings.
		options.put("siteType", AppPrefs.getSelectCitySiteType());
		options.put("siteCode", AppPrefs.getSelectCityCode());
		options.put("citycode", cityCode);
		options.put("longitude",longitude);
		options.put("latitude", latitude);
		options.put("headMerchant", strHeadMerchant);
		BusinessRepository.getInstance().getMerchantInfo(options, true)
				.compose(RxLifecycleUtils.applySchedulers((BaseActivity2) listener))
				.subscribe(new ErrorHandlingObserver() {
					@Override
					public void onNext(@NonNull Object data) {
						// onNext receives Object, so the payload is cast to Data; its
						// MerchantInfoResp type argument is not checked at runtime.
						handleMerchants((Data<MerchantInfoResp>) data);
					}

					private void handleMerchants(@NonNull Data<MerchantInfoResp> responseData) {
						// onMerchantsLoaded fires only for responses that checkResponse accepts.
						if (checkResponse(responseData, true)) {
							listener.onMerchantsLoaded(responseData.getResult());
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						super.onError(e);
						// On a stream error, the base error handling runs first and the listener
						// is told afterwards.
						listener.onLoadFailed();
					}
				});
	}

	public void loadCategories(String siteType, String cityCode, String siteCode,String keyWord) {
		Map<String, String> options = new HashMap<>();
		options.put("cityCode", cityCode);
		options.put("siteType", siteType);
		options.put("siteCode", siteCode);
		options.put("keyWord", keyWord);
		// Both subscribeOn and observeOn use the io scheduler, so building the tree and writing to
		// AppPrefs happen off the main thread.
		BusinessRepository.getInstance().getMerchantCategories(options)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.compose(RxLifecycleUtils.getDestroyEvent((BaseActivity2) listener))
				.subscribe(new ErrorHandlingObserver() {
					@Override
					public void onNext(Object data) {
						handleCategories((Data<ShanghufenleiResp>) data);
					}

					private void handleCategories(Data<ShanghufenleiResp> responseData) {
						if (checkResponse(responseData, false)) {
							buildCategoryTree(responseData);
						}
					}
				});
	}

	/**
	 * Builds a two-level tree from the flat category list. Each entry whose parentno is ROOT
	 * becomes a top entry. Every entry whose parentno equals a top entry's categoryno is appended
	 * to that entry's list, in response order. Example: A(ROOT), B(parent A), C(parent B) give A
	 * with [B], and C is attached nowhere because only direct children of roots are collected. An
	 * empty response list stores an empty tree.
	 */
	private void buildCategoryTree(Data<ShanghufenleiResp> responseData) {
		List<ShanghufenleiInfo> shanghufenleis = responseData.getResult().getCategoryList();
		List<ShanghufenleiList> shanghufenleiList = new ArrayList<>();
		if (shanghufenleis.size() > 0) {
			for (int i = 0; i < shanghufenleis.size(); i++) {
				String parentno = shanghufenleis.get(i).getParentno();
				String categoryno = shanghufenleis.get(i).getCategoryno();
				String name = shanghufenleis.get(i).getName();
				String hot = shanghufenleis.get(i).getHot();
				String status = shanghufenleis.get(i).getStatus();
				if (parentno.equals("ROOT")) {
					List<ShanghufenleiInfo> shanghufenlei = new ArrayList<>();
					shanghufenleiList.add(
							new ShanghufenleiList(categoryno, name, parentno, hot, status, shanghufenlei));
				}
			}
			for (int i = 0; i < shanghufenleiList.size(); i++) {
				String categoryno = shanghufenleiList.get(i).getCategoryno();
				ShanghufenleiList info = shanghufenleiList.get(i);
				List<ShanghufenleiInfo> infoList = info.getList();
				// The full flat list is scanned once per root, so the cost grows as roots times
				// entries.
				for (int j = 0; j < shanghufenleis.size(); j++) {
					String parentno = shanghufenleis.get(j).getParentno();
					if (categoryno.equals(parentno)) {
						infoList.add(shanghufenleis.get(j));
					}
				}
				info.setList(infoList);
				shanghufenleiList.set(i, info);
			}
		}
		AppPrefs.setCategories(shanghufenleiList);
	}


	public void loadDistricts(String siteType, String siteCode, String cityCode) {
		Map<String, String> options = new HashMap<>();
		options.put("siteType", siteType);
		options.put("siteCode", siteCode);
		BusinessRepository.getInstance().getBusinessDistricts(options)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.compose(RxLifecycleUtils.getDestroyEvent((BaseActivity2) listener))
				.subscribe(new ErrorHandlingObserver() {
					@Override
					public void onNext(Object data) {
						handleDistricts((Data<ShangquanResp>) data);
					}

					private void handleDistricts(Data<ShangquanResp> responseData) {
						if (checkResponse(responseData, false)) {
							// Only the first cdaList element is read, so the response must hold at
							// least one.
							List<DistrictList> districtsList = responseData.getResult().getCdaList().get(0).getDistrictList();
							// The four area codes here are exactly the ones searchMerchants maps
							// to an empty range, 1000, 2000 and 5000; their parent code "0000"
							// matches the district code it tests for.
							if (DisplayFlags.showDistance) {// 显示距离
								List<AreaList> areaList = new ArrayList<>();
								areaList.add(new AreaList("00001", "附近（智能范围）", "0000", ""));
								areaList.add(new AreaList("00002", "1km", "0000", ""));
								areaList.add(new AreaList("00003", "2km", "0000", ""));
								areaList.add(new AreaList("00004", "5km", "0000", ""));
								districtsList.add(0, new DistrictList("0000", "附近", AppPrefs.getSelectCityCode(), areaList));
							}
							// The list is saved with or without the nearby entry, and only for
							// responses that passed checkResponse.
							AppPrefs.setShangquans(districtsList);
						}

					}

				});
	}


}
