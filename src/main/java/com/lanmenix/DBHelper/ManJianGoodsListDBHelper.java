/*
 * Stores ManJianGoodsList goods records (id, title, stock, price, num, token, image, unit) in a
 * local SQLite table through one process-wide helper returned by getInstance. The data methods all
 * use the mDB connection, so openWriteLink or openReadLink must run first, and closeLink ends the
 * session. insert sends records that already have a positive rowid to update and adds the rest.
 * query rebuilds records from a raw SQL condition, and queryById picks one by its id column.
 */
package com.lanmenix.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanmenix.database.ManJianGoodsList;

import java.util.ArrayList;

public class ManJianGoodsListDBHelper extends SQLiteOpenHelper {

    /**
     * Used only when getInstance is first called with a version of zero or below.
     */
    private static final int DB_VERSION = 5;
    private static final String DB_NAME = "ManJianGoodsList.db";
    private static final String TABLE_NAME = "ManJianGoodsList_info";
    private static final String TAG = "ManJianGoodsListDBHelper";

    private SQLiteDatabase mDB = null;
    private static ManJianGoodsListDBHelper mHelper = null;

    private ManJianGoodsListDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    private ManJianGoodsListDBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    /**
     * Only the first call creates the helper; any later version argument is ignored and the
     * existing helper is returned.
     */
    public static ManJianGoodsListDBHelper getInstance(Context context, int version) {
        if (version > 0 && mHelper == null) {
            mHelper = new ManJianGoodsListDBHelper(context, version);
        } else if (mHelper == null) {
            mHelper = new ManJianGoodsListDBHelper(context);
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

    /**
     * Clearing mDB makes the next open call fetch a new connection from the helper.
     */
    public void closeLink() {
        if (mDB != null && mDB.isOpen()) {
            mDB.close();
            mDB = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Dropping first ensures the create below always builds the table from this definition.
        String drop_sql = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
        db.execSQL(drop_sql);
        // Every column is NOT NULL, so a record whose title, token, image or unit is null fails to
        // insert and SQLiteDatabase.insert returns -1.
        String create_sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "id INTEGER NOT NULL," +
                "title VARCHAR NOT NULL," +
                "stock INTEGER NOT NULL," +
                "price INTEGER NOT NULL," +
                "num INTEGER NOT NULL," +
                "token VARCHAR NOT NULL," +
                "image VARCHAR NOT NULL," +
                "unit VARCHAR NOT NULL" +
                ");";
        db.execSQL(create_sql);
    }


    public  int delete(String condition) {
        int result = mDB.delete(TABLE_NAME, condition, null);
        return result;
    }


    public int deleteAll() {
        int result = mDB.delete(TABLE_NAME, "1=1", null);
        return result;
    }


    public long insert(ManJianGoodsList info) {
        ArrayList<ManJianGoodsList> infoArray = new ArrayList<ManJianGoodsList>();
        infoArray.add(info);
        return insert(infoArray);
    }

    public long insert(ArrayList<ManJianGoodsList> infoArray) {
        long result = -1;
        for (ManJianGoodsList info:infoArray) {

            // A positive rowid means the record was read from this table; it is rewritten in place
            // and its rowid becomes the result.
            if (info.rowid > 0) {
                String condition = String.format("rowid='%d'", info.rowid);
                update(info, condition);
                result = info.rowid;
                continue;
            }
            ContentValues cv = new ContentValues();
            cv.put("id", info.id);
            cv.put("title", info.title);
            cv.put("stock", info.stock);
            cv.put("price", info.price);
            cv.put("num", info.num);
            cv.put("token", info.token);
            cv.put("image", info.image);
            cv.put("unit", info.unit);
            // insert returns -1 on failure, which stops the loop at once; rows added before it
            // stay stored.
            result = mDB.insert(TABLE_NAME, "", cv);
            if (result == -1) {
                return result;
            }
        }
        return result;
    }

    public  int update(ManJianGoodsList info, String condition) {
        ContentValues cv = new ContentValues();
        cv.put("id", info.id);
        cv.put("title", info.title);
        cv.put("stock", info.stock);
        cv.put("price", info.price);
        cv.put("num", info.num);
        cv.put("token", info.token);
        cv.put("image", info.image);
        cv.put("unit", info.unit);
        int result = mDB.update(TABLE_NAME, cv, condition, null);
        return result;
    }

    public  int update(ManJianGoodsList info) {
        // Targets the row by rowid alone, which equals _id because _id is the INTEGER PRIMARY KEY.
        String condition = "rowid=" + info.rowid;
        return update(info, condition);
    }

    public  ArrayList<ManJianGoodsList> query(String condition) {
        // Columns are selected in a different order from the table definition, so the indexes
        // below follow this list: token 3, image 4, title 5, stock 6, price 7, num 8, unit 9; _id
        // at 1 is not read.
        String sql = String.format("select rowid,_id,id,token,image,title,stock,price,num,unit from %s where %s;", TABLE_NAME, condition);
        ArrayList<ManJianGoodsList> infoArray = new ArrayList<ManJianGoodsList>();
        Cursor cursor = mDB.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            ManJianGoodsList info = new ManJianGoodsList();

            info.rowid = cursor.getLong(0);
            info.id = cursor.getInt(2);
            info.title = cursor.getString(5);
            info.stock = cursor.getInt(6);
            info.price = cursor.getInt(7);
            info.num = cursor.getInt(8);
            info.token = cursor.getString(3);
            info.image = cursor.getString(4);
            info.unit = cursor.getString(9);

            infoArray.add(info);

        }
        cursor.close();
        return infoArray;
    }


    public  ManJianGoodsList queryById(int primaryKey_id) {
        // Matches the id column, not _id, and returns the first matching row or null when none
        // match.
        String condition = String.format("id='%d'", primaryKey_id);
        ArrayList<ManJianGoodsList> infoArray = query(condition);
        return infoArray.size() > 0 ? infoArray.get(0) : null;
    }

    /**
     * No upgrade steps, so opening at a version higher than the stored file's keeps the old table
     * as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
