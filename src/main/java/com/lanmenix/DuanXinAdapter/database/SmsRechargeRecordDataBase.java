package com.lanmenix.DuanXinAdapter.database;

/**
 * One SMS recharge record of wode_duanxin_recharge_main_record, filled from an SMS_RechargeRecord
 * reply row. amount is in cents, created_at in Unix seconds; type is the payment type (1 balance,
 * 2 cash, 3 Alipay, 4 WeChat Pay).
 */
public class SmsRechargeRecordDataBase {
    private long amount;
    private long created_at;
    private String show_str;
    private String title_str;
    private int type;
    private String username;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getShow_str() {
        return show_str;
    }

    public void setShow_str(String show_str) {
        this.show_str = show_str;
    }

    public String getTitle_str() {
        return title_str;
    }

    public void setTitle_str(String title_str) {
        this.title_str = title_str;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
