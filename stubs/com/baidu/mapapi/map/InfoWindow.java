package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's InfoWindow (not served here): only the listener type this app names.
 */
public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
