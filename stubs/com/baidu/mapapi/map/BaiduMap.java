package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (not served here): only the members this app calls. It
 * keeps the markers and the map status; nothing is drawn. getMarkers and
 * performMarkerClick stand for finding and tapping a marker on screen.
 */
public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    /** A fresh map: no centre yet, zoom level 12. */
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap() {
    }

    public Marker addOverlay(OverlayOptions options) {
        Marker marker = options.newMarker();
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** The location layer is not drawn here. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** The location layer is not drawn here. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    /** The location layer is not drawn here. */
    public void setMyLocationData(MyLocationData data) {
    }

    /** No info window is shown here. */
    public void hideInfoWindow() {
    }
}
