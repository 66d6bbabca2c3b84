/*
 * A plain holder for one goods row with no methods; every field starts at 0 or an empty string.
 */
package com.lanmenix.database;

public class ManJianGoodsList {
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
	public String title = "";
	//商品库存
	public int stock = 0;
	public long price = 0;
	//已选分类内商品数量
	public int num = 0;
	//商品图片
	public String image = "";
	public String token = "";

	/**
	 * 商品单位
	 */
	public String unit = "";
}
