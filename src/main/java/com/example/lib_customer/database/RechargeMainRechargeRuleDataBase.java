/*
 * Plain holder for the recharge rules, nested three levels deep: the outer object holds two lists,
 * each general rule holds its gift goods, and each goods group holds its own charge rules, which
 * hold their gift goods in turn. Every accessor only stores or returns one field and makes no
 * checks, so any rule about the values lives in the code that fills and reads them. Lists stay
 * null and numbers stay zero until their setters run, so readers must check a list before looping
 * over it.
 */
package com.example.lib_customer.database;

import java.util.List;

/**
 * The recharge rules that customer_recharge_main reads from the Kehu_Recharge_List reply: the
 * general balance rules and, per goods group, that group's charge rules. Money is in cents.
 */
public class RechargeMainRechargeRuleDataBase {
    /**
     * Both lists are null until set, so a reply without a list and a reply with an empty one look
     * different to callers: one gives null, the other a list of size zero.
     */
    private List<RulesBean> rules;
    private List<GroupRulesBean> group_rules;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds, removes or reorders rules
     * changes this object as well.
     */
    public List<RulesBean> getRules() {
        return rules;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    public List<GroupRulesBean> getGroup_rules() {
        return group_rules;
    }

    public void setGroup_rules(List<GroupRulesBean> group_rules) {
        this.group_rules = group_rules;
    }

    /**
     * One general balance rule: recharge at least charge, get handsel and the gift goods.
     */
    public static class RulesBean {
        /**
         * Amount fields are longs in cents: a charge of 50000 stands for 500.00 and a handsel of
         * 5000 for 50.00.
         */
        private int cate;
        private long charge;
        private int group_id;
        private long handsel;
        private int handsel_group_id;
        private String handsel_group_name;
        /**
         * id names the rule itself, while group_id and handsel_group_id point at goods groups; the
         * three are separate keys and must not be swapped.
         */
        private int id;
        /**
         * Null until setHandsel_goods runs, so check getHandsel_goods() before looping over it.
         */
        private List<HandselGoodsBean> handsel_goods;

        public void setCate(int cate) {
            this.cate = cate;
        }

        public long getCharge() {
            return charge;
        }

        public void setCharge(long charge) {
            this.charge = charge;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public long getHandsel() {
            return handsel;
        }

        public void setHandsel(long handsel) {
            this.handsel = handsel;
        }

        public void setHandsel_group_id(int handsel_group_id) {
            this.handsel_group_id = handsel_group_id;
        }

        public void setHandsel_group_name(String handsel_group_name) {
            this.handsel_group_name = handsel_group_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<HandselGoodsBean> getHandsel_goods() {
            return handsel_goods;
        }

        public void setHandsel_goods(List<HandselGoodsBean> handsel_goods) {
            this.handsel_goods = handsel_goods;
        }

        /**
         * A gift goods of a general rule.
         */
        public static class HandselGoodsBean {
            private int goods_id;
            private int id;
            private String image;
            private int num;
            /**
             * price is a long in cents like the rule amounts, and num is an int count.
             */
            private long price;
            private int rules_id;
            private int storage_id;
            private String title;
            private String unit;

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public void setRules_id(int rules_id) {
                this.rules_id = rules_id;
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

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }

    /**
     * A goods group with its charge rules; choose 1 marks the group picked on the screen.
     */
    public static class GroupRulesBean {
        /**
         * choose starts at 0 like every int field, so no group counts as picked until setChoose(1)
         * is called on one.
         */
        private int cate;
        private int id;
        private String name;
        private int choose;
        /**
         * Returned by reference like the other lists; these rules belong to this group alone and
         * are kept apart from the general rules list of the outer object.
         */
        private List<ChargeRulesBean> charge_rules;

        public void setCate(int cate) {
            this.cate = cate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChoose() {
            return choose;
        }

        public void setChoose(int choose) {
            this.choose = choose;
        }

        public List<ChargeRulesBean> getCharge_rules() {
            return charge_rules;
        }

        public void setCharge_rules(List<ChargeRulesBean> charge_rules) {
            this.charge_rules = charge_rules;
        }

        /**
         * One charge rule of the group.
         */
        public static class ChargeRulesBean {
            private int cate;
            /**
             * Same cent amounts as in RulesBean; 20000 stands for 200.00.
             */
            private long charge;
            /**
             * Unlike RulesBean, this rule type has a getter for group_id, so only here can callers
             * read that value back.
             */
            private int group_id;
            private long handsel;
            private int handsel_group_id;
            private String handsel_group_name;
            private int id;
            /**
             * HandselGoodsBeanX extends RulesBean.HandselGoodsBean, so each element can be passed
             * where that type is expected, but the list itself is not a List of
             * RulesBean.HandselGoodsBean, since Java generics do not follow subclassing; copy the
             * elements or use a wildcard to treat the gifts of both rule kinds alike.
             */
            private List<HandselGoodsBeanX> handsel_goods;

            public void setCate(int cate) {
                this.cate = cate;
            }

            public long getCharge() {
                return charge;
            }

            public void setCharge(long charge) {
                this.charge = charge;
            }

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public long getHandsel() {
                return handsel;
            }

            public void setHandsel(long handsel) {
                this.handsel = handsel;
            }

            public void setHandsel_group_id(int handsel_group_id) {
                this.handsel_group_id = handsel_group_id;
            }

            public void setHandsel_group_name(String handsel_group_name) {
                this.handsel_group_name = handsel_group_name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<HandselGoodsBeanX> getHandsel_goods() {
                return handsel_goods;
            }

            public void setHandsel_goods(List<HandselGoodsBeanX> handsel_goods) {
                this.handsel_goods = handsel_goods;
            }

            /**
             * A gift goods of a group rule: the same fields as a general rule's.
             */
            public static class HandselGoodsBeanX extends RulesBean.HandselGoodsBean {
            }
        }
    }
}
