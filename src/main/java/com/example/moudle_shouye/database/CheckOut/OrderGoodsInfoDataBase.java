/*
 * Carries one goods line of an order for display: identity, quantity, several unit prices,
 * discount settings, amounts, the line's group and its full-reduction tiers.
 * OrderGoodsInfoSortDataBase sections hold these lines as lists, and group_id and group_name are
 * the fields that tell which group a line belongs to. No field is computed here; each value is
 * kept exactly as set.
 */
package com.example.moudle_shouye.database.CheckOut;

import java.util.List;

/**
 * One goods line of an order ("goods_info" of /mobile/order/show). Amounts in cents.
 */
public class OrderGoodsInfoDataBase {
    private int goods_id;
    private String title;
    private String image;
    private String unit;
    private int type;
    /**
     * A double, so fractional quantities such as 1.5 are kept as given.
     */
    private double num;
    private double stock;
    /**
     * price and price_origin can be read back, but price_group, price_meal and price_vip have
     * setters only, so code holding this object can't get them.
     */
    private long price;
    private long price_origin;
    private long price_group;
    private long price_meal;
    private long price_vip;
    /**
     * Text with only a setter, like stock, discount_total_amount and total_amount. Of the amounts,
     * only real_total_amount has a getter.
     */
    private String discount;
    private int discount_type;
    private long discount_total_amount;
    private long total_amount;
    private long real_total_amount;
    /**
     * group_id and group_name are stored as set; nothing here checks that the name matches the id.
     */
    private int group_id;
    private String group_name;
    /**
     * The list is held by reference and has no getter, so the tiers can be set but not read back
     * through this class.
     */
    private List<SaleRelatedBean> sale_related;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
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

    public long getPrice_origin() {
        return price_origin;
    }

    public void setPrice_origin(long price_origin) {
        this.price_origin = price_origin;
    }

    public void setPrice_group(long price_group) {
        this.price_group = price_group;
    }

    public void setPrice_meal(long price_meal) {
        this.price_meal = price_meal;
    }

    public void setPrice_vip(long price_vip) {
        this.price_vip = price_vip;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public void setDiscount_total_amount(long discount_total_amount) {
        this.discount_total_amount = discount_total_amount;
    }

    public void setTotal_amount(long total_amount) {
        this.total_amount = total_amount;
    }

    public long getReal_total_amount() {
        return real_total_amount;
    }

    public void setReal_total_amount(long real_total_amount) {
        this.real_total_amount = real_total_amount;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setSale_related(List<SaleRelatedBean> sale_related) {
        this.sale_related = sale_related;
    }

    /**
     * One full-reduction tier: condition and discount in cents.
     */
    public static class SaleRelatedBean {
        /**
         * Setters only: a tier's condition and discount can be filled in but not read through this
         * nested class.
         */
        private long condition;
        private long discount;

        public void setCondition(long condition) {
            this.condition = condition;
        }

        public void setDiscount(long discount) {
            this.discount = discount;
        }
    }
}
