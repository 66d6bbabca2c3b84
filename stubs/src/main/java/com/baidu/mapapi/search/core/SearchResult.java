// Stand-in for Baidu search SDK's com.baidu.mapapi.search.core.SearchResult (not on Maven Central).
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR
    }
}
