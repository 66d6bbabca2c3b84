/*
 * Keeps one SQLite table of id, name and norm rows for the order search list, through a single
 * shared helper. getInstance must run before any instance method, because the methods reach the
 * helper through mHelper. The delete, insert, update and query methods use mDB directly, so
 * openReadLink or openWriteLink must be called first. insert updates a row whose id already exists
 * instead of adding a second one.
 */
package com.lanmenix.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanmenix.database.CreaMealChaShiList;

import java.util.ArrayList;

public class CreatMealChaShiListDBHelper extends SQLiteOpenHelper {

	private static final String TAG = "CreatMealChaShiListDBHelper";
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "CreatMealChaShiListDBHelper.db";
	private static final String TABLE_NAME = "CreatMealChaShiListDBHelper_info";

	// 静态变量
	private static CreatMealChaShiListDBHelper mHelper;
	private SQLiteDatabase mDB = null;

	private CreatMealChaShiListDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	private CreatMealChaShiListDBHelper(Context context, int version) {
		super(context, DB_NAME, null, version);
	}

	/**
	 * 静态初始化
	 * @param context
	 * @param version 数据库版本，不大于0时使用默认版本
	 * @return 单例
	 */
	public static CreatMealChaShiListDBHelper getInstance(Context context, int version) {
		// The version is only used when the first instance is built; later calls return that
		// instance whatever version they pass. For example, getInstance(ctx, 0) builds the helper
		// with DB_VERSION 1.
		if (version > 0 && mHelper == null) {
			mHelper = new CreatMealChaShiListDBHelper(context, version);
		} else if (mHelper == null) {
			mHelper = new CreatMealChaShiListDBHelper(context);
		}

		return mHelper;
	}

	// 打开数据库读连接
	public SQLiteDatabase openReadLink() {
		// Both open methods share mDB, so while it is open either method returns that same
		// connection.
		if (mDB == null || !mDB.isOpen()) {
			mDB = mHelper.getReadableDatabase();
		}

		return mDB;
	}

	// 打开数据库写连接
	public SQLiteDatabase openWriteLink() {
		if (mDB == null || !mDB.isOpen()) {
			mDB = mHelper.getWritableDatabase();
		}

		return mDB;
	}

	// 关闭数据库连接
	public void closeLink() {
		if (mDB != null && mDB.isOpen()) {
			mDB.close();
			// Setting mDB to null makes the next open call get a new connection.
			mDB = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate only runs when the database file is first created; any old table is dropped
		// before the new one is made.
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
		db.execSQL(sql);
		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + "_id"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + "id"
				+ " INTEGER NOT NULL," + "name"
				+ " VARCHAR NOT NULL," + "norm"
				+ " VARCHAR NOT NULL);";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}


	public int delete(String whereClause) {
		int ret = 0;
		ret = mDB.delete(TABLE_NAME, whereClause, null);

		return ret;
	}

	//删除所有内容
	public int deleteAll() {
		int ret = 0;
		// The condition "1=1" matches every row; the count of deleted rows is returned.
		ret = mDB.delete(TABLE_NAME, "1=1", null);
		return ret;
	}

	// 保存信息到数据库
	public long insert(CreaMealChaShiList task) {
		ArrayList<CreaMealChaShiList> list = new ArrayList<CreaMealChaShiList>();
		list.add(task);
		return insert(list);
	}

	// 避免id重复的插入函数
	public long insert(ArrayList<CreaMealChaShiList> list) {
		// An empty list returns -1. Otherwise the result is the last task's value, which may be
		// its id, its rowid or a new row id.
		long result = -1;
		for (CreaMealChaShiList task : list) {
			int id = task.id;

			// mHelper is this same singleton. A match on id is updated by id first; rowid is only
			// used when no row has that id.
			CreaMealChaShiList temp = mHelper.queryById(id);
			if (temp != null) {
				// 更新数据
				update(task, String.format("id='%d'", task.id));
				result = task.id;
				continue;
			} else if (task.rowid > 0) {
				// 更新数据
				update(task, String.format("rowid='%d'", task.rowid));
				result = task.rowid;
				continue;
			}

			// id不存在时的首次插入
			// 生成ContentValues对象
			ContentValues values = new ContentValues();
			// 往ContentValues对象存放数据，键-值对模式
			values.put("id", task.id);
			values.put("name", task.name);
			values.put("norm", task.norm);

			// 插入数据库中
			result = mDB.insert(TABLE_NAME, "", values);

			// Stops at the first failed insert and returns -1; rows already written stay in the
			// table.
			if (result == -1) {
				return result;
			}
		}

		return result;
	}

	/**
	 * Overwrites all three columns. whereClause goes into the statement as text, with no bound
	 * arguments.
	 */
	public int update(CreaMealChaShiList task, String whereClause) {
		int ret = 0;
		ContentValues values = new ContentValues();
		values.put("id", task.id);
		values.put("name", task.name);
		values.put("norm", task.norm);

		ret = mDB.update(TABLE_NAME, values, whereClause, null);
		return ret;
	}

	public int update(CreaMealChaShiList task) {
		String whereClause = "rowid=" + task.rowid;
		return update(task, whereClause);
	}


	/**
	 * the core method of query
	 */
	public ArrayList<CreaMealChaShiList> query(String where) {
		// where is placed into the SQL unchanged, so it must be a valid condition. The cursor
		// indexes follow this column order, and column 1 (_id) is skipped.
		String sql = String.format(
				"select rowid,_id,id,name,norm from %s where %s;",
				TABLE_NAME, where);
		ArrayList<CreaMealChaShiList> list = new ArrayList<CreaMealChaShiList>();
		Cursor c = mDB.rawQuery(sql, null);
		while (c.moveToNext()) {
			CreaMealChaShiList item = new CreaMealChaShiList();
			item.rowid = c.getLong(0);
			item.id = c.getInt(2);
			item.name = c.getString(3);
			item.norm = c.getString(4);
			list.add(item);
		}
		c.close();

		return list;
	}

	public CreaMealChaShiList queryById(int id) {
		// Returns the first row with this id, or null if no row has it.
		String where = String.format("id='%d'", id);

		ArrayList<CreaMealChaShiList> list = query(where);
		if (list.size() > 0)
			return list.get(0);
		else
			return null;
	}

}
