package com.garsatro;

import java.util.List;

/**
 * One experience (trial) version of the list: its name and remark, the entries (info) that can be
 * entered, and the menu rules it grants. choose is 1 on the row the user picked, else 0.
 */
public class ExperienceDataBase {
    private int id;
    private String name;
    private String remark;
    private int choose;
    private List<InfoBean> info;
    private List<RulesBean> rules;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public List<RulesBean> getRules() {
        return rules;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    /**
     * One entry of a version; its id is what ExperienceCustomer sends to enter the trial.
     */
    public static class InfoBean {
        private int id;
        private String name;
        private int year;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

    /**
     * One menu rule that a version grants.
     */
    public static class RulesBean {
        private int id;
        private int level;
        private int pid;
        private String title;
        private String title_en;

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }
    }
}
