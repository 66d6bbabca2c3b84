// Stand-in for Baidu map SDK's com.baidu.mapapi.CoordType (not on Maven Central).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
