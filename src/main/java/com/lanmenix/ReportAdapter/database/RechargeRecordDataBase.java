/*
 * Holds one recharge record as plain fields, each with a getter and setter;
 * RechargeRecordListAdapter reads type, charge_type, title_str, rule_str, customer_name,
 * created_at and amount from it.
 */
package com.lanmenix.ReportAdapter.database;

public class RechargeRecordDataBase {
    private int id; //充值ID
    private int customer_id; //会员ID
    private String customer_name; //会员名称
    private String customer_mobile;  //会员手机号
    private String customer_level;  //会员等级
    private String user_name;       //订单操作人
    private String order_no; //订单号
    /**
     * Kept as a long and passed through Count_Servise by the adapter before it is shown after a ¥
     * prefix.
     */
    private long amount; //充值金额
    private long handsel_amount; //赠送金额
    /**
     * The adapter loads a payment icon only for 2, 3 and 4; any other value gets no icon in the
     * row.
     */
    private int type; //支付方式（2-现金，3-支付宝，4-微信）
    /**
     * The adapter loads the report_recharge_balancelogo cover for 1 and
     * report_recharge_goodsgrouplogo for 2, and no cover for other values.
     */
    private int charge_type; //充值对象（1-余额，2-分类）
    private int status; //充值状态
    /**
     * Set directly as the row title text, with no formatting applied by the adapter.
     */
    private String title_str; //标题
    private String rule_str; //规则
    /**
     * Creation time as a long; the adapter passes its decimal string to DataUtils.date4, so the
     * stored value has to be in whatever unit that method parses.
     */
    private long created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getCustomer_level() {
        return customer_level;
    }

    public void setCustomer_level(String customer_level) {
        this.customer_level = customer_level;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getOrder_no() {
        return order_no;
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

    public long getHandsel_amount() {
        return handsel_amount;
    }

    public void setHandsel_amount(long handsel_amount) {
        this.handsel_amount = handsel_amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle_str() {
        return title_str;
    }

    public void setTitle_str(String title_str) {
        this.title_str = title_str;
    }

    public String getRule_str() {
        return rule_str;
    }

    public void setRule_str(String rule_str) {
        this.rule_str = rule_str;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }
}
