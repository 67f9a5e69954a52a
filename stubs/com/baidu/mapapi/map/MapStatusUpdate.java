// Stands in for the Baidu map SDK's camera change: turns the current status into the new one for a map of the given size.
package com.baidu.mapapi.map;

public interface MapStatusUpdate {
    MapStatus apply(MapStatus current, int width, int height);
}
