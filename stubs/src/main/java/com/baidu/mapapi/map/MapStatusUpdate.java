// Stand-in for Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate (not on Maven Central): a move
// of the map, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
