/*
 * Carries one repayment record for display: who handled it, which customer and order it belongs
 * to, its type and status, the amounts paid and a creation time. It is filled through setters.
 * Only username, type, balance, handsel_balance, other_amount, created_at and isOk can be read
 * back; the other fields have setters alone.
 */
package com.example.moudle_shouye.database.CheckOut;

/**
 * One repayment of an order on credit, as the order page lists it. Amounts are in cents.
 */
public class CheckOutOrderMsgRepaymentRecordDataBase {
    private int id;
    private int uid;
    private String username;
    private int customer_id;
    private String customer_name;
    private String order_no;
    private int type;
    private int status;
    /**
     * balance, handsel_balance, other_amount and handle_fee are separate long amounts; no total is
     * derived from them here.
     */
    private long balance;
    private long handsel_balance;
    private long other_amount;
    private long handle_fee;
    private String info;
    /**
     * This is a long, so it holds a numeric timestamp rather than formatted text; format it before
     * showing it.
     */
    private long created_at;
    /**
     * An int flag, not a boolean; nothing here limits it to 0 and 1.
     */
    private int isOk;

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getHandsel_balance() {
        return handsel_balance;
    }

    public void setHandsel_balance(long handsel_balance) {
        this.handsel_balance = handsel_balance;
    }

    public long getOther_amount() {
        return other_amount;
    }

    public void setOther_amount(long other_amount) {
        this.other_amount = other_amount;
    }

    public void setHandle_fee(long handle_fee) {
        this.handle_fee = handle_fee;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getIsOk() {
        return isOk;
    }

    public void setIsOk(int isOk) {
        this.isOk = isOk;
    }
}
