package com.lanmenix.MealAdapter;

import org.litepal.crud.LitePalSupport;

/**
 * One tea room of the tea-room package screens, kept in LitePal while a package is built or edited:
 * the rows of this table are the chosen rooms (tid is the room id, unique in the table), grouped
 * for display by norm. check is 1 for a chosen room, 0 for one only listed. Prices are in cents.
 */
public class MealTeaRoomChooseList extends LitePalSupport {
    private int tid;    //茶室ID
    private int sid;    //门店ID
    private int mid;
    private int check;
    private int reserve_status;    //预约状态
    private String name;    //茶室名
    private long price;
    private long price_vip;
    private String norm;    //茶室规格
    private int rule;
    private int status;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getPrice_vip() {
        return price_vip;
    }

    public void setPrice_vip(long price_vip) {
        this.price_vip = price_vip;
    }

    public String getNorm() {
        return norm;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public int getRule() {
        return rule;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
