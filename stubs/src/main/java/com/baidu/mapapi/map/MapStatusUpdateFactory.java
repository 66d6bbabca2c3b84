// Stand-in for Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdateFactory (not on Maven Central).
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
