package com.example.moudle_shouye.database.CheckOut;

/**
 * One identity a checkout can use (身份选择); id 0 is the general one (通用).
 */
public class CheckOutIdentityDataBase {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
