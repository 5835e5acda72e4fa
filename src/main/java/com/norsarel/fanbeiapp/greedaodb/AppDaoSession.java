/*
 * Builds one DAO per entity type for a single session, starting from the configs prepared by
 * AppDaoMaster. Each config is cloned and given its own identity scope before its DAO is
 * constructed. Each DAO is then registered under its entity class, so the generic insert, load and
 * delete methods of AbstractDaoSession can dispatch by the entity's type. Getters expose three of
 * the DAOs to callers.
 */
package com.norsarel.fanbeiapp.greedaodb;

import com.norsarel.fanbeiapp.db.CityInfo;
import com.norsarel.fanbeiapp.repository.json.DistrictsBean;
import com.norsarel.fanbeiapp.repository.json.OpenCityBean;
import com.norsarel.fanbeiapp.repository.json.SearchCacheEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class AppDaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig districtsBeanDaoConfig;
    private final DaoConfig openCityBeanDaoConfig;
    private final DaoConfig searchCacheEntityDaoConfig;

    private final UserDao userDao;
    private final DistrictsBeanDao districtsBeanDao;
    private final OpenCityBeanDao openCityBeanDao;
    private final SearchCacheEntityDao searchCacheEntityDao;

    public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the master's config, which later sessions
        // also clone.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // The scope type decides entity caching for this DAO. IdentityScopeType.None disables it,
        // and Session caches per session.
        userDaoConfig.initIdentityScope(type);

        districtsBeanDaoConfig = daoConfigMap.get(DistrictsBeanDao.class).clone();
        districtsBeanDaoConfig.initIdentityScope(type);

        openCityBeanDaoConfig = daoConfigMap.get(OpenCityBeanDao.class).clone();
        openCityBeanDaoConfig.initIdentityScope(type);

        searchCacheEntityDaoConfig = daoConfigMap.get(SearchCacheEntityDao.class).clone();
        searchCacheEntityDaoConfig.initIdentityScope(type);

        // The configs must already have their identity scopes, because each DAO is built from its
        // config.
        userDao = new UserDao(userDaoConfig, this);
        districtsBeanDao = new DistrictsBeanDao(districtsBeanDaoConfig, this);
        openCityBeanDao = new OpenCityBeanDao(openCityBeanDaoConfig, this);
        searchCacheEntityDao = new SearchCacheEntityDao(searchCacheEntityDaoConfig, this);

        // UserDao is registered against CityInfo, so session-level calls made with a CityInfo
        // entity are routed to userDao.
        registerDao(CityInfo.class, userDao);
        registerDao(DistrictsBean.class, districtsBeanDao);
        registerDao(OpenCityBean.class, openCityBeanDao);
        registerDao(SearchCacheEntity.class, searchCacheEntityDao);
    }

    public DistrictsBeanDao getDistrictsBeanDao() {
        return districtsBeanDao;
    }

    public OpenCityBeanDao getOpenCityBeanDao() {
        return openCityBeanDao;
    }

    public SearchCacheEntityDao getSearchCacheEntityDao() {
        return searchCacheEntityDao;
    }

}
