package com.example.moudle_kucun.pandian_adapter_recycleview;

import org.litepal.crud.LitePalSupport;

/**
 * One goods line chosen for a new stock-take, kept in LitePal so the goods picker and the
 * stock-take screen share it. check is 1 while the goods is ticked, 0 otherwise.
 */
public class PanDianDataBase extends LitePalSupport {

    private int goods_id;//商品id
    private String title;
    private String image;
    private String unit;
    private double stock;//库存
    private long price;
    private int check;//是否勾选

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

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
