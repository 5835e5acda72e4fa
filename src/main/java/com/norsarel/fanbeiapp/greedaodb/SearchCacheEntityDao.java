/*
 * Maps SearchCacheEntity objects to the SEARCH_CACHE_ENTITY table through greenDAO, keyed by an
 * autoincrement Long stored in _id. When an entity's id is null, parameter 1 is left unbound and
 * SQLite assigns the id; updateKeyAfterInsert then writes that row id back into the entity.
 * readKey, getKey and hasKey all expose the same id, so AbstractDao has a key to work with.
 * Besides the key there are two nullable text columns, searchContent and timeId.
 */
package com.norsarel.fanbeiapp.greedaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norsarel.fanbeiapp.repository.json.SearchCacheEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SEARCH_CACHE_ENTITY".
 */
public class SearchCacheEntityDao extends org.greenrobot.greendao.AbstractDao<SearchCacheEntity, Long> {

    public static final String TABLENAME = "SEARCH_CACHE_ENTITY";

    /**
     * Properties of entity SearchCacheEntity.
     */
    public static class Properties {
        /**
         * This is the only property flagged as a primary key (fourth argument true). Its column is
         * named _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchContent = new Property(1, String.class, "searchContent", false, "SEARCH_CONTENT");
        public final static Property TimeId = new Property(2, String.class, "timeId", false, "TIME_ID");
    }

    ;

    public SearchCacheEntityDao(org.greenrobot.greendao.internal.DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row. No index exists apart
        // from the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_CACHE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_CONTENT\" TEXT," + // 1: searchContent
                "\"TIME_ID\" TEXT);"); // 2: timeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_CACHE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchCacheEntity entity) {
        // Cleared first so that a null id stays unbound. An INTEGER PRIMARY KEY given NULL
        // receives a fresh id from SQLite.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchContent = entity.getSearchContent();
        if (searchContent != null) {
            stmt.bindString(2, searchContent);
        }

        String timeId = entity.getTimeId();
        if (timeId != null) {
            stmt.bindString(3, timeId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchCacheEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String searchContent = entity.getSearchContent();
        if (searchContent != null) {
            stmt.bindString(2, searchContent);
        }

        String timeId = entity.getTimeId();
        if (timeId != null) {
            stmt.bindString(3, timeId);
        }
    }

    /** Reads the primary key from the cursor. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column, so it is read at offset + 0; a NULL there gives a null key, not
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads an entity from the cursor row. */
    @Override
    public SearchCacheEntity readEntity(Cursor cursor, int offset) {
        // For example, with offset 2, id is read from column 2, searchContent from column 3 and
        // timeId from column 4.
        SearchCacheEntity entity = new SearchCacheEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchContent
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // timeId
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchCacheEntity entity, long rowId) {
        // Stores the id SQLite generated, so after an insert the object carries the key of its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchCacheEntity entity) {
        // Returns null for a null entity, whereas hasKey dereferences the entity without a check.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void readEntity(Cursor cursor, SearchCacheEntity entity, int offset) {
        // Overwrites every field from the row, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected boolean hasKey(SearchCacheEntity entity) {
        // An entity counts as keyed once its id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
