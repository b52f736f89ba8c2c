package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (not served here): only the members this app calls.
 */
public class LocationClientOption {
    boolean openGps;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Fixes are handed on in the device's own coordinates; nothing converts them here. */
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
