package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions (not served here): what BaiduMap.addOverlay takes.
 */
public abstract class OverlayOptions {
    abstract Marker newMarker();
}
