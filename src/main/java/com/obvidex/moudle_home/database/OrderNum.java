/*
 * Pairs a time string with an int count; getnum widens the count to double when it is read.
 */
package com.obvidex.moudle_home.database;

public class OrderNum {
    private String Time;
    private int num;

    public String getTime() {
        return Time;
    }
    public void setTime(String Time) {
        this.Time = Time;
    }

    public double getnum() {
        return num;
    }

    public void setnum(int num) {
        this.num = num;
    }
}
