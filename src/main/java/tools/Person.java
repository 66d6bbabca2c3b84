package tools;

/**
 * One row of MyAdapter: a name, a level and the index letter that the rows are grouped by.
 */
public class Person {
    private String name;
    private String level;
    private String letter;

    public Person(String name, String level, String letter) {
        this.name = name;
        this.level = level;
        this.letter = letter;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getLetter() {
        return letter;
    }
}
