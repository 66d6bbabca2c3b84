/*
 * A LitePal record for one goods line: LitePalSupport supplies save, update and delete, and
 * LitePal maps each private field to a column of the same name, so renaming or retyping a field
 * changes the stored table.
 */
package com.example.moudle_shouye.database;

import org.litepal.crud.LitePalSupport;

/**
 * One goods line of a new tea-storage order, kept in LitePal while the goods are picked and looked
 * up by goods_id. The price is in cents.
 */
public class CunChaGoodsList extends LitePalSupport {
    private int goods_id;
    private String title;
    private String image;
    private String unit;
    private String sn;
    /**
     * Quantity is a double, so the line can hold a fractional amount in the goods' unit.
     */
    private double num;
    /**
     * Stock is also a double in the same unit as num; this class only stores it and compares
     * nothing against it.
     */
    private double stock;
    private long price;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
