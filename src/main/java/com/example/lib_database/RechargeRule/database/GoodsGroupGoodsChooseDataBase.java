package com.example.lib_database.RechargeRule.database;

import org.litepal.crud.LitePalSupport;

/**
 * One goods chosen for a goods group or as a gift of a recharge rule, kept in LitePal by goods_id;
 * choose 1 marks it chosen in the goods list. price is in cents.
 */
public class GoodsGroupGoodsChooseDataBase extends LitePalSupport {
    private int goods_id;
    private String title;
    private String imageShow;
    private String unit;
    private long price;
    private int num;
    private int choose;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageShow() {
        return imageShow;
    }

    public void setImageShow(String imageShow) {
        this.imageShow = imageShow;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }
}
