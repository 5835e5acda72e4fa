/*
 * Holds one process-wide greenDAO master and session over the database file "dababase_db", with
 * static helpers that store, clear and query open cities, districts and search history. Every
 * helper gets the session through getDaoSession(AppPrefs.getContext()), so the first call opens
 * the database and later calls reuse it. buildCityQuery picks an open-city query for the current
 * location. When the city switch is not "1" it matches by code; otherwise it tries district name,
 * then city name, each with and without a trailing 市. Schema upgrades migrate the four entity
 * tables through MigrationHelper.
 */
package com.norsarel.fanbeiapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telterel.config.AppPrefs;
import com.norsarel.fanbeiapp.greedaodb.AppDaoMaster;
import com.norsarel.fanbeiapp.greedaodb.AppDaoSession;
import com.norsarel.fanbeiapp.greedaodb.DistrictsBeanDao;
import com.norsarel.fanbeiapp.greedaodb.OpenCityBeanDao;
import com.norsarel.fanbeiapp.greedaodb.SearchCacheEntityDao;
import com.norsarel.fanbeiapp.greedaodb.UserDao;
import com.norsarel.fanbeiapp.repository.json.DistrictsBean;
import com.norsarel.fanbeiapp.repository.json.OpenCityBean;
import com.norsarel.fanbeiapp.repository.json.SearchCacheEntity;

