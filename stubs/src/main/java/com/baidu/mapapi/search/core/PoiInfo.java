// Stand-in for Baidu search SDK's com.baidu.mapapi.search.core.PoiInfo (not on Maven Central): a
// place of interest near a looked-up point.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    public LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
