/*
 * Keeps user session objects, location, open-city data, category and district lists in static
 * fields. Each object getter loads its field lazily from Hawk on first use, while string values
 * such as the phone number and the selected city are read from PreferenceUtil on every call.
 * Setters replace the cached field, so later getters in the same process use the new value without
 * reading storage again. clearUser ends a session by clearing OkHttpManager cookies and persisting
 * empty session objects. setDefaultCity copies the current selection to the last-selected key,
 * then stores the first city from CityRepository, or the Constant defaults when the query returns
 * no rows.
 */
package com.telterel.config;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.telterel.http.OkHttpManager;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.repository.json.DistrictList;
import com.norsarel.fanbeiapp.repository.json.LoginInfo;
import com.norsarel.fanbeiapp.repository.json.MyLocation;
import com.norsarel.fanbeiapp.repository.json.OpenCityBean;
import com.norsarel.fanbeiapp.repository.json.OpenCitysInfoResp;
import com.norsarel.fanbeiapp.repository.json.ProvinCityDistInfoResp;
import com.norsarel.fanbeiapp.repository.json.ShanghufenleiList;
import com.norsarel.fanbeiapp.repository.json.UserInfo;
import com.norsarel.fanbeiapp.repository.json.UserTokenInfo;
import com.zallavex.lesscode.core.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a static in-memory cache over persisted user and city data. Object values go through Hawk
 * and string values through PreferenceUtil, keyed by Constant.PREFERENCE_KEY_*. Each setter writes
 * storage before it sets the field.
 */
public class AppPrefs {

    /**
     * Returned by getContext and used by ThirdPartyConfig.initCrashReport; it stays null until
     * setContext runs.
     */
    private static Context appContext;
    /**
     * A null field means not loaded yet. The getter fills it from Hawk or with an empty instance,
     * and clearUser replaces these three session fields together.
     */
    private static LoginInfo loginInfo;
    private static UserInfo userInfo;
    private static UserTokenInfo userTokenInfo;

    /**
     * Held by reference once loaded, so changes a caller makes to a returned object stay in memory
     * but reach storage only through the matching setter.
     */
    private static OpenCitysInfoResp openCitysResp;
    private static ProvinCityDistInfoResp provinCityDistResp;
    private static List<ShanghufenleiList> categories;
    private static List<DistrictList> shangquans;
    private static MyLocation location;

    /**
     * Unlike the object fields, an empty alias also counts as not loaded, because
     * TextUtils.isEmpty is true for both null and "".
     */
    private static String jpushAlias;

    private static boolean firstUsing = true;
    private static boolean pageSwitching = true;

    public static Context getContext() {
        return appContext;
    }

