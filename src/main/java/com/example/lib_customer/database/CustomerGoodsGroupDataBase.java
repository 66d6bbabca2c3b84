package com.example.lib_customer.database;

/**
 * One goods group of a customer with the customer's balance in it (cents), as the customer
 * detail reply lists it under goods_group.
 */
public class CustomerGoodsGroupDataBase {
    private long balance;
    private int group_cate;
    private int group_id;
    private String group_name;
    private int id;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setGroup_cate(int group_cate) {
        this.group_cate = group_cate;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setId(int id) {
        this.id = id;
    }
}
