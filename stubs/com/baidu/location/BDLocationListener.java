/*
 * Called once for each delivered fix.
 */
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener (not served here): only the members this app calls.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
