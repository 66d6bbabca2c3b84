// Stand-in for Baidu search SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (not on
// Maven Central): what a point looked up is.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the point, address, city code and POIs, with a null POI list stored as empty; Baidu's
 * result also carries address details.
 */
public class ReverseGeoCodeResult extends SearchResult {

    private final LatLng location;
    private final String address;
    private final int cityCode;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(LatLng location, String address, int cityCode, List<PoiInfo> poiList) {
        this.location = location;
        this.address = address;
        this.cityCode = cityCode;
        this.poiList = poiList == null ? new ArrayList<PoiInfo>() : poiList;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public int getCityCode() {
        return cityCode;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
