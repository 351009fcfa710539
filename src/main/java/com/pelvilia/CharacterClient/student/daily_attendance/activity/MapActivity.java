/*
 * Lets the user pick a check-in address from places near their current position and hands it back
 * to the calling screen. initViews prepares an empty list and builds a LocationUtil tied to the
 * map view, with this activity as the nearby-search listener. onCreate then asks for fine-location
 * permission, and positioning starts only once it is granted. Each search result replaces the
 * list, and tapping a row returns that place's snippet as the RESULT extra with RESULT_OK.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.MapView;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.student.daily_attendance.adapter.MapAdapter;
import com.pelvilia.CharacterClient.student.daily_attendance.util.LocationUtil;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.PermissionUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;

import java.util.ArrayList;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

/**
 * @description 精确打卡 位置选择界面
 */

public class MapActivity extends CommonTitleActivity implements BaseQuickAdapter.OnItemClickListener, LocationUtil.OnLocationListener, LocationUtil.OnNearbySearchListener {

    /** 结果  {@link #onActivityResult(int, int, Intent)}*/
    public static final String RESULT = "result";

    @BindView(R.id.mapView) MapView mapView;
    @BindView(R.id.recycleView) RecyclerView recycleView;

    /** {@link LocationUtil}*/
    private LocationUtil locationUtil;
    /** 地址adapter*/
    private MapAdapter adapter;

    /**
     * The caller reads the chosen address under RESULT in onActivityResult; leaving by back press
     * or a refused permission gives the default cancelled result with no extra.
     */
    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MapActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The list is set up first so the adapter exists before any search result can arrive;
        // nearby results reach onNearbySearchSuccess because this activity is passed to the
        // builder as the nearby-search listener.
        initRecycleView();
        // 初始化定位工具类
        locationUtil = new LocationUtil.Build(this).setMapView(mapView).setOnNearbySearchListener(this).build();
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_map;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // The next call dereferences locationUtil, so it relies on initViews having run during
        // super.onCreate; the map view receives the saved state before permission is asked for.
        super.onCreate(savedInstanceState);
        // 地图必须要做持续化，保存地图状态
        locationUtil.onCreate(savedInstanceState);
        // 直接检查权限
        initPermission();
    }

    /** 先检查权限*/
    private void initPermission() {
        // 弹出提示框
        HiPermission.create(this)
                .title("亲爱的上帝")
                .msg("为了保卫世界的和平，开启这些权限吧！\n你我一起拯救世界")
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .style(R.style.PermissionDefaultBlueStyle)
                .animStyle(R.style.PermissionAnimFade)
                .checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionCallback() {
                    @Override
                    public void onClose() {
                        LogUtil.d(TAG, "onClose");
                        // Closing the dialog without deciding ends the screen unless location
                        // permission is already held, since without it no fix and no list can be
                        // produced.
                        if (!PermissionUtil.checkLocationPermission(MapActivity.this)) {
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        LogUtil.d(TAG, "onFinish");
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        LogUtil.d(TAG, "onDeny");
                        finish();
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        // Until this runs LocationUtil has no location client, so the onResume and
                        // onPause forwards touch only the map view.
                        LogUtil.d(TAG, "onGuarantee");
                        // 获取成功了。在开始定位
                        locationUtil.init();
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the single-shot location client once it exists, so returning to the screen
        // gives a new fix and a fresh nearby search.
        locationUtil.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationUtil.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationUtil.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        locationUtil.onSaveInstanceState(outState);
    }

    /** 初始化列表*/
    private void initRecycleView() {
        // 线性显示
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(this));
        adapter = new MapAdapter(null);
        adapter.bindToRecyclerView(recycleView);
        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so it has to
        // come after bindToRecyclerView.
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter field rather than the callback parameter; the cast holds because
        // onNearbySearchSuccess is the only code here that supplies the data.
        PoiItem item = (PoiItem) this.adapter.getData().get(position);
        // 返回打卡页面，并将选择的位置传过去
        Intent intent = new Intent();
        // Only the snippet, the text shown under the title in each row, is returned and saved; the
        // title is not passed back.
        String result = item.getSnippet();
        intent.putExtra(RESULT, result);
        SPUtil.setAddress(result);// 把打卡地址保存起来
        setResult(RESULT_OK, intent);
        finish();
    }

    // 定位监听
    @Override
    public void locationSuccess(AMapLocation aMapLocation) {

    }

    @Override
    public void locationFail() {
        ToastUtil.showToast(R.string.address_failed);
    }

    @Override
    public void onNearbySearchSuccess(ArrayList<PoiItem> poiItems) {
        // Replaces the whole list with the latest search, so a new fix after onResume discards the
        // earlier places instead of appending to them.
        adapter.setNewData(poiItems);
    }

    /**
     * A failed search leaves the list as it was, showing either the earlier results or the empty
     * view.
     */
    @Override
    public void onNearbySearchFail() {

    }
}
