/*
 * Maps OpenCityBean objects to the OPEN_CITY_BEAN table through greenDAO, with two NOT NULL
 * integer columns (id, open) and six nullable text columns. createTable builds the table and a
 * unique index on CODE. bindValues copies an entity into statement parameters 1 to 8, and
 * readEntity constructs a bean from a cursor row. The id column is plain data, not a primary key:
 * the key type is Void, getKey and readKey return null, and the row id SQLite assigns is dropped
 * after insert.
 */
package com.norsarel.fanbeiapp.greedaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norsarel.fanbeiapp.repository.json.OpenCityBean;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "OPEN_CITY_BEAN".
 */
public class OpenCityBeanDao extends org.greenrobot.greendao.AbstractDao<OpenCityBean, Void> {

    public static final String TABLENAME = "OPEN_CITY_BEAN";

    /**
     * Properties of entity OpenCityBean.
     */
    public static class Properties {
        /**
         * Id is flagged as no primary key, so greenDAO treats it as ordinary data. Ordinal n maps
         * to cursor offset + n and bind index n + 1; for example, Open has ordinal 5 and bind
         * index 6.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property AreaName = new Property(3, String.class, "areaName", false, "AREA_NAME");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Open = new Property(5, int.class, "open", false, "OPEN");
        public final static Property CreatedTime = new Property(6, String.class, "createdTime", false, "CREATED_TIME");
        public final static Property ModifiedTime = new Property(7, String.class, "modifiedTime", false, "MODIFIED_TIME");
    }

    ;

    public OpenCityBeanDao(org.greenrobot.greendao.internal.DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // IF NOT EXISTS covers both the table and the CODE index, so a repeat call with true
        // changes nothing. The unique index makes an insert with a code that is already stored
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OPEN_CITY_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"AREA_NAME\" TEXT," + // 3: areaName
                "\"TYPE\" TEXT," + // 4: type
                "\"OPEN\" INTEGER NOT NULL ," + // 5: open
                "\"CREATED_TIME\" TEXT," + // 6: createdTime
                "\"MODIFIED_TIME\" TEXT);"); // 7: modifiedTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_OPEN_CITY_BEAN_CODE " +
                "ON \"OPEN_CITY_BEAN\"" +
                " (\"CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // When ifExists is false and the table is missing, execSQL fails instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPEN_CITY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OpenCityBean entity) {
        // Cleared so that a skipped null text field binds as NULL rather than keeping the last
        // entity's value.
        stmt.clearBindings();
        // id and open are primitive ints, so they are always bound, and this path never sends NULL
        // to their NOT NULL columns.
        stmt.bindLong(1, entity.getId());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(4, areaName);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        // open is bound unconditionally, like id, and widened to long.
        stmt.bindLong(6, entity.getOpen());

        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindString(7, createdTime);
        }

        String modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindString(8, modifiedTime);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload, with the same indexes and null checks; if a column is
     * added, both must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OpenCityBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(4, areaName);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        stmt.bindLong(6, entity.getOpen());

        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindString(7, createdTime);
        }

        String modifiedTime = entity.getModifiedTime();
        if (modifiedTime != null) {
            stmt.bindString(8, modifiedTime);
        }
    }

    /** Reads the key from the cursor; this table has none. */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** Reads an entity from the cursor row. */
    @Override
    public OpenCityBean readEntity(Cursor cursor, int offset) {
        // The two int columns are read without a null check, since both bindValues overloads
        // always bind them. For example, with offset 0, id comes from column 0 and modifiedTime
        // from column 7.
        OpenCityBean entity = new OpenCityBean( //
                cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // areaName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
                cursor.getInt(offset + 5), // open
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createdTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // modifiedTime
        );
        return entity;
    }

    /**
     * There is no key property to receive the SQLite row id, so it is dropped after insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(OpenCityBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(OpenCityBean entity) {
        return null;
    }

    /**
     * Fills an existing object from a row. Its offsets must match readEntity(Cursor, int): name is
     * at +2 and type at +4.
     */
    @Override
    protected void readEntity(Cursor cursor, OpenCityBean entity, int offset) {
        // the columns that have setters
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Only code, name and type are overwritten. id, areaName, open and both time fields keep
        // whatever the object already held.
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * Returning false matches getKey returning null: an entity never counts as keyed.
     */
    @Override
    protected boolean hasKey(OpenCityBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
