/*
 * Plain holder for one goods item, filled through setters; id, sn and stock have setters but no
 * getters, while the other five fields have both.
 */
package com.obvidex.lib_base.Dialog.database;

/**
 * 套餐里的一件商品（/mobile 套餐详情 goods 数组的一项）。price 以分为单位。
 */
public class MealDataBase {
    private int id;
    private String image;
    /**
     * A double, so a fractional quantity such as 0.5 is kept as is.
     */
    private double num;
    /**
     * A long, so cent values beyond 2147483647 still fit.
     */
    private long price;
    private String sn;
    private double stock;
    private String title;
    private String unit;

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
