package com.example.lib_customer.database;

import org.litepal.crud.LitePalSupport;

/**
 * A customer chosen for a goods group or a level, kept in LitePal by customer_id and level_id;
 * is_group 1 marks the customer as chosen for the group (the server sends 1 for members).
 */
public class CustomerBean extends LitePalSupport {
    private int customer_id;
    private String name;
    private String mobile;
    private int level_id;
    private int cate;
    private int is_group;

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public int getIs_group() {
        return is_group;
    }

    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }
}
