// Stand-in for citypickerview's com.lljjcoder.bean.DistrictBean (not on Maven Central): a picked
// district; its text is its name.
package com.lljjcoder.bean;

public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
