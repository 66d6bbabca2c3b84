/*
 * Keeps a local SQLite copy of CreatMealLevelList records in one table, behind a single shared
 * helper handed out by getInstance. Callers open a connection with openWriteLink or openReadLink
 * before using delete, insert, update or query, because all of them go through the cached mDB
 * field, and call closeLink when done. insert updates a row in place when the record carries a
 * positive rowid and adds a new row otherwise. query turns each result row back into a
 * CreatMealLevelList, and queryById wraps it for a match on the id column.
 */
package com.lanmenix.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanmenix.database.CreatMealLevelList;

import java.util.ArrayList;

public class CreatMealLevelListDBHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "CreatMealLevelList.db";
    private static final String TABLE_NAME = "CreatMealLevelList_info";
    private static final String TAG = "CreatMealLevelListDBHelper";

    /**
     * Connection shared by every data method; null until an open method runs and null again after
     * closeLink.
     */
    private SQLiteDatabase mDB = null;
    private static CreatMealLevelListDBHelper mHelper = null;

    private CreatMealLevelListDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    private CreatMealLevelListDBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    /**
     * Only the first call builds the helper, using the given version when it is positive and
     * DB_VERSION otherwise. getInstance(ctx, 3) followed by getInstance(ctx, 5) returns the same
     * helper, still at version 3.
     */
    public static CreatMealLevelListDBHelper getInstance(Context context, int version) {
        if (version > 0 && mHelper == null) {
            mHelper = new CreatMealLevelListDBHelper(context, version);
        } else if (mHelper == null) {
            mHelper = new CreatMealLevelListDBHelper(context);
        }
        return mHelper;
    }

    public SQLiteDatabase openReadLink() {
        if (mDB == null || !mDB.isOpen()) {
            mDB = mHelper.getReadableDatabase();
        }
        return mDB;
    }

    public SQLiteDatabase openWriteLink() {
        if (mDB == null || !mDB.isOpen()) {
            mDB = mHelper.getWritableDatabase();
        }
        return mDB;
    }

    public void closeLink() {
        // Setting mDB to null after closing makes the next open call fetch a fresh connection.
        if (mDB != null && mDB.isOpen()) {
            mDB.close();
            mDB = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Dropping first means a fresh create never meets an older table of the same name.
        String drop_sql = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
        db.execSQL(drop_sql);
        // _id is the INTEGER PRIMARY KEY and so the same value as rowid, while id holds the
        // record's own id and is what queryById matches.
        String create_sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "id INTEGER NOT NULL," +
                "name VARCHAR NOT NULL," +
                "num INTEGER NOT NULL," +
                "choose INTEGER NOT NULL," +
                "cate INTEGER NOT NULL," +
                "is_show INTEGER NOT NULL" +
                ");";
        db.execSQL(create_sql);
    }


    public  int delete(String condition) {
        int result = mDB.delete(TABLE_NAME, condition, null);
        return result;
    }


    public int deleteAll() {
        // "1=1" matches every row, so the result is the count of all rows removed.
        int result = mDB.delete(TABLE_NAME, "1=1", null);
        return result;
    }


    public long insert(CreatMealLevelList info) {
        ArrayList<CreatMealLevelList> infoArray = new ArrayList<CreatMealLevelList>();
        infoArray.add(info);
        return insert(infoArray);
    }

    public long insert(ArrayList<CreatMealLevelList> infoArray) {
        long result = -1;
        // A record with rowid above zero is updated in place and its rowid becomes the result;
        // others are inserted. For [rowid 7, new record] row 7 is updated, then the result becomes
        // the new row's id. The first failed insert returns -1 at once, and rows written before it
        // stay.
        for (CreatMealLevelList info:infoArray) {

            if (info.rowid > 0) {
                String condition = String.format("rowid='%d'", info.rowid);
                update(info, condition);
                result = info.rowid;
                continue;
            }
            ContentValues cv = new ContentValues();
            cv.put("id", info.id);
            cv.put("name", info.name);
            cv.put("num", info.num);
            cv.put("choose", info.choose);
            cv.put("cate", info.cate);
            cv.put("is_show", info.is_show);
            result = mDB.insert(TABLE_NAME, "", cv);
            if (result == -1) {
                return result;
            }
        }
        return result;
    }

    public  int update(CreatMealLevelList info, String condition) {
        ContentValues cv = new ContentValues();
        cv.put("id", info.id);
        cv.put("name", info.name);
        cv.put("num", info.num);
        cv.put("choose", info.choose);
        cv.put("cate", info.cate);
        cv.put("is_show", info.is_show);
        int result = mDB.update(TABLE_NAME, cv, condition, null);
        return result;
    }

    public  int update(CreatMealLevelList info) {
        String condition = "rowid=" + info.rowid;
        return update(info, condition);
    }

    public  ArrayList<CreatMealLevelList> query(String condition) {
        // condition is placed after WHERE as raw SQL, such as "cate=2", and the selected column
        // order fixes the cursor indexes read below; _id at index 1 is selected but not read.
        String sql = String.format("select rowid,_id,id,name,num,choose,cate,is_show from %s where %s;", TABLE_NAME, condition);
        ArrayList<CreatMealLevelList> infoArray = new ArrayList<CreatMealLevelList>();
        Cursor cursor = mDB.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CreatMealLevelList info = new CreatMealLevelList();

            info.rowid = cursor.getLong(0);
            info.id = cursor.getInt(2);
            info.name = cursor.getString(3);
            info.num = cursor.getInt(4);
            info.choose = cursor.getInt(5);
            info.cate = cursor.getInt(6);
            info.is_show = cursor.getInt(7);

            infoArray.add(info);

        }
        cursor.close();
        return infoArray;
    }


    public  CreatMealLevelList queryById(int primaryKey_id) {
        String condition = String.format("id='%d'", primaryKey_id);
        ArrayList<CreatMealLevelList> infoArray = query(condition);
        // Several rows can share an id; only the first one returned is used, and no match gives
        // null.
        return infoArray.size() > 0 ? infoArray.get(0) : null;
    }

    /**
     * Left empty, so raising the version leaves the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
