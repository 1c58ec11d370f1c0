/*
 * Stand-in for AMap's AMapLocationListener (com.amap.api.location, the AMap location SDK), a
 * location service published only as an Android SDK with native parts, which this
 * Maven/Robolectric host cannot load. An Android LocationListener that also gets fixes as
 * AMapLocation.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
