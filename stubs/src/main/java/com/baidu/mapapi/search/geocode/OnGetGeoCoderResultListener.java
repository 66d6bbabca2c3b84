// Stand-in for Baidu search SDK's com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener (not
// on Maven Central).
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
