package com.norsarel.fanbeiapp.greedaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norsarel.fanbeiapp.repository.json.DistrictsBean;

import org.greenrobot.a.a.c_2;
import org.greenrobot.a.g;

/**
 * DAO for table "DISTRICTS_BEAN".
 */
public class DistrictsBeanDao extends org.greenrobot.a.a_2<DistrictsBean, Void> {

    public static final String TABLENAME = "DISTRICTS_BEAN";

    /**
     * Properties of entity DistrictsBean.
     */
    public static class Properties {
        /**
         * Ordinals 0-4 follow the CREATE TABLE column order. Cursor reads use offset + ordinal,
         * and binds use ordinal + 1, so reordering either one breaks the mapping.
         */
        public final static g Code = new g(0, String.class, "code", false, "CODE");
        public final static g Name = new g(1, String.class, "name", false, "NAME");
        public final static g Citycode = new g(2, String.class, "citycode", false, "CITYCODE");
        public final static g AreaList = new g(3, String.class, "areaList", false, "AREA_LIST");
        public final static g CityName = new g(4, String.class, "cityName", false, "CITY_NAME");
    }

    ;

    public DistrictsBeanDao(org.greenrobot.a.c.a_2 config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This table has no primary key. The unique CODE index makes a duplicate non-null code
        // fail the insert, but SQLite treats NULLs as distinct, so several rows may have a null
        // CODE. With ifNotExists false, a second call fails.
        db.a("CREATE TABLE " + constraint + "\"DISTRICTS_BEAN\" (" + //
                "\"CODE\" TEXT," + // 0: code
                "\"NAME\" TEXT," + // 1: name
                "\"CITYCODE\" TEXT," + // 2: citycode
                "\"AREA_LIST\" TEXT," + // 3: areaList
                "\"CITY_NAME\" TEXT);"); // 4: cityName
        // Add Indexes
        db.a("CREATE UNIQUE INDEX " + constraint + "IDX_DISTRICTS_BEAN_CODE " +
                "ON \"DISTRICTS_BEAN\"" +
                " (\"CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.a.a.a_2 db, boolean ifExists) {
        // Dropping the table also drops IDX_DISTRICTS_BEAN_CODE.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISTRICTS_BEAN\"";
        db.a(sql);
    }

    @Override
    protected final void a(SQLiteStatement stmt, DistrictsBean entity) {
        // Null fields are skipped below. Clearing first makes them go in as NULL instead of
        // keeping the previous entity's values on a reused statement.
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(3, citycode);
        }

        String areaList = entity.getAreaList();
        if (areaList != null) {
            stmt.bindString(4, areaList);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(5, cityName);
        }
    }

    @Override
    protected final void a(c_2 stmt, DistrictsBean entity) {
        // Same slot numbers and the same null skipping as the SQLiteStatement variant, so the two
        // must change together.
        stmt.c();

        String code = entity.getCode();
        if (code != null) {
            stmt.a(1, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.a(2, name);
        }

        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.a(3, citycode);
        }

        String areaList = entity.getAreaList();
        if (areaList != null) {
            stmt.a(4, areaList);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.a(5, cityName);
        }
    }

    /** Reads the key from the cursor; this table has none. */
    @Override
    public Void c(Cursor cursor, int offset) {
        return null;
    }    

    /** Reads an entity from the cursor row. */
    @Override
    public DistrictsBean d(Cursor cursor, int offset) {
        // Every column is nullable, so each one is null-checked. The offset shifts every index:
        // with offset 2, code is read from column 2 and cityName from column 6.
        DistrictsBean entity = new DistrictsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // citycode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // areaList
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // cityName
        );
        return entity;
    }

    /**
     * There is no key column, so the new rowId is discarded and nothing is written back to the
     * entity.
     */
    @Override
    protected final Void a(DistrictsBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void a(DistrictsBean entity) {
        return null;
    }

    @Override
    protected final boolean a() {
        return true;
    }

}
