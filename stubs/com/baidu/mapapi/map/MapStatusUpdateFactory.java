// Stands in for the Baidu map SDK's camera change factory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return (cur, w, h) -> new MapStatus(status.target != null ? status.target : cur.target, Float.isNaN(status.zoom) ? cur.zoom : status.zoom);
    }

    // The largest zoom at which the bounds fit the map, with 256 px tiles doubling per level.
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return (cur, w, h) -> {
            double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
            double spanY = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
            double zoom = Math.min(Math.log(w / 256.0 / Math.max(spanX, 1e-9)), Math.log(h / 256.0 / Math.max(spanY, 1e-9))) / Math.log(2);
            return new MapStatus(bounds.getCenter(), (float) zoom);
        };
    }

    public static MapStatusUpdate zoomIn() {
        return (cur, w, h) -> new MapStatus(cur.target, cur.zoom + 1);
    }

    public static MapStatusUpdate zoomOut() {
        return (cur, w, h) -> new MapStatus(cur.target, cur.zoom - 1);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return (cur, w, h) -> new MapStatus(cur.target, zoom);
    }

    private static double mercator(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }
}
