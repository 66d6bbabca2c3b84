// Stand-in for citypickerview's com.lljjcoder.bean.ProvinceBean (not on Maven Central): a picked
// province; its text is its name.
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
