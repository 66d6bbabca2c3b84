package com.example.lib_customer.database;

import org.litepal.crud.LitePalSupport;

/**
 * A customer level in the level choice, kept in LitePal by level_id; all_choose 1 marks every
 * customer of the level chosen, part_choose 1 some of them.
 */
public class CustomerLevelDataBase extends LitePalSupport {
    private int level_id;
    private String name;
    private int num_count;
    private int all_choose;
    private int part_choose;

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum_count(int num_count) {
        this.num_count = num_count;
    }

    public int getAll_choose() {
        return all_choose;
    }

    public void setAll_choose(int all_choose) {
        this.all_choose = all_choose;
    }

    public int getPart_choose() {
        return part_choose;
    }

    public void setPart_choose(int part_choose) {
        this.part_choose = part_choose;
    }
}