    /**
     * The context is stored as given and handed out by getContext for the rest of the process.
     */
    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * This never returns null. If Hawk.get yields null, an empty LoginInfo is cached in memory only and
     * not written back, so a new process loads again. The Hawk.get read runs outside the lock; the lock
     * covers only the empty fallback. The other object getters below follow the same pattern.
     */
    public static LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            loginInfo = (LoginInfo) Hawk.get(Constant.PREFERENCE_KEY_USER_LOGIN_INFO);
            if (loginInfo == null) {
                synchronized (AppPrefs.class) {
                    if (loginInfo == null) {
                        loginInfo = new LoginInfo();
                    }
                }
            }
        }
        return loginInfo;
    }

    /**
     * Passing null clears the cached field, so the next getLoginInfo call reads from Hawk again.
     */
    public static void setLoginInfo(LoginInfo loginInfo) {
        Hawk.put(Constant.PREFERENCE_KEY_USER_LOGIN_INFO, loginInfo);
        AppPrefs.loginInfo = loginInfo;
    }

    public static UserTokenInfo getUserTokenInfo() {
        if (userTokenInfo == null) {
            userTokenInfo = (UserTokenInfo) Hawk.get(Constant.PREFERENCE_KEY_USER_TOKEN_INFO);
            if (userTokenInfo == null) {
                synchronized (AppPrefs.class) {
                    if (userTokenInfo == null) {
                        userTokenInfo = new UserTokenInfo();
                    }
                }
            }
        }
        return userTokenInfo;
    }

    public static void setUserTokenInfo(UserTokenInfo userTokenInfo) {
        Hawk.put(Constant.PREFERENCE_KEY_USER_TOKEN_INFO, userTokenInfo);
        AppPrefs.userTokenInfo = userTokenInfo;
    }

    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = (UserInfo) Hawk.get(Constant.PREFERENCE_KEY_USER_INFO);
            if (userInfo == null) {
                synchronized (AppPrefs.class) {
                    if (userInfo == null) {
                        userInfo = new UserInfo();
                    }
                }
            }
        }
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        Hawk.put(Constant.PREFERENCE_KEY_USER_INFO, userInfo);
        AppPrefs.userInfo = userInfo;
    }

    public static MyLocation getLocation() {
        if (location == null) {
            location = (MyLocation) Hawk.get(Constant.PREFERENCE_KEY_USER_LOCATION);
            if (location == null) {
                synchronized (AppPrefs.class) {
                    if (location == null) {
                        location = new MyLocation();
                    }
                }
            }
        }
        return location;
    }

    public static void setLocation(MyLocation locationData) {
        Hawk.put(Constant.PREFERENCE_KEY_USER_LOCATION, locationData);
        location = locationData;
    }

    public static OpenCitysInfoResp getOpenCitysResp() {
        if (openCitysResp == null) {
            openCitysResp = (OpenCitysInfoResp) Hawk.get(Constant.PREFERENCE_KEY_OPEN_CITYS_RESP);
            if (openCitysResp == null) {
                synchronized (AppPrefs.class) {
                    if (openCitysResp == null) {
                        openCitysResp = new OpenCitysInfoResp();
                    }
                }
            }
        }

        return openCitysResp;
    }

    public static void setOpenCitysResp(OpenCitysInfoResp openCitysResp) {
        Hawk.put(Constant.PREFERENCE_KEY_OPEN_CITYS_RESP, openCitysResp);
        AppPrefs.openCitysResp = openCitysResp;
    }

    public static ProvinCityDistInfoResp getProvinCityDistResp() {
        if (provinCityDistResp == null) {
            provinCityDistResp = (ProvinCityDistInfoResp) Hawk.get(Constant.PREFERENCE_KEY_PROVIN_CITY_DIST_RESP);
            if (provinCityDistResp == null) {
                synchronized (AppPrefs.class) {
                    if (provinCityDistResp == null) {
                        provinCityDistResp = new ProvinCityDistInfoResp();
                    }
                }
            }
        }
        return provinCityDistResp;
    }

    public static void setProvinCityDistResp(ProvinCityDistInfoResp provinCityDistResp) {
        Hawk.put(Constant.PREFERENCE_KEY_PROVIN_CITY_DIST_RESP, provinCityDistResp);
        AppPrefs.provinCityDistResp = provinCityDistResp;
    }

    public static List<ShanghufenleiList> getCategories() {
        if (categories == null) {
            // The raw List cast does not check element types, so an element of another type fails
            // only when it is used as a ShanghufenleiList.
            categories = (List) Hawk.get(Constant.PREFERENCE_KEY_CATEGORYS);
            if (categories == null) {
                synchronized (AppPrefs.class) {
                    if (categories == null) {
                        // This empty list is cached and returned, so items a caller adds to it
                        // stay in memory but are persisted only when setCategories is called.
                        categories = new ArrayList<>();
                    }
                }
            }
        }
        return categories;
    }

    public static void setCategories(List<ShanghufenleiList> categories) {
        Hawk.put(Constant.PREFERENCE_KEY_CATEGORYS, categories);
        AppPrefs.categories = categories;
    }

    public static List<DistrictList> getShangquans() {
        if (shangquans == null) {
            // Same loading path and raw cast as getCategories, for the DistrictList entries.
            shangquans = (List) Hawk.get(Constant.PREFERENCE_KEY_SHANGQUANS);
            if (shangquans == null) {
                synchronized (AppPrefs.class) {
                    if (shangquans == null) {
                        shangquans = new ArrayList<>();
                    }
                }
            }
        }
        return shangquans;
    }

    public static void setShangquans(List<DistrictList> shangquans) {
        Hawk.put(Constant.PREFERENCE_KEY_SHANGQUANS, shangquans);
        AppPrefs.shangquans = shangquans;
    }

    public static String getJpushAlias() {
        if (TextUtils.isEmpty(jpushAlias)) {
            // When nothing is stored, the empty default is returned and cached, so the next call
            // reads storage again.
            jpushAlias = PreferenceUtil.get(Constant.PREFERENCE_KEY_USER_JPUSH_ALIAS, "");
        }
        return jpushAlias;
    }

    public static void setJpushAlias(String jpushAlias) {
        // the Object overload stores the value; the String overload reads with a default
        PreferenceUtil.put(Constant.PREFERENCE_KEY_USER_JPUSH_ALIAS, jpushAlias);
        AppPrefs.jpushAlias = jpushAlias;
    }

    public static String getUserPhone() {
        // There is no field cache here, so a value written by setUserPhone is seen by the very
        // next read.
        String allUserPhone = PreferenceUtil.get(Constant.PREFERENCE_KEY_USER_PHONE, "");
        return allUserPhone;
    }

    public static void setUserPhone(String userPhone) {
        PreferenceUtil.put(Constant.PREFERENCE_KEY_USER_PHONE, userPhone);
    }

    public static String getSelectCity() {
        return PreferenceUtil.get(Constant.PREFERENCE_KEY_SELECTCITY, "");
    }

    public static void setSelectCity(String city) {
        PreferenceUtil.put(Constant.PREFERENCE_KEY_SELECTCITY, city);
    }

    /**
     * There is no getter in this class; setDefaultCity calls it with the current selection before
     * overwriting that selection.
     */
    public static void setLastSelectCity(String city) {
        PreferenceUtil.put(Constant.PREFERENCE_KEY_LAST_SELECTCITY, city);
    }

    public static String getSelectCityCode() {
        return PreferenceUtil.get(Constant.PREFERENCE_KEY_SELECTCITYCODE, "");
    }

    public static void setSelectCityCode(String selectCityCode) {
        PreferenceUtil.put(Constant.PREFERENCE_KEY_SELECTCITYCODE, selectCityCode);
    }

    public static String getSelectCitySiteType() {
        return PreferenceUtil.get(Constant.PREFERENCE_KEY_SELECTCITYSITETYPE, "");
    }

    public static void setSelectCitySiteType(String selectCitySiteType) {
        PreferenceUtil.put(Constant.PREFERENCE_KEY_SELECTCITYSITETYPE, selectCitySiteType);
    }

    public static String getMapSelectCityCode() {
        String city = PreferenceUtil.get(Constant.PREFERENCE_KEY_MAPSELECTCITYCODE, "");
        return city;
    }

    public static void setMapSelectCityCode(String mapSelectCityCode) {
        PreferenceUtil.put(Constant.PREFERENCE_KEY_MAPSELECTCITYCODE, mapSelectCityCode);
    }

    /**
     * Empty instances are persisted rather than null, so the getters return these objects without
     * reaching their fallback. The location, city selection, phone number and cached lists are
     * left unchanged.
     */
    public static void clearUser() {
        OkHttpManager.clearCookies();
        setLoginInfo(new LoginInfo());
        setUserInfo(new UserInfo());
        setUserTokenInfo(new UserTokenInfo());
        // The stored alias becomes empty, so every later getJpushAlias call reads PreferenceUtil
        // again until a new alias is set.
        setJpushAlias("");
    }

    public static void setDefaultCity() {
        // The first row of this query becomes the default city, so its order decides which city
        // wins.
        List<OpenCityBean> list = CityRepository.buildCityQuery().list();
        if (list.size() > 0) {
            // The old selection is saved before it is overwritten. On a first run getSelectCity
            // returns the empty default, and that is what gets stored as the last city.
            AppPrefs.setLastSelectCity(AppPrefs.getSelectCity());
            AppPrefs.setSelectCity(list.get(0).getName());
            AppPrefs.setSelectCityCode(list.get(0).getCode());
            AppPrefs.setSelectCitySiteType(list.get(0).getType());
        } else {
            // With no cities in the query, name, code and site type fall back to
            // Constant.SELECTCITY, SELECTCITYCODE and SELECTCITYSITETYPE.
            AppPrefs.setLastSelectCity(AppPrefs.getSelectCity());
            AppPrefs.setSelectCity(Constant.SELECTCITY);
            AppPrefs.setSelectCityCode(Constant.SELECTCITYCODE);
            AppPrefs.setSelectCitySiteType(Constant.SELECTCITYSITETYPE);
        }
    }
}
