package com.example.lib_database.KuCun;

import java.util.List;

/**
 * One goods category as the category lists show it: its own id, parent id and name, the child
 * categories under it, and the list state (allchoose 1 draws the row selected, showSecond opens
 * its second level).
 */
public class FenLeiBean {
    public int id;
    public int pid;
    public String name;
    public int allchoose;
    public int showSecond;
    public List<ChildBean> child;

    /**
     * A second-level category; child holds its own children as the server sends them.
     */
    public static class ChildBean {
        public int id;
        public int pid;
        public String name;
        public int choose;
        public List<?> child;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChoose(int choose) {
            this.choose = choose;
        }

        public void setChild(List<?> child) {
            this.child = child;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAllchoose(int allchoose) {
        this.allchoose = allchoose;
    }

    public void setShowSecond(int showSecond) {
        this.showSecond = showSecond;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }
}
