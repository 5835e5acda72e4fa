/*
 * Maps DistrictsBean objects to the DISTRICTS_BEAN SQLite table through greenDAO's AbstractDao,
 * with five nullable text columns and no primary key. createTable and dropTable manage the schema.
 * bindValues copies an entity's fields into statement parameters 1 to 5, and readEntity builds a
 * bean from a cursor row starting at a given column offset. The key type is Void, getKey and
 * readKey return null and hasKey is false, so no key identifies a row. Only the unique index on
 * CODE stops two rows from sharing a code.
 */
package com.norsarel.fanbeiapp.greedaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norsarel.fanbeiapp.repository.json.DistrictsBean;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "DISTRICTS_BEAN".
 */
public class DistrictsBeanDao extends org.greenrobot.greendao.AbstractDao<DistrictsBean, Void> {

    /**
     * The SQL strings below hardcode this same name rather than using the constant, so a rename
     * must change them too.
     */
    public static final String TABLENAME = "DISTRICTS_BEAN";

    /**
     * Properties of entity DistrictsBean.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 follow the column order, so ordinal n is read at cursor offset + n and
         * bound at index n + 1. The false fourth argument marks that no property is a primary key.
         */
        public final static Property Code = new Property(0, String.class, "code", false, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Citycode = new Property(2, String.class, "citycode", false, "CITYCODE");
        public final static Property AreaList = new Property(3, String.class, "areaList", false, "AREA_LIST");
        public final static Property CityName = new Property(4, String.class, "cityName", false, "CITY_NAME");
    }

    ;

    public DistrictsBeanDao(org.greenrobot.greendao.internal.DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true, both the table and the index statements carry IF NOT EXISTS,
        // so a repeat call on an existing schema does nothing. The unique index on CODE makes an
        // insert fail when its code already exists, while SQLite treats NULL codes as distinct, so
        // many rows may lack a code.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DISTRICTS_BEAN\" (" + //
                "\"CODE\" TEXT," + // 0: code
                "\"NAME\" TEXT," + // 1: name
                "\"CITYCODE\" TEXT," + // 2: citycode
                "\"AREA_LIST\" TEXT," + // 3: areaList
                "\"CITY_NAME\" TEXT);"); // 4: cityName
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DISTRICTS_BEAN_CODE " +
                "ON \"DISTRICTS_BEAN\"" +
                " (\"CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // When ifExists is false and the table is missing, execSQL fails instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISTRICTS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DistrictsBean entity) {
        // The statement is reused from entity to entity, so it is cleared first. A null field
        // skips its bind and must leave NULL rather than the previous entity's value.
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

    /**
     * Binds the same columns as the SQLiteStatement overload, through greenDAO's database-neutral
     * statement type. The two overloads must stay in step when a column changes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DistrictsBean entity) {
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

    /** Reads the key from the cursor; this table has none. */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** Reads an entity from the cursor row. */
    @Override
    public DistrictsBean readEntity(Cursor cursor, int offset) {
        // Every column is read relative to offset, so the row can sit inside a wider cursor. For
        // example, with offset 3, code is read from column 3 and cityName from column 7.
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
     * There is no key property to receive it, so the SQLite row id is dropped after an insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(DistrictsBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(DistrictsBean entity) {
        return null;
    }

    @Override
    protected void readEntity(Cursor cursor, DistrictsBean entity, int offset) {
        // DistrictsBean has no setters: it is only read whole through readEntity(Cursor, int)
    }

    /**
     * Returning false tells AbstractDao that an entity never has a key, which matches getKey
     * returning null.
     */
    @Override
    protected boolean hasKey(DistrictsBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
