package com.lanmenix.database;

/**
 * 点餐页面 搜索列表商品数据表
 */
public class CreaMealChaShiList {

	/**
	 * 自带ID，表行
	 */
	public long rowid = 0;
	/**
	 * 商品ID
	 */
	public int id = 0;
	/**
	 * 商品名
	 */
	public String name = "";
	//规格
	public String norm = "";
}
