/*
 * Wraps the AMap location client and 2D map so a screen can get one position fix, centre the map
 * on it and list nearby points of interest. A screen builds it through Build, forwards its
 * lifecycle calls, and calls init once location permission is held. init creates the client, hooks
 * up the map's location source and starts positioning. onLocationChanged moves the camera, feeds
 * the map's position dot and starts an asynchronous POI search, whose callback passes the places
 * on only if they belong to the latest query.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.util;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelvilia.CharacterClient.util.LogUtil;

import java.util.ArrayList;

/**
 * @description 地址定位工具类
 * 通过Build创建，并在Activity的生命周期中调用对应的方法
 */

public class LocationUtil implements AMapLocationListener {
    /** 查询的POI类型*/
    private static final String TYPE = "风景名胜|商务住宅|政府机构及社会团体|交通设施服务|公司企业|道路附属设施|地名地址信息";

    /**
     * Used to create the location client and each PoiSearch.
     */
    private Context context;

    private AMap aMap;
    /**
     * Null until init and set back to null by deactivate; each later use checks for null, so
     * lifecycle calls before init do nothing to it.
     */
    private AMapLocationClient locationClient;
    /**
     * Supplied by the map in activate; passing a fix to it draws the current-position marker.
     */
    private LocationSource.OnLocationChangedListener onLocationChangedListener;
    /** 定位结果回调，两个方法 成功、失败*/
    private OnLocationListener onLocationListener;

    /** 定位到的城市地址*/
    private String city;

    /** 地图*/
    private MapView mapView;
    /** 附近搜索监听*/
    private OnNearbySearchListener onNearbySearchListener;

    /**
     * The most recent POI query, against which the callback checks returned results.
     */
    private PoiSearch.Query query;
    
    /*************************** Build模式 ***************************/
    
    public static class Build {
        private Context context;
        private OnLocationListener onLocationListener;
        private MapView mapView;
        private OnNearbySearchListener onNearbySearchListener;

        public Build(Context context) {
            this.context = context;
        }

        public Build setMapView(MapView mapView) {
            this.mapView = mapView;
            return this;
        }

        public Build setOnNearbySearchListener(OnNearbySearchListener onNearbySearchListener) {
            this.onNearbySearchListener = onNearbySearchListener;
            return this;
        }
                                                             
        public Build setOnLocationListener(OnLocationListener onLocationListener) {
            this.onLocationListener = onLocationListener;
            return this;
        }
                                                             
        /**
         * Any setter may be skipped; the matching field stays null and the code that uses it
         * checks for null first.
         */
        public LocationUtil build() {
            return new LocationUtil(this);
        }
    }

    private LocationUtil(Build build) {
        this.context = build.context;
        this.mapView = build.mapView;
        this.onLocationListener = build.onLocationListener;
        this.onNearbySearchListener = build.onNearbySearchListener;
    }

    /** 开始定位*/
    public void init() {
        // The client is created before initMapSetting turns on the location layer because activate
        // only starts a client that already exists; startLocation also covers the case where no
        // map view was given.
        initLocationOption();
        initMapSetting();
        startLocation();
    }

    /** private初始化定位配置*/
    private void initLocationOption() {
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        //定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //自动获取当前地址
        option.setNeedAddress(true);
        // 设置是否只定位一次,默认为false
        option.setOnceLocation(true);
        // 主动刷新wifi扫描
        option.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        option.setMockEnable(false);
        // With once-location on, each startLocation yields a single fix, so a new fix comes only
        // with the next start, for example from onResume.
        locationClient.setLocationOption(option);
    }

    /** private开始定位*/
    private void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /** private初始化地图设置*/
    private void initMapSetting() {
        // Without a map view there is no camera move, no marker and no POI search; only the
        // OnLocationListener hears about fixes.
        if (mapView == null) return;
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        aMap.setLocationSource(locationSource);//设置定位数据源
        uiSettings.setMyLocationButtonEnabled(true);
        // Enabling the location layer makes the map use locationSource, which is why it is set on
        // the line above.
        aMap.setMyLocationEnabled(true);
    }

    /*************************** 地图生命周期 ***************************/
    
