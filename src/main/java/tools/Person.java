package tools;

/**
 * One row of MyAdapter: a name, a mobile number, a level and the index letter that the rows are
 * grouped by.
 */
public class Person {
    private String name;
    private String mobile;
    private String level;
    private String letter;

    public Person(String name, String mobile, String level, String letter) {
        this.name = name;
        this.mobile = mobile;
        this.level = level;
        this.letter = letter;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLevel() {
        return level;
    }

    public String getLetter() {
        return letter;
    }
}
