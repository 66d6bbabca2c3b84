/*
 * Holds one reservation line as a LitePal row: keys, display data, quantities, several unit
 * prices, discount settings, line totals and the full-reduction tiers. LitePalSupport provides the
 * save, update, delete and query calls. Each field here is a plain getter and setter pair with no
 * calculation. Keeping price, num, discount and the totals consistent is therefore the callers'
 * job. SaleRelatedBean holds one tier of sale_related.
 */
package com.example.moudle_shouye.database;

import org.litepal.crud.LitePalSupport;
import java.util.List;

/**
 * One goods or meal line of a tea-room reservation, kept in LitePal while the reservation screens
 * edit it and looked up by goods_id and group_id (group_id 0: plain goods, else the goods group it
 * was taken from). Prices and amounts are in cents; discount is the member discount in tenths
 * ("9.5"); type > 0 marks a meal. sale_related is not stored; its JSON text is kept in
 * sale_relatedStr.
 */
public class ChaShiTaoCanChoose extends LitePalSupport {
    /**
     * goods_id and group_id together identify a line, so the same goods can appear once as plain
     * goods and again under each group.
     */
    private int goods_id;
    /**
     * 0 is a meaningful value here. LitePal's update() skips fields that hold their Java default,
     * so moving a saved row to group 0 needs setToDefault("group_id").
     */
    private int group_id;
    private String group_name;
    private int customerId;
    private int detailed_id;
    private String title;
    private String image;
    private String unit;
    private int type;
    private long duration;
    /**
     * num and stock are doubles, so quantities such as 0.5 are kept as given. Compare them with a
     * tolerance rather than with ==.
     */
    private double num;
    private double stock;
    /**
     * price is one of several unit-price fields, with price_origin, price_group, price_vip,
     * price_meal and price_change. None of them is derived from another here, so each must be set
     * on its own.
     */
    private long price;
    private long price_origin;
    private long price_group;
    private long price_vip;
    private long price_meal;
    private long price_change;
    /**
     * priceChange (an int) and price_change (a long amount in cents) differ only by an underscore
     * and letter case, but they are separate fields.
     */
    private int priceChange;
    /**
     * This is text, not a number: parse it before doing arithmetic, and expect an empty or null
     * value to fail parsing.
     */
    private String discount;
    private int discount_type;
    /**
     * discountPrice, total_amount, discount_total_amount and real_total_amount are stored as
     * given; nothing here keeps them in step with price and num.
     */
    private long discountPrice;
    private int showDiscount;
    private long total_amount;
    private long discount_total_amount;
    private long real_total_amount;
    private int isSale;
    /**
     * Nothing here keeps sale_relatedStr in step with sale_related. After changing the tiers, set
     * the JSON text too, or the stored text still describes the old tiers.
     */
    private String sale_relatedStr;
    private List<SaleRelatedBean> sale_related;

    /**
     * A full-reduction step of the goods: spend condition, take off discount (cents).
     */
    public static class SaleRelatedBean {
        /**
         * Both values are whole cents in a long, so a tier such as spend 10000, take off 1000 is
         * exact, with no rounding.
         */
        private long condition;
        private long discount;

        public long getCondition() {
            return condition;
        }

        public void setCondition(long condition) {
            this.condition = condition;
        }

        public long getDiscount() {
            return discount;
        }

        public void setDiscount(long discount) {
            this.discount = discount;
        }
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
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

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getDetailed_id() {
        return detailed_id;
    }

    public void setDetailed_id(int detailed_id) {
        this.detailed_id = detailed_id;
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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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

    public long getPrice_origin() {
        return price_origin;
    }

    public void setPrice_origin(long price_origin) {
        this.price_origin = price_origin;
    }

    public long getPrice_group() {
        return price_group;
    }

    public void setPrice_group(long price_group) {
        this.price_group = price_group;
    }

    public long getPrice_vip() {
        return price_vip;
    }

    public void setPrice_vip(long price_vip) {
        this.price_vip = price_vip;
    }

    public long getPrice_meal() {
        return price_meal;
    }

    public void setPrice_meal(long price_meal) {
        this.price_meal = price_meal;
    }

    public long getPrice_change() {
        return price_change;
    }

    public void setPrice_change(long price_change) {
        this.price_change = price_change;
    }

    public int getPriceChange() {
        return priceChange;
    }

    public void setPriceChange(int priceChange) {
        this.priceChange = priceChange;
    }

    public String getDiscount() {
        return discount;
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

    public long getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getShowDiscount() {
        return showDiscount;
    }

    public void setShowDiscount(int showDiscount) {
        this.showDiscount = showDiscount;
    }

    public long getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(long total_amount) {
        this.total_amount = total_amount;
    }

    public long getDiscount_total_amount() {
        return discount_total_amount;
    }

    public void setDiscount_total_amount(long discount_total_amount) {
        this.discount_total_amount = discount_total_amount;
    }

    public long getReal_total_amount() {
        return real_total_amount;
    }

    public void setReal_total_amount(long real_total_amount) {
        this.real_total_amount = real_total_amount;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public String getSale_relatedStr() {
        return sale_relatedStr;
    }

    public void setSale_relatedStr(String sale_relatedStr) {
        this.sale_relatedStr = sale_relatedStr;
    }

    public List<SaleRelatedBean> getSale_related() {
        return sale_related;
    }

    public void setSale_related(List<SaleRelatedBean> sale_related) {
        this.sale_related = sale_related;
    }
}
