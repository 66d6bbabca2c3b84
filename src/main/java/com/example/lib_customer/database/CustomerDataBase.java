package com.example.lib_customer.database;

import java.util.List;

/**
 * A customer level with its customers, as the CustomerListBaseLevel reply gives it; is_all 1
 * marks every customer of the level chosen.
 */
public class CustomerDataBase {
    private int cate;
    private int id;
    private int mid;
    private String name;
    private int is_all;
    private List<CustomerBean> customer;

    public void setCate(int cate) {
        this.cate = cate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_all(int is_all) {
        this.is_all = is_all;
    }

    public void setCustomer(List<CustomerBean> customer) {
        this.customer = customer;
    }
}
