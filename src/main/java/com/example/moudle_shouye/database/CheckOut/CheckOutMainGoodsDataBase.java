package com.example.moudle_shouye.database.CheckOut;

import com.example.lib_database.CheckOut.CheckOutGoodsDataBase;
import java.util.List;

/**
 * One section of the checkout list: a goods group (named after it) or 普通商品, with its cart rows.
 */
public class CheckOutMainGoodsDataBase {
    private String name;
    private List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CheckOutGoodsDataBase> getCheckOutGoodsDataBaseList() {
        return checkOutGoodsDataBaseList;
    }

    public void setCheckOutGoodsDataBaseArrayList(List<CheckOutGoodsDataBase> checkOutGoodsDataBaseList) {
        this.checkOutGoodsDataBaseList = checkOutGoodsDataBaseList;
    }
}
