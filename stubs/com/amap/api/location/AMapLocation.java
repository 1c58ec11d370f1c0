/*
 * Stand-in for AMap's AMapLocation (com.amap.api.location, the AMap location SDK), a location
 * service published only as an Android SDK with native parts, which this Maven/Robolectric host
 * cannot load. An Android fix with the city it lies in: getCity() is the city's name and
 * getAdCode() its six-digit administrative code (e.g. "130100"; its first four digits are the
 * city id the app keeps).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String mCity;
    private final String mAdCode;
    private final AMapLocException mAMapException;

    public AMapLocation(Location location, String city, String adCode) {
        super(location);
        mCity = city;
        mAdCode = adCode;
        mAMapException = new AMapLocException(0);
    }

    public String getCity() {
        return mCity;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public AMapLocException getAMapException() {
        return mAMapException;
    }
}
