package com.lanmenix.ReportAdapter.database;

/**
 * Holds one consumption record of the report lists. Amounts are in cents. order_type 1 is a
 * cashier order, 2 a tea-room order; type is the payment method (1 balance, 2 cash, 3 Alipay,
 * 4 WeChat, 5-7 those with balance, 8 debt, 9 debt with balance). click_status is the report
 * figure the list was opened from, and picks the amount the row shows.
 */
public class ConsumptionRecordDataBase {
    private int id;
    private int order_id;
    private int order_type;    //订单类型
    private int type;    //支付方式
    private String username;    //操作人
    private String customer_name;    //会员名称
    private String order_no;    //订单号
    private long amount;
    private long other_amount;
    private long balance_amount;
    private long arrears_amount;    //欠款金额
    private long handle_fee;
    private int status;
    private long created_at;
    private int click_status;

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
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

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getOther_amount() {
        return other_amount;
    }

    public void setOther_amount(long other_amount) {
        this.other_amount = other_amount;
    }

    public long getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(long balance_amount) {
        this.balance_amount = balance_amount;
    }

    public long getArrears_amount() {
        return arrears_amount;
    }

    public void setArrears_amount(long arrears_amount) {
        this.arrears_amount = arrears_amount;
    }

    public void setHandle_fee(long handle_fee) {
        this.handle_fee = handle_fee;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getClick_status() {
        return click_status;
    }

    public void setClick_status(int click_status) {
        this.click_status = click_status;
    }
}
