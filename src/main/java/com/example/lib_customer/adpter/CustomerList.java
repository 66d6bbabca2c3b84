/*
 * Holds one customer as public fields that LitePal can persist, with contact details, level,
 * discount, two balances and the enabled goods groups; KeHuListAdapter shows its name, level,
 * mobile and balance.
 */
package com.example.lib_customer.adpter;

import org.litepal.crud.LitePalSupport;

public class CustomerList extends LitePalSupport {

    public int customer_id;
    public String name;
    public String mobile;
    public int level_id;
    public String letter; //名字首字母
    public long balance;
    public String level;
    public double discount;
    public long handsel_balance;
    public int cate;
    public int check;
    public int balanceType;
    public String goods_group;//开通的商品组

    /**
     * Sets every number to zero and every text to empty, except goods_group, which gets the text
     * [].
     */
    public void CustomerList() {
        customer_id = 0;
        name = "";
        mobile = "";
        level_id = 0;
        letter = "";
        balance = 0;
        level = "";
        discount = 0;
        handsel_balance = 0;
        cate = 0;
        check = 0;
        balanceType = 0;
        goods_group = "[]";
    }
}
