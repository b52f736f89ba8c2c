/*
 * Copies a device fix's coordinates and accuracy unchanged; no city is known.
 */
package com.baidu.location;

import android.location.Location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not served here): only the members this app calls,
 * read from a fix of the device's own location service.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** There is no geocoder here, so the city is not known. */
    public String getCity() {
        return null;
    }
}
