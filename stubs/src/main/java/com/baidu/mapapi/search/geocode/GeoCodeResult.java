// Stand-in for Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCodeResult (not on Maven
// Central): the answer to a forward lookup, which the app never makes.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
