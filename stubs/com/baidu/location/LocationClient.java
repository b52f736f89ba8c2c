/*
 * Registered listeners get each device fix as it arrives. GPS is used only when the option opens
 * it, and the network provider whenever it exists. Listeners added during a delivery wait for the
 * next fix.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not served here): only the members this app
 * calls. It listens to the device's LocationManager (GPS when the option opens it, and network) and
 * hands each fix to the registered listeners on the main looper.
 */
public class LocationClient {
    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        for (String provider : providers()) {
            locationManager.requestLocationUpdates(provider, option.scanSpan, 0, deviceListener, Looper.getMainLooper());
        }
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    /** Hands the newest last known fix to the listeners, if the device has one. */
    public void requestLocation() {
        Location last = null;
        for (String provider : providers()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        // Unlike the SDK, no fresh fix is sought: with no stored fix, the listeners hear nothing.
        if (last != null) {
            deliver(last);
        }
    }

    public void stop() {
        locationManager.removeUpdates(deviceListener);
        started = false;
    }

    private List<String> providers() {
        List<String> present = locationManager.getAllProviders();
        List<String> providers = new ArrayList<>();
        if (option.openGps && present.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (present.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private void deliver(Location location) {
        BDLocation bdLocation = new BDLocation(location);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
