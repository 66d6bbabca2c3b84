package com.lanmenix.database;

/**
 * 点餐页面 搜索一级分类数据表
 */
public class CreatMealLevelList {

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
	/**
	 * 商品数量
	 */
	public int num = 0;

	/**
	 * Starts at 0 like num and is_show. Nothing in this class sets it.
	 */
	public int choose = 0;

	//分类级别
	public int cate =1;
	//是否显示
	public int is_show = 0;

}
