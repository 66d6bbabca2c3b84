// Stand-in for citypickerview's com.lljjcoder.bean.CityBean (not on Maven Central): a picked
// city; its text is its name.
package com.lljjcoder.bean;

public class CityBean {

    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
