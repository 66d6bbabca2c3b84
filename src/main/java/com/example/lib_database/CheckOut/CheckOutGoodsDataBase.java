/*
 * One cart line that LitePal stores as a row; every accessor only stores or returns its field.
 * Several long amounts (origin, group, vip, meal, changed) sit beside price, and nothing in this
 * class picks among them, so whichever code calls setPrice decides which one applies. The
 * full-reduction steps are held twice, as a typed list and as text in sale_relatedStr. Since only
 * the text is stored, a row read back has sale_relatedStr filled but sale_related null until some
 * code rebuilds the list from it.
 */
package com.example.lib_database.CheckOut;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * One goods line of the cashier cart, kept in LitePal and looked up by goods_id (and goodsGroup_id
 * for goods taken from a goods group). Prices are in cents. sale_related is not stored; its JSON
 * text is kept in sale_relatedStr.
 */
public class CheckOutGoodsDataBase extends LitePalSupport {
    /**
     * Together with goodsGroup_id this tells apart the same goods taken plainly or from a goods
     * group; goodsGroup_id stays 0 unless set, since int fields start at zero.
     */
    private int goods_id;
    private int goodsGroup_id;
    private String goodsGroup_name;
    private int isGroup;
    /**
     * LitePal maps each of these fields to a column, so renaming or retyping one changes the
     * stored table as well as the Java code.
     */
    private int customerId;
    private String title;
    private String image;
    private String unit;
    private String info;
    private String qrcode;
    private String sn;
    private int status;
    private int type;
    private int duration;
    /**
     * num and stock are doubles, so they can hold fractional amounts such as 1.5; sums of them can
     * carry floating-point rounding, so exact equality tests on them are unreliable.
     */
    private double num;
    private double stock;
    /**
     * Every price field is a long in cents: price_origin 1999 stands for 19.99.
     */
    private long price;
    private long price_origin;
    private long price_group;
    private long price_vip;
    private long price_meal;
    private long price_change;
    /**
     * priceChange, an int, and price_change, a long amount, are separate fields whose getters
     * differ only by the underscore, getPriceChange against getPrice_change, so they are easy to
     * mix up.
     */
    private int priceChange;
    /**
     * discount is held as text while discountPrice is a long in cents, so the discount text must
     * be parsed before any arithmetic on it.
     */
    private String discount;
    private int discountType;
    private long discountPrice;
    private int showDiscount;
    private String sale_relatedStr;
    /**
     * Only in memory beside sale_relatedStr: code that changes the steps must also rewrite
     * sale_relatedStr, or the change is lost once the row is saved and read back.
     */
    private List<SaleRelatedBeanX> sale_related;

    /**
     * A full-reduction step of the goods: spend condition, take off discount (cents).
     */
    public static class SaleRelatedBeanX {
        /**
         * Both values are cents; by the class's own note, condition 10000 with discount 1000 means
         * that spending 100.00 takes 10.00 off.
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

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoodsGroup_id() {
        return goodsGroup_id;
    }

    public void setGoodsGroup_id(int goodsGroup_id) {
        this.goodsGroup_id = goodsGroup_id;
    }

    public String getGoodsGroup_name() {
        return goodsGroup_name;
    }

    public void setGoodsGroup_name(String goodsGroup_name) {
        this.goodsGroup_name = goodsGroup_name;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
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

    public void setInfo(String info) {
        this.info = info;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(int duration) {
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

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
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

    public String getSale_relatedStr() {
        return sale_relatedStr;
    }

    public void setSale_relatedStr(String sale_relatedStr) {
        this.sale_relatedStr = sale_relatedStr;
    }

    /**
     * Returns the stored list itself, not a copy; after a row is read from LitePal it is null
     * until code sets it again from sale_relatedStr.
     */
    public List<SaleRelatedBeanX> getSale_related() {
        return sale_related;
    }

    public void setSale_related(List<SaleRelatedBeanX> sale_related) {
        this.sale_related = sale_related;
    }
}
