/*
 * A plain bean for one withdrawal row, filled through its setters. Several fields (account_name,
 * handle_fee, id, out_order_no, remark, type) have setters only, so they can be stored but not
 * read back through this class.
 */
package com.lanmenix.database;

/**
 * One withdrawal record of WithdrawRecordActivity, filled from a WithdrawRecord reply row.
 * Amounts are in cents; created_at is in Unix seconds.
 */
public class WithdrawRecordDataBase {
    private String account;
    private String account_name;
    private long amount;
    private long created_at;
    private String description;
    private long handle_fee;
    private int id;
    private String out_order_no;
    /**
     * The rate stays a String as received, unlike the monetary fields, which are long.
     */
    private String rate;
    /**
     * This is stored apart from amount and handle_fee; nothing in this class computes any of them
     * from the others.
     */
    private long real_amount;
    private String remark;
    private int status;
    private int type;
    private String username;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHandle_fee(long handle_fee) {
        this.handle_fee = handle_fee;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOut_order_no(String out_order_no) {
        this.out_order_no = out_order_no;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public long getReal_amount() {
        return real_amount;
    }

    public void setReal_amount(long real_amount) {
        this.real_amount = real_amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
