package com.example.lib_database.KuCun;

/**
 * One goods brand in the brand filter; choose 1 marks the selected brand.
 */
public class PingPaiDataBase {
    private int id;
    private String name;
    private int choose;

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

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }
}