import java.util.ArrayList;
import java.util.List;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class CityRepository extends AppDaoMaster.SchemaOpenHelper {

    /**
     * Static, so every helper shares one master and one session for the life of the process.
     */
    private static AppDaoMaster daoMaster;
    private static AppDaoSession daoSession;

    public CityRepository(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    /**
     * 取得管理类
     */
    public static AppDaoMaster getDaoMaster(Context context) {
        // Built only once; getWritableDatabase opens or creates the file and runs onUpgrade when
        // the stored schema version is older.
        if (daoMaster == null) {
            AppDaoMaster.SchemaOpenHelper helper = new CityRepository(context,
                    "dababase_db", null);
            daoMaster = new AppDaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 取得session
     */
    public static AppDaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            // The session is opened from the master, so the master must exist first.
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 多表升级
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper uses these callbacks to drop and recreate tables through AppDaoMaster
        // while it carries the rows of the four listed DAO tables across the schema change.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database database, boolean ifNotExists) {
                AppDaoMaster.createAllTables(database, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database database, boolean ifExists) {
                AppDaoMaster.dropAllTables(database, ifExists);
            }
        }, UserDao.class, OpenCityBeanDao.class, DistrictsBeanDao.class, SearchCacheEntityDao.class);

    }


    @NonNull
    public static void saveCities(List<OpenCityBean> data) {
        // Blank names are collected here and removed after the loop, because removing from data
        // while iterating it would throw ConcurrentModificationException.
        List<OpenCityBean> removeBeans = new ArrayList<>();
        for (OpenCityBean bean : data) {
            String name = bean.getName();
            if (TextUtils.isEmpty(name)) {
                removeBeans.add(bean);
            } else {
                // Strips one trailing 市, e.g. "苏州市" becomes "苏州"; a name that is only "市" becomes
                // empty and is still saved.
                if (name.endsWith("市")) {
                    name = name.substring(0, name.length() - 1);
                }
                bean.setName(name);
            }
        }
        // Changes the caller's list in place: entries with null or empty names are dropped from
        // it.
        data.removeAll(removeBeans);
        final AppDaoSession daoSession = CityRepository.getDaoSession(AppPrefs.getContext());
        // Runs in one transaction; a row whose key already exists is overwritten, not duplicated.
        daoSession.getOpenCityBeanDao().insertOrReplaceInTx(data);
    }


    /**
     * 清空所有的城市信息
     */
    public static void clearCities() {
        final AppDaoSession daoSession = CityRepository.getDaoSession(AppPrefs.getContext());
        daoSession.getOpenCityBeanDao().deleteAll();
    }

    /**
     * 根据定位信息构建城市查询器
     */
    @NonNull
    public static QueryBuilder buildCityQuery() {
        QueryBuilder<OpenCityBean> openCityBeans;
        // If the switch is missing or anything but "1", lookup is by the location's administrative
        // code, defaulting to "310000" when the location has none.
        if (TextUtils.isEmpty(AppPrefs.getOpenCitysResp().getCitySvitch()) || !AppPrefs.getOpenCitysResp().getCitySvitch().equals("1")) {
            openCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
            String adCode = "310000";
            if (!TextUtils.isEmpty(AppPrefs.getLocation().getAdCode())) {
                adCode = AppPrefs.getLocation().getAdCode();
            }
            openCityBeans.where(OpenCityBeanDao.Properties.Code.eq(adCode));
            // No open city has that exact code, so the code is looked up in districts and the
            // query is retried with that district's citycode. For example, a district row with
            // code A and citycode B yields the open cities with code B.
            if (openCityBeans.list().size() <= 0) {
                final QueryBuilder districtsQuery = queryDistrictsByCode(adCode);
                if (districtsQuery.list().size() > 0) {
                    final String citycode = ((DistrictsBean) districtsQuery.list().get(0)).getCitycode();
                    final QueryBuilder<OpenCityBean> cityCodeQuery = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
                    cityCodeQuery.where(OpenCityBeanDao.Properties.Code.eq(citycode));
                    if (cityCodeQuery.list().size() > 0) {
                        openCityBeans.list();
                        return cityCodeQuery;
                    }
                }
            }
            // The exact-code query is returned even when it matched nothing, so callers can get an
            // empty list.
            return openCityBeans;
        }
        // Switch is "1": if the city name or the district name is missing, the query targets code
        // "888888".
        if (TextUtils.isEmpty(AppPrefs.getLocation().getCityNameOrig()) || TextUtils.isEmpty(AppPrefs.getLocation().getDistrictName())) {
            openCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
            openCityBeans.where(OpenCityBeanDao.Properties.Code.eq("888888"));

        } else {
            final String districtName = AppPrefs.getLocation().getDistrictName();
            // Tries the district name as given, then again with a trailing 市 removed.
            openCityBeans = queryCityByDistrictName(districtName);
            if (openCityBeans.list().size() > 0) {
                return openCityBeans;
            }
            if (districtName.endsWith("市")) {
                openCityBeans = queryCityByDistrictName(districtName.substring(0, districtName.length() - 1));
                if (openCityBeans.list().size() > 0) {
                    return openCityBeans;
                }
            }
            //根据cityNameOrig 查询
            //最后的防护  如果还是找不到  就根据cityNameOrig进行查询
            final String cityNameOrig = AppPrefs.getLocation().getCityNameOrig();
            // Next, the raw city name is matched against AreaName and then Name, and then both
            // again without a trailing 市; the first query that yields rows is returned.
            openCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
            openCityBeans.where(OpenCityBeanDao.Properties.AreaName.eq(cityNameOrig));
            if (openCityBeans.list().size() > 0) {
                return openCityBeans;
            }

            openCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
            openCityBeans.where(OpenCityBeanDao.Properties.Name.eq(cityNameOrig));
            if (openCityBeans.list().size() > 0) {
                return openCityBeans;
            }
            if (cityNameOrig.endsWith("市")) {
                final String substring = cityNameOrig.substring(0, cityNameOrig.length() - 1);
                openCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
                openCityBeans.where(OpenCityBeanDao.Properties.AreaName.eq(substring));

                if (openCityBeans.list().size() > 0) {
                    return openCityBeans;
                }

                openCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
                openCityBeans.where(OpenCityBeanDao.Properties.Name.eq(substring));

                if (openCityBeans.list().size() > 0) {
                }
            }

        }
        // Reaching here returns the last query built, which may match nothing.
        return openCityBeans;
    }


    /**
     * Matches open cities by AreaName, or by Name if AreaName finds none. A single match of type
     * "1" is returned as is. Otherwise each match's code is looked up in districts, and the first
     * district whose city name equals the location's city name (with or without 市) gives a query
     * on that district's name and code. If none agree, a query on code "88888888" is returned.
     */
    @Nullable
    private static QueryBuilder queryCityByDistrictName(String districtName) {
        final QueryBuilder<OpenCityBean> openCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();

        //根据定位的区县名  去匹配AreaName
        openCityBeans.where(OpenCityBeanDao.Properties.AreaName.eq(districtName));
        if (openCityBeans.list().size() > 0) {
            // Disambiguation runs unless exactly one row matched with type "1"; for example, two
            // rows with the same area name in different cities both go through the district check.
            if (openCityBeans.list().size() != 1 || !"1".equals(openCityBeans.list().get(0).getType())) {
                for (OpenCityBean openCityBean : openCityBeans.list()) {
                    final QueryBuilder districtsQuery = queryDistrictsByCode(openCityBean.getCode());
                    final List<DistrictsBean> districtsBeans = districtsQuery.list();
                    if (districtsBeans.size() > 0) {
                        final String districtsBeanCityName = districtsBeans.get(0).getCityName();
                        final String fullCityNameOrig = AppPrefs.getLocation().getCityNameOrig();
                        String cityNameOrig = fullCityNameOrig;
                        if (cityNameOrig.endsWith("市")) {
                            cityNameOrig = cityNameOrig.substring(0, cityNameOrig.length() - 1);
                        }
                        // Accepts either form, e.g. a district city name "苏州" matches a location
                        // city "苏州市" after trimming.
                        if (districtsBeanCityName.equals(fullCityNameOrig) || districtsBeanCityName.equals(cityNameOrig)) {
                            //定位里的cityNameOrig能找到  并且区县一致 返回
                            final DistrictsBean districtsBean = districtsBeans.get(0);
                            final QueryBuilder<OpenCityBean> tempOpenCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
                            // Filtering on both the district's name and its code narrows the
                            // result to the row whose district belongs to the located city.
                            tempOpenCityBeans.where(OpenCityBeanDao.Properties.AreaName.eq(districtsBean.getName()), OpenCityBeanDao.Properties.Code.eq(districtsBean.getCode()));
                            return tempOpenCityBeans;
                        }
                    }
                }
                //匹配到的区县不对 或者匹配不到
                final QueryBuilder<OpenCityBean> tempOpenCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
                // No match belongs to the located city, so the ambiguous rows are replaced by a
                // query on code "88888888".
                tempOpenCityBeans.where(OpenCityBeanDao.Properties.Code.eq("88888888"));
                return tempOpenCityBeans;
            }
        } else {
            //根据定位的区县名  去匹配name
            final QueryBuilder<OpenCityBean> openCityBeans1 = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
            // Same procedure as above, run against Name instead of AreaName.
            openCityBeans1.where(OpenCityBeanDao.Properties.Name.eq(districtName));
            if (openCityBeans1.list().size() > 0) {
                if (openCityBeans1.list().size() != 1 || !"1".equals(openCityBeans1.list().get(0).getType())) {
                    for (OpenCityBean openCityBean : openCityBeans1.list()) {
                        final QueryBuilder districtsQuery = queryDistrictsByCode(openCityBean.getCode());
                        final List<DistrictsBean> districtsBeans = districtsQuery.list();
                        if (districtsBeans.size() > 0) {
                            final String districtsBeanCityName = districtsBeans.get(0).getCityName();
                            final String fullCityNameOrig = AppPrefs.getLocation().getCityNameOrig();
                            String cityNameOrig = fullCityNameOrig;
                            if (cityNameOrig.endsWith("市")) {
                                cityNameOrig = cityNameOrig.substring(0, cityNameOrig.length() - 1);
                            }
                            if (districtsBeanCityName.equals(fullCityNameOrig) || districtsBeanCityName.equals(cityNameOrig)) {
                                //定位里的cityNameOrig能找到  并且区县一致 返回
                                final DistrictsBean districtsBean = districtsBeans.get(0);
                                final QueryBuilder<OpenCityBean> tempOpenCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
                                tempOpenCityBeans.where(OpenCityBeanDao.Properties.Name.eq(districtsBean.getName()), OpenCityBeanDao.Properties.Code.eq(districtsBean.getCode()));
                                return tempOpenCityBeans;
                            }
                        }
                    }
                    //匹配到的区县不对 或者匹配不到
                    final QueryBuilder<OpenCityBean> tempOpenCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
                    tempOpenCityBeans.where(OpenCityBeanDao.Properties.Code.eq("88888888"));
                    return tempOpenCityBeans;
                }
            }
            // Returned unchanged when Name matched nothing or matched exactly one row of type "1".
            return openCityBeans1;
        }
        // Reached only when AreaName matched exactly one row and its type is "1".
        return openCityBeans;
    }

    @NonNull
    public static QueryBuilder queryCitiesByName(String name) {
        final QueryBuilder<OpenCityBean> openCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
        // Exact match only, so "苏州" does not match a stored "苏州市".
        openCityBeans.where(OpenCityBeanDao.Properties.Name.eq(name));
        return openCityBeans;
    }

    @NonNull
    public static QueryBuilder queryCitiesByCode(String code) {
        final QueryBuilder<OpenCityBean> openCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
        openCityBeans.where(OpenCityBeanDao.Properties.Code.eq(code));
        return openCityBeans;
    }

    public static QueryBuilder queryCitiesByNameLike(String sName) {
        //为了兼容传进来的格式 例如苏州、苏州市  两个都匹配
        final QueryBuilder<OpenCityBean> openCityBeans = getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().queryBuilder();
        // The % wildcards on both sides let "苏州" match "苏州市" as well; any % or _ inside sName also
        // acts as a wildcard.
        openCityBeans.where(OpenCityBeanDao.Properties.Name.like("%" + sName + "%"));
        return openCityBeans;
    }

    public static List<OpenCityBean> loadAllCities() {
        return getDaoSession(AppPrefs.getContext()).getOpenCityBeanDao().loadAll();
    }

    @NonNull
    public static void saveDistricts(List<DistrictsBean> data) {
        final AppDaoSession daoSession = CityRepository.getDaoSession(AppPrefs.getContext());
        // A district whose key already exists replaces the stored row, all in one transaction.
        daoSession.getDistrictsBeanDao().insertOrReplaceInTx(data);
    }


    /**
     * Exact code lookup; buildCityQuery and queryCityByDistrictName read only the first row of its
     * result.
     */
    @NonNull
    public static QueryBuilder queryDistrictsByCode(String code) {
        final QueryBuilder<DistrictsBean> districtsBeans = getDaoSession(AppPrefs.getContext()).getDistrictsBeanDao().queryBuilder();
        districtsBeans.where(DistrictsBeanDao.Properties.Code.eq(code));
        return districtsBeans;
    }

    public static List<DistrictsBean> loadAllDistricts() {
        return getDaoSession(AppPrefs.getContext()).getDistrictsBeanDao().loadAll();
    }


    public static List<SearchCacheEntity> loadSearchCache() {
        final QueryBuilder<SearchCacheEntity> searchCacheEntities = getDaoSession(AppPrefs.getContext()).getSearchCacheEntityDao().queryBuilder();
        searchCacheEntities.orderAsc(SearchCacheEntityDao.Properties.Id).list();
        // The list comes back in ascending Id order.
        return searchCacheEntities.list();
    }

    public static void saveSearchCache(SearchCacheEntity data) {
        final AppDaoSession daoSession = CityRepository.getDaoSession(AppPrefs.getContext());
        // Wrapped in a one-element array for the transactional insert-or-replace; an entity with
        // an existing key replaces that row.
        daoSession.getSearchCacheEntityDao().insertOrReplaceInTx(new SearchCacheEntity[]{data});
    }

    public static void deleteSearchCache(SearchCacheEntity data) {
        final AppDaoSession daoSession = CityRepository.getDaoSession(AppPrefs.getContext());
        // greenDAO deletes the row that matches the entity's key.
        daoSession.getSearchCacheEntityDao().delete(data);
    }

    public static void clearSearchCache() {
        final AppDaoSession daoSession = CityRepository.getDaoSession(AppPrefs.getContext());
        // Removes every search-history row; city and district tables are left as they are.
        daoSession.getSearchCacheEntityDao().deleteAll();
    }
}
