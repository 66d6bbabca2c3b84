/*
 * Plain holder pairing a time string with a double amount, read and written through
 * getTime/setTime and getamount/setamount.
 */
package com.obvidex.moudle_home.database;

public class OrderAmount {
    private String Time;
    private double amount;

    public String getTime() {
        return Time;
    }

    public void setTime(String orderTime) {
        this.Time = orderTime;
    }

    public double getamount() {
        return amount;
    }

    public void setamount(double douTime) {
        this.amount = douTime;
    }
}
