/*
 * Defines a greenDAO schema at version 2 that covers four DAOs: UserDao, DistrictsBeanDao,
 * OpenCityBeanDao and SearchCacheEntityDao. The static helpers create or drop their tables in a
 * fixed order. The constructor registers each DAO class so the base class can build a map of
 * per-DAO configs, and newSession hands that map to each new AppDaoSession. SchemaOpenHelper ties
 * Android's open/create cycle to createAllTables.
 */
package com.norsarel.fanbeiapp.greedaodb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class AppDaoMaster extends AbstractDaoMaster {
    /**
     * The same number goes to the open helper and to the master. Android compares it with the
     * version stored in the database file to decide between creating and upgrading.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each DAO emits CREATE TABLE IF NOT EXISTS. With false, creating a
        // table that already exists fails.
        UserDao.createTable(db, ifNotExists);
        DistrictsBeanDao.createTable(db, ifNotExists);
        OpenCityBeanDao.createTable(db, ifNotExists);
        SearchCacheEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        DistrictsBeanDao.dropTable(db, ifExists);
        OpenCityBeanDao.dropTable(db, ifExists);
        SearchCacheEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * Stays abstract, so callers must subclass it and supply any hooks of DatabaseOpenHelper not
     * implemented here.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate only runs on a database with no tables yet.
            createAllTables(db, false);
        }
    }
    
    public AppDaoMaster(SQLiteDatabase db) {
        // Wraps the raw SQLiteDatabase in greenDAO's StandardDatabase adapter and delegates to the
        // Database constructor.
        this(new StandardDatabase(db));
    }

    public AppDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO must be registered here. AppDaoSession looks up every config in this map and
        // clones it, and a missing entry would give null there.
        registerDaoClass(UserDao.class);
        registerDaoClass(DistrictsBeanDao.class);
        registerDaoClass(OpenCityBeanDao.class);
        registerDaoClass(SearchCacheEntityDao.class);
    }
    
    public AppDaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same key twice returns
        // the same object.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public AppDaoSession newSession(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }
    
}
