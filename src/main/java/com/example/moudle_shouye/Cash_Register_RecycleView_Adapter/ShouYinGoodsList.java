/*
 * Holds one row of the goods table as read by query and written by insert and update; a rowid of 0
 * marks an item with no stored row.
 */
package com.example.moudle_shouye.Cash_Register_RecycleView_Adapter;

public class ShouYinGoodsList {
        public long rowid = 0;
        public int id = 0;
        public String img = "";
        public String title = "";
        public String sn = "";
        public long price = 0;
        public int num = 0;
        public int type = 999;
        public String unit = "";
        public int stock = 0;
        public long price_vip = 0;
        public long origin_price = 0;
        public int is_sale = 0;
        public String sale_related = "[]";
}
