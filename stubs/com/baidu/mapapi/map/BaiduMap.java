// Stands in for the Baidu map SDK's map: keeps type, camera, markers and my-location, and calls the listeners on change.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12);
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private boolean myLocationEnabled, loaded;
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Fires onMapLoaded once, after the first layout, and only if the callback was set by then;
     * the Baidu SDK calls it once the map has finished loading.
     */
    void onLaidOut() {
        if (!loaded && loadedCallback != null) {
            loaded = true;
            loadedCallback.onMapLoaded();
        }
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public float getMaxZoomLevel() {
        return 21;
    }

    public float getMinZoomLevel() {
        return 4;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        animateMapStatus(update, 300);
    }

    // Applied at once; the listener hears start, change and finish as after an animation.
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        int w = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        MapStatus next = update.apply(status, w, h);
        MapStatus old = status;
        status = new MapStatus(next.target, Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), next.zoom)));
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(old);
            statusChangeListener.onMapStatusChangeStart(old, 3);
            statusChangeListener.onMapStatusChange(status);
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    // Taps the marker with this title, as a user would on the map.
    public boolean clickMarker(String title) {
        for (Marker marker : markers) {
            if (title.equals(marker.getTitle()) && markerClickListener != null) {
                return markerClickListener.onMarkerClick(marker);
            }
        }
        return false;
    }

    /**
     * Only stored: nothing is drawn for my location here, while the SDK shows the location layer
     * once it is enabled and data is set.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        // reason 3: a change the app asked for
        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
