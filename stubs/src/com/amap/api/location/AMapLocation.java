// Stand-in for AMap's AMapLocation (com.amap.api.location), written from the app's calls: a platform
// Location with AMap's error code, error text and city.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** No position could be had (no provider has a fix). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    /** The app may not read the position. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String city;

    public AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }
}
