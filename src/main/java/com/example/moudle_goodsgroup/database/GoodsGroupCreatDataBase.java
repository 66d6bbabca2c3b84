/*
 * Declares an empty class with no fields or methods in this package.
 */
package com.example.moudle_goodsgroup.database;

public class GoodsGroupCreatDataBase{
}
