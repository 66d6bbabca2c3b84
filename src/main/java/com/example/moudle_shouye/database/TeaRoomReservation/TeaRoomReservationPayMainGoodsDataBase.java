/*
 * A plain holder for one section of a reservation's goods list. The outer object carries the
 * section header (name, group id, the isGroupList flag and balance figures) together with its list
 * of chosen lines. The nested group_info is a separate record type for one group's balance as
 * listed, with no link to the outer fields in this class.
 */
package com.example.moudle_shouye.database.TeaRoomReservation;

import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import java.util.List;

/**
 * One section of a reservation's goods list: a goods group (isGroupList 1, with the balance the
 * customer holds in it) or the plain goods (isGroupList 0, groupId 0), with its lines.
 */
public class TeaRoomReservationPayMainGoodsDataBase {
    private String name;
    private int groupId;
    /**
     * An int flag rather than a boolean, so code that reads it compares against 1 and 0.
     */
    private int isGroupList;
    /**
     * Held as a long, the same type as group_info.balance, so a balance can be copied across
     * without conversion.
     */
    private long groupBalance;
    private int groupBalancePay;
    /**
     * Null until setChaShiTaoCanChooseList is called, so a section built without lines has no
     * list, not an empty one.
     */
    private List<ChaShiTaoCanChoose> chaShiTaoCanChooseList;

    /**
     * The balance a customer holds in one goods group (cents), as the reservation details list it.
     */
    public static class group_info {
        /**
         * id and name have setters only, so once filled they can't be read back through this
         * class; group_id and balance are the readable fields.
         */
        private int id;
        private String name;
        private int group_id;
        private long balance;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getIsGroupList() {
        return isGroupList;
    }

    public void setIsGroupList(int isGroupList) {
        this.isGroupList = isGroupList;
    }

    public long getGroupBalance() {
        return groupBalance;
    }

    public void setGroupBalance(long groupBalance) {
        this.groupBalance = groupBalance;
    }

    public int getGroupBalancePay() {
        return groupBalancePay;
    }

    public void setGroupBalancePay(int groupBalancePay) {
        this.groupBalancePay = groupBalancePay;
    }

    public List<ChaShiTaoCanChoose> getChaShiTaoCanChooseList() {
        return chaShiTaoCanChooseList;
    }

    public void setChaShiTaoCanChooseList(List<ChaShiTaoCanChoose> chaShiTaoCanChooseList) {
        this.chaShiTaoCanChooseList = chaShiTaoCanChooseList;
    }
}