    public void onCreate(Bundle savedInstanceState) {
        if (mapView != null) mapView.onCreate(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    public void onResume() {
        if (mapView != null) mapView.onResume();
        // Restarts the client after a pause; before init or after deactivate it is null and
        // nothing happens.
        if (locationClient != null) locationClient.startLocation();
    }

    public void onPause() {
        if (mapView != null) mapView.onPause();
        if (locationClient != null) locationClient.stopLocation();
    }

    public void onDestroy() {
        if (mapView != null) mapView.onDestroy();
        if (locationClient != null) locationClient.onDestroy();
    }
    
    /*************************** 监听回调 ***************************/

    /** 设置LocationSource，定位 原先的策略：当需要定位时，系统会调用activate()方法，定位完成后调用deactivate()方法。*/
    private LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(OnLocationChangedListener listener) {
            // Keeping the map's listener lets onLocationChanged hand fixes back to draw the
            // position dot.
            onLocationChangedListener = listener;
            if (locationClient != null) {
                locationClient.startLocation();
            }
        }

        @Override
        public void deactivate() {
            onLocationChangedListener = null;
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            // After deactivate the client is destroyed and dropped, so positioning cannot restart
            // through onResume until init is called again.
            locationClient = null;
        }
    };

    /** 定位监听*/
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // 成功
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // Reached only for a non-null fix whose error code is 0; the listener is told before
            // the camera moves and the search starts.
            if (onLocationListener != null) onLocationListener.locationSuccess(aMapLocation);
            // 缓存城市地址
            city = aMapLocation.getCity();
            // 设置地图的缩放级别以及移动的中心点位置
            if (aMap != null) {
                // city is cached just above because doSearchQuery reads it for the query; the zoom
                // to level 20 is applied before the centre changes.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation
                        .getLongitude())));
                // The search runs only when a map exists, so a screen without a map view never
                // gets nearby results.
                doSearchQuery(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
            // 显示系统小蓝点
            if (onLocationChangedListener != null) onLocationChangedListener.onLocationChanged(aMapLocation);
        } else {// 失败
            if (aMapLocation != null) {
                String errorLog = "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" +
                        aMapLocation.getErrorInfo();
                // A null location skips logging but still reports failure below.
                LogUtil.e("AmapError", errorLog);
            }
            if (onLocationListener != null) onLocationListener.locationFail();
        }
    }

    /*************************** 附近搜索 ***************************/

    /**
     * 搜索附近，根据经纬度
     */
    private void doSearchQuery(double latitude, double longitude) {
        // Each call replaces query, so only the callback for the latest search is accepted; TYPE
        // limits results to its pipe-separated categories within the cached city.
        query = new PoiSearch.Query("", TYPE, city);
        // 设置每页最多返回多少条poiItem
        query.setPageSize(20);
        // 设置查第一页
        query.setPageNum(1);

        // With a page size of 20 and page 1, at most 20 places come back from a 1000-metre radius
        // around this point.
        LatLonPoint point = new LatLonPoint(latitude, longitude);

        //构造 PoiSearch 对象，并设置监听
        PoiSearch poiSearch = new PoiSearch(context, query);
        // The callback arrives later on its own, after this method has returned.
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        //设置周边搜索的中心点以及半径为1000米
        poiSearch.setBound(new PoiSearch.SearchBound(point, 1000));

        //异步搜索
        poiSearch.searchPOIAsyn();
    }

    private PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        /**
         * POI信息查询回调方法
         */
        @Override
        public void onPoiSearched(PoiResult result, int rcode) {
            // Only a non-success code reports failure; a successful search with a null result, a
            // stale query or no places reports nothing, so the screen keeps its earlier list.
            if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getQuery() != null) {
                    // 是否是同一条查询
                    if (result.getQuery().equals(query)) {
                        // Reached only when the returned query equals the latest one, so a slower
                        // earlier search cannot overwrite newer results.
                        ArrayList<PoiItem> poiItems = result.getPois();
                        if (poiItems != null && poiItems.size() > 0) {
                            if (onNearbySearchListener != null) onNearbySearchListener.onNearbySearchSuccess(poiItems);
                        }
                    }
                }
            } else {
                if (onNearbySearchListener != null) onNearbySearchListener.onNearbySearchFail();
            }
        }

        /**
         * POI信息查询回调方法
         */
        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    /*************************** 监听接口的设计 ***************************/
    
    public interface OnLocationListener {
        /** 定位成功*/
        void locationSuccess(AMapLocation aMapLocation);

        /** 定位失败*/
        void locationFail();
    }

    /** 附近搜索结果回调*/
    public interface OnNearbySearchListener {
        /** 搜索成功*/
        void onNearbySearchSuccess(ArrayList<PoiItem> poiItems);

        /** 搜索失败*/
        void onNearbySearchFail();
    }
}
