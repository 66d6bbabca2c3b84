/*
 * Stores goods rows in one SQLite table through a single shared helper that getInstance creates on
 * first use. Callers open a connection with openWriteLink or openReadLink, and both fill the
 * shared mDB field. Every delete, insert, update and query method runs on that field, so one of
 * the open calls must come first, and closeLink ends the session. Inserts act as upserts: a
 * matching id or a positive rowid turns the insert into an update. query turns each result row
 * back into a ShouYinGoodsList.
 */
package com.example.moudle_shouye.Cash_Register_RecycleView_Adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ShouYinGoodsDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "ShouYinGoodsDBHelper";

    // 数据库版本号
    private static final int DB_VERSION = 1;
    // 数据库名称
    private static final String DB_NAME = "ShouYinGoodsDBHelper.db";
    // 表名
    private static final String TABLE_NAME = TAG+"_info";
    // SQLiteDatabase 实体
    private SQLiteDatabase mDB = null;
    // ShouYinGoodsDBHelper 实例
    private static ShouYinGoodsDBHelper mHelper = null;


    private ShouYinGoodsDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    private ShouYinGoodsDBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    /**
     * The first call fixes the version and context for the life of the process, and later calls
     * return the same helper and ignore both arguments. A version of zero or less falls back to
     * DB_VERSION. For example, getInstance(ctx, 0) opens version 1, and a later getInstance(ctx,
     * 3) still returns that version-1 helper.
     */
    public static ShouYinGoodsDBHelper getInstance(Context context, int version) {
        // 如果 version 合法， 并且类实例是空的
        if (version > 0 && mHelper == null) {
            mHelper = new ShouYinGoodsDBHelper(context, version);
        } else if (mHelper == null) {
            mHelper = new ShouYinGoodsDBHelper(context);
        }

        return mHelper;
    }

    public SQLiteDatabase openReadLink() {
        // The shared connection is reused while it is open. If openReadLink opened it, a later
        // openWriteLink returns that same handle unchanged, and the reverse also holds.
        if (mDB == null || !mDB.isOpen()) {
            mDB = mHelper.getReadableDatabase();
        }

        return mDB;
    }

    public SQLiteDatabase openWriteLink(){
        if (mDB == null || !mDB.isOpen()) {
            mDB = mHelper.getWritableDatabase();
        }

        return mDB;
    }

    public void closeLink(){
        if (mDB != null && mDB.isOpen()) {
            mDB.close();
            // Clearing the field makes the next open call fetch a fresh handle instead of
            // returning a closed one.
            mDB = null;
        }
    }


    /**
     * SQLiteOpenHelper calls this only when the database file is first created, so the drop step
     * finds no table on a fresh file. _id is an INTEGER PRIMARY KEY, which SQLite treats as an
     * alias of rowid, so the two always hold the same value.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String drop_sql = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
        db.execSQL(drop_sql);

        String create_sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "id INTEGER NOT NULL,"
                + "img VARCHAR NOT NULL,"
                + "title VARCHAR NOT NULL,"
                + "sn VARCHAR NOT NULL,"
                + "price INTEGER NOT NULL,"
                + "num INTEGER NOT NULL,"
                + "type INTEGER NOT NULL,"
                + "unit VARCHAR NOT NULL,"
                + "stock INTEGER NOT NULL,"
                + "price_vip INTEGER NOT NULL,"
                + "origin_price INTEGER NOT NULL,"
                + "is_sale INTEGER NOT NULL,"
                + "sale_related VARCHAR NOT NULL"
                + ");";
        db.execSQL(create_sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    // 删除记录
    public int delete(String whereClause) {
        // whereClause goes into the SQL as written, with no bound arguments. The result is the
        // number of rows removed. With no open call made yet, mDB is null and this throws.
        int result = mDB.delete(TABLE_NAME, whereClause, null);
        return result;
    }

    public int deleteAll(){
        // The always-true condition removes every row and still reports how many rows were
        // deleted.
        int result = mDB.delete(TABLE_NAME, "1=1", null);
        return result;
    }


    /**
     * The single item is wrapped in a list so it goes through the same id and rowid matching as a
     * batch insert.
     */
    public long insert(ShouYinGoodsList data) {
        long result = -1;
        ArrayList<ShouYinGoodsList> infoArray = new ArrayList<>();
        infoArray.add(data);
        result = insert(infoArray);
        return result;
    }

    // 新增记录ArrayList
    public long insert(ArrayList<ShouYinGoodsList> infoArray) {
        // Starting at -1 means an empty list returns -1.
        long result = -1;
        // Items are handled in order. An existing row with the same id is overwritten; otherwise a
        // positive rowid overwrites that row; otherwise a new row is inserted. Only the last item
        // sets the result. For example, id 5 (already stored) followed by id 7 (new) updates id 5
        // and then returns the new row's rowid.
        for (ShouYinGoodsList info : infoArray) {
            // 如果存在相同的id，则覆写
            ShouYinGoodsList findInfo = mHelper.queryById(info.id);
            if (findInfo != null){
                // 存在相同的id，则覆写
                update(info, String.format("id='%d'", info.id));
                // For an overwrite the result is the item's id, not a row count, and the update's
                // own return value is not checked.
                result = info.id;
                continue;
            }
            if (info.rowid > 0){
                // 已有rowid，则按rowid覆写
                update(info, String.format("rowid='%d'", info.rowid));
                result = info.rowid;
                continue;
            }



            ContentValues cv = new ContentValues();

            cv.put("id", info.id);
            cv.put("img", info.img);
            cv.put("title", info.title);
            cv.put("sn", info.sn);
            cv.put("price", info.price);
            cv.put("num", info.num);
            cv.put("type", info.type);
            cv.put("unit", info.unit);
            cv.put("stock", info.stock);
            cv.put("price_vip", info.price_vip);
            cv.put("origin_price", info.origin_price);
            cv.put("is_sale", info.is_sale);
            cv.put("sale_related", info.sale_related);

            // insert returns the new rowid, or -1 on failure. A failure stops the loop and leaves
            // the later items unprocessed.
            result = mDB.insert(TABLE_NAME, "", cv);

            if (result == -1){
                return result;
            }
        }

        return result;
    }

    // 更新记录
    public int update(ShouYinGoodsList info, String whereClause) {
        int result = -1;

        // All thirteen data columns are written, so any field left at its default in info replaces
        // the stored value.
        ContentValues cv = new ContentValues();

        cv.put("id", info.id);
        cv.put("img", info.img);
        cv.put("title", info.title);
        cv.put("sn", info.sn);
        cv.put("price", info.price);
        cv.put("num", info.num);
        cv.put("type", info.type);
        cv.put("unit", info.unit);
        cv.put("stock", info.stock);
        cv.put("price_vip", info.price_vip);
        cv.put("origin_price", info.origin_price);
        cv.put("is_sale", info.is_sale);
        cv.put("sale_related", info.sale_related);

        // The result is the number of rows matched by whereClause.
        result = mDB.update(TABLE_NAME, cv, whereClause, null);

        return result;
    }

    // 更新记录
    public int update(ShouYinGoodsList info) {
        int result = -1;
        // A rowid of 0 matches no row, because the AUTOINCREMENT key starts at 1, so this update
        // then returns 0.
        String whereClause = "rowid=" + info.rowid;
        result = update(info, whereClause);

        return result;
    }


    // 查询记录
    public ArrayList<ShouYinGoodsList> query(String where){
        ArrayList<ShouYinGoodsList> result = new ArrayList<>();

        // where is placed verbatim after WHERE and must be a complete SQL condition. rowid is
        // named explicitly because SQLite does not include it in a plain column list.
        String querySql = String.format("select rowid,_id,id,img,title,sn,price,num,type,unit,stock,price_vip,origin_price,is_sale,sale_related from %s where %s;",
                TABLE_NAME, where);
        Cursor cursor = mDB.rawQuery(querySql, null);
        while (cursor.moveToNext()){
            ShouYinGoodsList info = new ShouYinGoodsList();
            // Column 1 (_id) is not read because it always equals rowid.
            info.rowid = cursor.getLong(0);
            // 跳过 _id
            info.id = cursor.getInt(2);
            info.img = cursor.getString(3);
            info.title = cursor.getString(4);
            info.sn = cursor.getString(5);
            // The price columns are read as long to match the long fields of ShouYinGoodsList.
            info.price = cursor.getLong(6);
            info.num = cursor.getInt(7);
            info.type = cursor.getInt(8);
            info.unit = cursor.getString(9);
            info.stock = cursor.getInt(10);
            info.price_vip = cursor.getLong(11);
            info.origin_price = cursor.getLong(12);
            info.is_sale = cursor.getInt(13);
            info.sale_related = cursor.getString(14);

            result.add(info);
        }

        // A query with no matches returns an empty list, never null.
        cursor.close();
        return result;
    }

    // 根据id查询
    public ShouYinGoodsList queryById(int id){
        ShouYinGoodsList result = null;

        // When several rows share the id, only the first is returned; null means no row has it.
        ArrayList<ShouYinGoodsList> tmpArray = query(String.format("id='%d'", id));
        if (tmpArray.size() > 0){
            result = tmpArray.get(0);
        }

        return result;
    }

}
