/*
 * Plain mutable holder. Neither the field nor the setters check values, so price stays 0 and title
 * null until set.
 */
package com.obvidex.lib_icon.adapter;

/**
 * 订单支付方式明细的一行：名称和金额（分）。
 */
public class CheckOutOrderPayTypeDataBase {
    private String title;
    private long price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
