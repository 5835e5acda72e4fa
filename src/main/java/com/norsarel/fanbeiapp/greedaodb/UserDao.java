package com.norsarel.fanbeiapp.greedaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norsarel.fanbeiapp.db.CityInfo;

import org.greenrobot.a.a.c_2;
import org.greenrobot.a.g;

/**
 * DAO for table "USER".
 */
public class UserDao extends org.greenrobot.a.a_2<CityInfo, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity CityInfo.
     */
    public static class Properties {
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        /**
         * userno is stored in a column named "no", not "USERNO". Queries on this property must use
         * that name.
         */
        public final static g Userno = new g(1, String.class, "userno", false, "no");
        public final static g Name = new g(2, String.class, "name", false, "NAME");
        public final static g Mobile = new g(3, String.class, "mobile", false, "MOBILE");
    }

    ;

    public UserDao(org.greenrobot.a.c.a_2 config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MOBILE is NOT NULL, and NAME has a unique index, so a duplicate non-null name fails the
        // insert. SQLite still allows several rows with a NULL name.
        db.a("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"no\" TEXT," + // 1: userno
                "\"NAME\" TEXT," + // 2: name
                "\"MOBILE\" TEXT NOT NULL );"); // 3: mobile
        // Add Indexes
        db.a("CREATE UNIQUE INDEX " + constraint + "IDX_USER_NAME " +
                "ON \"USER\"" +
                " (\"NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.a(sql);
    }

    @Override
    protected final void a(SQLiteStatement stmt, CityInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userno = entity.getUserno();
        if (userno != null) {
            stmt.bindString(2, userno);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Bound without a null check. A null mobile makes SQLiteStatement.bindString throw
        // IllegalArgumentException, so mobile must be set before any insert.
        stmt.bindString(4, entity.getMobile());
    }

    @Override
    protected final void a(c_2 stmt, CityInfo entity) {
        stmt.c();

        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id.longValue());
        }

        String userno = entity.getUserno();
        if (userno != null) {
            stmt.a(2, userno);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.a(3, name);
        }
        // mobile is bound unconditionally here as well, unlike the nullable fields above.
        stmt.a(4, entity.getMobile());
    }

    /** Reads the primary key from the cursor. */
    @Override
    public Long c(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads an entity from the cursor row. */
    @Override
    public CityInfo d(Cursor cursor, int offset) {
        // mobile is read with no isNull check, which relies on the NOT NULL constraint on MOBILE.
        CityInfo entity = new CityInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userno
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getString(offset + 3) // mobile
        );
        return entity;
    }

    @Override
    protected final Long a(CityInfo entity, long rowId) {
        // Writes the generated rowid back into the entity, so it carries its key after insert.
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public Long a(CityInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean a() {
        return true;
    }

}
