/*
 * Maps CityInfo objects to the USER table through greenDAO, keyed by an autoincrement Long in _id.
 * The other columns, no, NAME and MOBILE, are written from CityInfo's name, code and description
 * getters and read back by position through its four-argument constructor. MOBILE is NOT NULL and
 * NAME has a unique index, so an insert needs a description and a code that no other row holds.
 * Several rows may still leave NAME null. After an insert, updateKeyAfterInsert stores the
 * generated row id on the entity.
 */
package com.norsarel.fanbeiapp.greedaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norsarel.fanbeiapp.db.CityInfo;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "USER".
 */
public class UserDao extends org.greenrobot.greendao.AbstractDao<CityInfo, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity CityInfo.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column is named no, and the CREATE TABLE statement below uses the same name.
         */
        public final static Property Userno = new Property(1, String.class, "userno", false, "no");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Mobile maps to a NOT NULL column, and readEntity reads it without a null check.
         */
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
    }

    ;

    public UserDao(org.greenrobot.greendao.internal.DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The unique index on NAME applies to the value bound at index 3, which is CityInfo's
        // code.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"no\" TEXT," + // 1: userno
                "\"NAME\" TEXT," + // 2: name
                "\"MOBILE\" TEXT NOT NULL );"); // 3: mobile
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_NAME " +
                "ON \"USER\"" +
                " (\"NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityInfo entity) {
        // Cleared so that a null id or name stays unbound; with _id left NULL, SQLite assigns a
        // new id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userno = entity.getName();
        if (userno != null) {
            stmt.bindString(2, userno);
        }

        String name = entity.getCode();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // CityInfo holds the row as (id, name=userno, code=name, description=mobile), the order
        // readEntity passes to its constructor.
        // Bound without a null check. A null mobile makes SQLiteStatement.bindString throw
        // IllegalArgumentException, so mobile must be set before any insert.
        stmt.bindString(4, entity.getDescription());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String userno = entity.getName();
        if (userno != null) {
            stmt.bindString(2, userno);
        }

        String name = entity.getCode();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Bound without a null check, exactly as in the SQLiteStatement overload.
        stmt.bindString(4, entity.getDescription());
    }

    /** Reads the primary key from the cursor. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is read at offset + 0; a NULL there gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads an entity from the cursor row. */
    @Override
    public CityInfo readEntity(Cursor cursor, int offset) {
        // mobile is read with no isNull check, relying on the NOT NULL column to hold a value.
        CityInfo entity = new CityInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userno
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getString(offset + 3) // mobile
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(CityInfo entity, long rowId) {
        // Stores the generated row id so the object carries its key after an insert.
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public Long getKey(CityInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * A refresh changes only id; name, code and description keep their values in memory.
     */
    @Override
    protected void readEntity(Cursor cursor, CityInfo entity, int offset) {
        // only the id has a setter
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected boolean hasKey(CityInfo entity) {
        // True once the id has been set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
