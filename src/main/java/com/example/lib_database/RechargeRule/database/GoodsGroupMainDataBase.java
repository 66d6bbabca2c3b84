/*
 * Plain holder for one row of the goods group list; each accessor only stores or returns its
 * field.
 */
package com.example.lib_database.RechargeRule.database;

import java.util.ArrayList;

/**
 * One goods group of the group list: name, goods count and the images of its goods.
 */
public class GoodsGroupMainDataBase {
    private int id;
    private String name;
    private int count;
    private long created_at;
    /**
     * getImages returns this same list, not a copy, and it is null until setImages runs.
     */
    private ArrayList<String> images;
    /**
     * choose starts at 0, so no group counts as picked until setChoose is called with another
     * value.
     */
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }
}
