package com.lanmenix.database;

import java.util.List;

/**
 * One store edition of the upgrade screen (/mobile/vip/index): its terms (info), its base rights
 * shown as icons (rules) and its further rights shown as text (rights). Prices are in cents.
 * choose marks the edition (and, in InfoBean, the term) the user has picked: 1 chosen, 0 not.
 */
public class StoreLevelUpDataBase {
    private int id;
    private int is_recommend;
    private int max;        //可开门店数
    private String name;
    private long price;
    private int status;
    private int read;
    private int choose;
    private List<InfoBean> info;
    private List<RulesBean> rules;
    private List<MoreRightsBean> rights;

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRead(int read) {
        this.read = read;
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

    public List<MoreRightsBean> getRights() {
        return rights;
    }

    public void setRights(List<MoreRightsBean> rights) {
        this.rights = rights;
    }

    /**
     * One term of an edition: its id is the "vip" sent to the pay route, year the length in years.
     */
    public static class InfoBean {
        private int id;
        private String name;
        private long price;
        private int year;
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

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getChoose() {
            return choose;
        }

        public void setChoose(int choose) {
            this.choose = choose;
        }
    }

    /**
     * One base right (a menu of the app) with its icon address.
     */
    public static class RulesBean {
        private int id;
        private int level;
        private int pid;
        private String title;
        private String title_en;
        private String icon;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * One further right: a title and its description.
     */
    public static class MoreRightsBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
