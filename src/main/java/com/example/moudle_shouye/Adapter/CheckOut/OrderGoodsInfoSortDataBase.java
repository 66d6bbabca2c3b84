/*
 * Carries one section of an order's goods for display: a name, a group id, an int flag, two group
 * balance figures and the list of OrderGoodsInfoDataBase lines that fall in the section. The
 * nested group_info is a separate record for one group, with its own id, name, group_id, balance
 * and group_amount. Nothing here computes or checks values. Callers fill each instance through the
 * setters and read it back through the getters.
 */
package com.example.moudle_shouye.Adapter.CheckOut;

import com.example.moudle_shouye.database.CheckOut.OrderGoodsInfoDataBase;
import java.util.List;

/**
 * One section of an order's goods: a goods group (isGroupList 1, with the customer's balance in it)
 * or the ungrouped goods (普通商品).
 */
public class OrderGoodsInfoSortDataBase {
    private String name;
    private int groupId;
    /**
     * An int flag, not a boolean; compare it with 1, as the class comment describes, rather than
     * treating it as true or false.
     */
    private int isGroupList;
    private long groupBalance;
    private int groupBalancePay;
    /**
     * Held by reference and null until set, so edits made through the list returned by the getter
     * change this section's lines directly.
     */
    private List<OrderGoodsInfoDataBase> orderGoodsInfoDataBaseList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getIsGroupList() {
        return isGroupList;
    }

    public void setIsGroupList(int isGroupList) {
        this.isGroupList = isGroupList;
    }

    public long getGroupBalance() {
        return groupBalance;
    }

    public void setGroupBalance(long groupBalance) {
        this.groupBalance = groupBalance;
    }

    public void setGroupBalancePay(int groupBalancePay) {
        this.groupBalancePay = groupBalancePay;
    }

    public List<OrderGoodsInfoDataBase> getOrderGoodsInfoDataBaseList() {
        return orderGoodsInfoDataBaseList;
    }

    public void setOrderGoodsInfoDataBaseList(List<OrderGoodsInfoDataBase> orderGoodsInfoDataBaseList) {
        this.orderGoodsInfoDataBaseList = orderGoodsInfoDataBaseList;
    }

    /**
     * A goods group of the order's customer ("group_info"): its balance and the order's amount
     * in it, in cents.
     */
    public static class group_info {
        private int id;
        private String name;
        /**
         * Only group_id and balance have getters; id, name and group_amount can be set but not
         * read back through this class.
         */
        private int group_id;
        private long balance;
        private long group_amount;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public void setGroup_amount(long group_amount) {
            this.group_amount = group_amount;
        }
    }
}
