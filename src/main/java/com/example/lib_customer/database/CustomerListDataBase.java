package com.example.lib_customer.database;

/**
 * A customer as the customer detail reply gives it; the screens keep only its goods groups.
 */
public class CustomerListDataBase {

    /**
     * One goods group of the customer with its balance (cents).
     */
    public static class GoodsGroupBean {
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

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
