package com.example.moudle_kucun.RuKuAdapter;

import org.litepal.crud.LitePalSupport;

/**
 * One goods line of the stock-in receipt being built, kept in LitePal so the goods picker and
 * the receipt screen share it. price is in cents (a long); num may be a decimal.
 */
public class RuKuDataBase extends LitePalSupport {

    private int goods_id;//商品id
    private String title;
    private String image;
    private String unit;
    private String sn;//条码
    private double stock;//库存
    private long price;//进价
    private double num;//入库数量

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

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }
}
