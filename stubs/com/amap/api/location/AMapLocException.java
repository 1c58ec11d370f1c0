/*
 * Stand-in for AMap's location error (the AMap location SDK), a location service published only
 * as an Android SDK with native parts, which this Maven/Robolectric host cannot load. Error code 0
 * means the fix is good.
 */
package com.amap.api.location;

public class AMapLocException {

    private final int mErrorCode;

    public AMapLocException(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
