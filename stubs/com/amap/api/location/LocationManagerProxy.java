/*
 * Stand-in for AMap's LocationManagerProxy (com.amap.api.location, the AMap location SDK), a
 * location service published only as an Android SDK with native parts, which this
 * Maven/Robolectric host cannot load. requestLocationData takes its fixes from Android's own
 * LocationManager (network provider; a Robolectric run sets them with
 * shadowOf(locationManager).simulateLocation(...)) and hands each on as an AMapLocation naming
 * the nearest of the three cities the app serves.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

    /** name, six-digit administrative code, latitude, longitude */
    private static final String[][] CITIES = {
            {"石家庄", "130100", "38.04", "114.51"},
            {"邯郸", "130400", "36.61", "114.54"},
            {"衡水", "131100", "37.74", "115.67"},
    };

    private final LocationManager mLocationManager;

    private LocationManagerProxy(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context.getApplicationContext());
    }

    /** Fixes come from the network provider only here, so there is no GPS to switch. */
    public void setGpsEnable(boolean enable) {
    }

    /**
     * Hands fixes to listener on the main thread. A negative minTime asks for one fix: the last
     * known one if there is one, else the next.
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        final LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(toAMapLocation(location));
            }
        };
        // The provider argument is ignored and fixes always come from the network provider,
        // whereas the SDK uses the provider it is given.
        if (minTime < 0) {
            final Location last = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        forward.onLocationChanged(last);
                    }
                });
            } else {
                mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, forward, Looper.getMainLooper());
            }
        } else {
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance,
                    forward, Looper.getMainLooper());
        }
    }

    private static AMapLocation toAMapLocation(Location location) {
        String[] nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        float[] distance = new float[1];
        for (String[] city : CITIES) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    Double.parseDouble(city[2]), Double.parseDouble(city[3]), distance);
            if (distance[0] < nearestDistance) {
                nearestDistance = distance[0];
                nearest = city;
            }
        }
        return new AMapLocation(location, nearest[0], nearest[1]);
    }
}
