/*
 * Plain holder for one recharge rule of a goods group and the goods it gives; accessors only store
 * and return fields and make no checks, so values such as hanselType and handsel_group_id are
 * whatever the caller or the reply put there.
 */
package com.example.lib_database.RechargeRule.database;

import java.util.List;

/**
 * One recharge rule of a goods group: the charge amount, what it gives (type) and where the gift
 * may be spent (hanselType: this store or every store; handsel_group_id non-zero: that group only).
 * Amounts are in cents.
 */
public class GoodsGroupRuleDataBase {
    /**
     * id names the rule and group_id the group it belongs to, while handsel_group_id names a group
     * the gift is limited to; all are ints that read 0 until set.
     */
    private int id;
    private int group_id;
    private String group;
    private int cate;
    private int type;
    /**
     * charge and handsel are long cents: a charge of 30000 with a handsel of 3000 means 300.00
     * paid and 30.00 given.
     */
    private long charge;
    private long handsel;
    /**
     * The field is spelled hanselType, without the d used by the handsel fields, and its accessors
     * carry the same spelling.
     */
    private int hanselType;
    private int handsel_group_id;
    private String handsel_group;
    /**
     * Null until setHandsel_goods runs, and returned by reference, so callers edit this rule's own
     * list.
     */
    private List<HandselGoodsBean> handsel_goods;
    private long created_at;

    /**
     * A goods given by the rule.
     */
    public static class HandselGoodsBean {
        /**
         * This HandselGoodsBean is its own class, apart from the like-named one in
         * RechargeMainRechargeRuleDataBase, and it has no goods_id or rules_id, so objects of the
         * two classes cannot be assigned to each other.
         */
        private int id;
        private int storage_id;
        private String title;
        private String image;
        private String unit;
        /**
         * price is a long in cents like the rule amounts, and num is an int count.
         */
        private long price;
        private int num;

        public void setId(int id) {
            this.id = id;
        }

        public void setStorage_id(int storage_id) {
            this.storage_id = storage_id;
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
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCharge() {
        return charge;
    }

    public void setCharge(long charge) {
        this.charge = charge;
    }

    public long getHandsel() {
        return handsel;
    }

    public void setHandsel(long handsel) {
        this.handsel = handsel;
    }

    public int getHanselType() {
        return hanselType;
    }

    public void setHanselType(int hanselType) {
        this.hanselType = hanselType;
    }

    public int getHandsel_group_id() {
        return handsel_group_id;
    }

    public void setHandsel_group_id(int handsel_group_id) {
        this.handsel_group_id = handsel_group_id;
    }

    public String getHandsel_group() {
        return handsel_group;
    }

    public void setHandsel_group(String handsel_group) {
        this.handsel_group = handsel_group;
    }

    public List<HandselGoodsBean> getHandsel_goods() {
        return handsel_goods;
    }

    public void setHandsel_goods(List<HandselGoodsBean> handsel_goods) {
        this.handsel_goods = handsel_goods;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }
}
