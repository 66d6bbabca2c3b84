// Stand-in for citypickerview's com.lljjcoder.citywheel.CityConfig (not on Maven Central): the
// picker's settings; the callers take the defaults (province, city and district, with a title).
package com.lljjcoder.citywheel;

public class CityConfig {

    private final String title;

    private CityConfig(Builder builder) {
        title = builder.title;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {

        private String title = "选择地区";

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
