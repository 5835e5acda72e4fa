/*
 * Requests the user's collected shops for the current location and hands the outcome to a
 * callback. load sends the longitude and latitude from AppPrefs to BusinessRepository, runs the
 * request on an IO thread and delivers it on the main thread. The callback then gets the result,
 * or null for a rejected reply or an error.
 */
package com.norsarel.fanbeiapp.module.personal.collections;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.utils.RxLifecycleUtils;
import com.telterel.utils.ToastUtils2;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.CollectionsBean;
import com.norsarel.fanbeiapp.repository.json.Data;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

class CollectionsLoader {
    private CollectionCallbacks.CollectionsCallback callback;

    public CollectionsLoader(CollectionCallbacks.CollectionsCallback callback) {
        this.callback = callback;
    }

    public void load(){
        Map map = new HashMap();
        // Both coordinates are sent as strings built by concatenation; for example, a longitude of
        // 121.5 becomes "121.5".
        map.put("longitude", AppPrefs.getLocation().getLongitude()+"");
        map.put("latitude", AppPrefs.getLocation().getLatitude()+"");
        // The callback must be a BaseActivity because it is cast to one for RxLifecycleUtils; any
        // other callback type fails this cast with a ClassCastException.
        BusinessRepository.getInstance().getCollections(map).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.applySchedulers((BaseActivity
                                .class.cast(callback)))).subscribe(
                new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        onCollectionsResult((Data<CollectionsBean>) o);
                    }

                    public void onCollectionsResult(Data<CollectionsBean> data) {
                        // Either branch calls onCollectionsLoaded once, so a reply that
                        // checkResponse rejects still reaches the activity, as null, and ends its
                        // pull.
                        if (checkResponse(data, false)) {
                            callback.onCollectionsLoaded(data.getResult());
                        } else {
                            callback.onCollectionsLoaded(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first. The toast follows, and the callback
                        // gets null.
                        super.onError(e);
                        ToastUtils2.showToast(AppPrefs.getContext().getString(R.string
                                .toast_network_failure_default));
                        callback.onCollectionsLoaded(null);
                    }
                }
        );
    }
}
