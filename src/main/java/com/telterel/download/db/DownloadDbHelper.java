/*
 * SQLite helper for download.db, which stores one threadinfo row per download thread with its URI,
 * owning tag, byte offsets and finished value. openDatabase must be called before queryByTag,
 * insertThreadInfo or deleteByTag, because all three use the database field it fills.
 * DownloadManager opens it once and passes the same helper to every task it creates.
 */
package com.telterel.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务管理类
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;

    public DownloadDbHelper(Context context) {
        // Schema version 1; raising the number makes SQLiteOpenHelper run onUpgrade.
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column has no declared type, and the composite key lets the same thread id repeat
        // under different tags.
        db.execSQL("CREATE TABLE IF NOT EXISTS threadinfo (id, " +
                "uri TEXT, tag TEXT, startoffset INTEGER, endoffset INTEGER" +
                ", finished INTEGER, PRIMARY KEY(id,tag) )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it, so all stored thread progress is lost.
        db.execSQL("DROP TABLE IF EXISTS threadinfo");
        onCreate(db);
    }

    public List<ThreadInfo> queryByTag(String tag) {
        List<ThreadInfo> infos = new ArrayList<>();
        // Each matching row becomes one ThreadInfo; a tag with no rows yields an empty list.
        Cursor cursor = database.query("threadinfo", null, "tag =?", new String[]{tag}, null, null, null);
        while (cursor.moveToNext()) {
            ThreadInfo info = new ThreadInfo();
            info.setId(cursor.getLong(cursor.getColumnIndex("id")));
            info.setUri(cursor.getString(cursor.getColumnIndex("uri")));
            info.setTag(cursor.getString(cursor.getColumnIndex("tag")));
            info.setStartOffset(cursor.getLong(cursor.getColumnIndex("startoffset")));
            info.setEndOffset(cursor.getLong(cursor.getColumnIndex("endoffset")));
            info.setFinished(cursor.getLong(cursor.getColumnIndex("finished")));
            infos.add(info);
        }
        if (cursor != null) {
            cursor.close();
        }
        return infos;
    }


    public long insertThreadInfo(ThreadInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("uri", info.getUri());
        values.put("tag", info.getTag());
        values.put("startoffset", info.getStartOffset());
        values.put("endoffset", info.getEndOffset());
        values.put("finished", info.getFinished());
        // replace removes any row with the same id and tag before inserting, so saving a thread
        // again overwrites its progress; it returns the row id, or -1 on error.
        long __id = database.replace("threadinfo", null, values);
        return __id;
    }

    public long deleteByTag(String tag) {
        // Returns how many rows were removed, 0 when the tag has none.
        return database.delete("threadinfo", "tag =?", new String[]{tag});
    }

    public SQLiteDatabase openDatabase() {
        database = this.getWritableDatabase();
        return database;
    }
}
