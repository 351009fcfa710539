// Stand-in for AMap search's AMapException (com.amap.api.services.core), written from the app's calls.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The result code of a search that was answered. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
