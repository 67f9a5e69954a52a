/*
 * Shows one point of interest, passed in the launching intent, on a Baidu map with a marker, and
 * offers navigation, zoom, map-type switching and a street panorama. The map is set up only once
 * its load callback fires: the camera moves to the point and a status listener is installed that
 * pulls the zoom back past a limit when payment is needed and the MAP_VR feature is missing. A
 * panorama lookup runs on a network executor and reports through a PanoramaEvent, which decides
 * whether the panorama button is visible. The map view and the orientation helper are started and
 * stopped together with the activity's resume and pause.
 */
package com.velnotia.jjdt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.bean.PoiBean;
import com.velnotia.jjdt.databinding.ActivityPoiViewBinding;
import com.velnotia.jjdt.event.PanoramaEvent;
import com.velnotia.net.net.AppExecutors;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.constants.FeatureEnum;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sensor.OrientationHelper;

import dialog.NavigationDialog;
import config.AppConfigHolder;

public class PoiDetailActivity extends BaseActivity<ActivityPoiViewBinding>
        implements View.OnClickListener, BaiduMap.OnMapLoadedCallback, OrientationHelper.OrientationListener {
    private PoiBean poi;
    private BaiduMap baiduMap;
    /**
     * Only the first camera move sets a zoom level; later moves, such as the location button, keep
     * the user's current zoom.
     */
    private boolean firstLoad = true;
    private double latitude, longitude;
    private OrientationHelper orientationHelper;


    /**
     * Passes the point under the "mPoi" key and starts the screen for a result with request code
     * 166.
     */
    public static void start(Activity activity, PoiBean mPoi) {
        Intent intent = new Intent(activity, PoiDetailActivity.class);
        intent.putExtra("mPoi", mPoi);
        activity.startActivityForResult(intent, 166);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The map manager is created and initialized before super.onCreate, so it already exists
        // when the base class's creation steps run.
        BMapManager bMapManager = new BMapManager(getApplicationContext());
        bMapManager.init(i -> {
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_poi_view;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            poi = getIntent().getParcelableExtra("mPoi");
        }
        if (poi != null) {
            latitude = poi.getLatitude();
            longitude = poi.getLongitude();
            // A zero latitude or longitude only triggers a warning dialog; the title and address
            // are still filled in, and the map still moves to those coordinates.
            if (latitude == 0 || longitude == 0) {
                showConfirmDialog("", "抱歉，没有查到该位置的地理信息", null);
            }
            binding.titleText.setText("地点：" + poi.getName());
            binding.tvStreetAddress.setText(poi.getAddress());
        }
    }

    @Override
    public void initView() {
        super.initView();
        orientationHelper = new OrientationHelper(this);
        orientationHelper.setOnOrientationListener(this);
        // Checking first keeps the activity from being registered twice with the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        baiduMap = binding.mapView.getMap();
        binding.ivBack.setOnClickListener(this);
        binding.btnLocation.setOnClickListener(this);
        binding.cardGoThere.setOnClickListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.ivZoomIn.setOnClickListener(this);
        binding.ivZoomOut.setOnClickListener(this);
        binding.ivCurrentPanorama.setOnClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);

        binding.llMapNoContainer.setVisibility(AppConfigHolder.showMapNo() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(AppConfigHolder.getMapNo())) {
            binding.tvMapNo.setText(AppConfigHolder.getMapNo());
        }
        // The lookup uses whatever latitude and longitude fields hold when the background task
        // runs.
        loadPanorama();
    }


    /**
     * Called from onMapLoaded, so the map type, the status listener and the first camera move are
     * applied only after the map has finished loading.
     */
    public void setupMap() {
        binding.mapView.showZoomControls(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        moveMapToPoi(poi);
    }

    //移动地图到指定poi
    public void moveMapToPoi(PoiBean mPoi) {
        if (mPoi != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(mPoi.getLatitude(), mPoi.getLongitude()));

            if (firstLoad) {
                // World points start at zoom 7 and others at zoom 15; the same values are used by
                // the zoom-limit snap-back in mapStatusListener.
                builder.zoom(mPoi.isWorld() ? 7.0f : 15.0f);
                firstLoad = false;
            }
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));//动态更新缩放比例
            //初始化构建覆盖物
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_poi_location_marker));//创建覆盖物的图标
            markerOptions.position(new LatLng(mPoi.getLatitude(), mPoi.getLongitude()));//创建覆盖物的位置

            baiduMap.addOverlay(markerOptions);//在地图上添加覆盖物

        }
    }

    private void loadPanorama() {
        //查询当前位置全景图片信息
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    PanoramaRequest panoramaRequest = PanoramaRequest.getInstance(PoiDetailActivity.this);
                    // The SDK call takes longitude first and latitude second. Any exception is
                    // only printed, which leaves the panorama button in its layout state.
                    BaiduPanoData baiduPanoData = panoramaRequest.getPanoramaInfoByLatLon(longitude, latitude);
                    baiduPanoData.hasStreetPano();

                    PanoramaEvent panoramaEvent = new PanoramaEvent();
                    panoramaEvent.success = baiduPanoData.hasStreetPano();
                    panoramaEvent.result = baiduPanoData.getPid();
                    EventBus.getDefault().post(panoramaEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent panoramaEvent) {
        binding.ivCurrentPanorama.setVisibility(panoramaEvent.success ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * After each change ends, the limit is 8 for world points and 18 for others. If the zoom is
     * above it, payment is needed and MAP_VR is unavailable, the map goes back to 7 or 15 and a
     * loading dialog is shown.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        public void onMapStatusChangeStart(MapStatus mapStatus, int state) {

        }

        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            if (mapStatus.zoom > (poi != null && poi.isWorld() ? 8.0f : 18.0f)
                    && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(poi.isWorld() ? 7.0f : 15.0f));
                showLoadingDialog(true);
            }
        }

        public void onMapStatusChange(MapStatus mapStatus) {
        }
    };

    @Override
    public void onOrientationChanged(float azimuth) {
    }

    @Override
    public void onResume() {
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        binding.mapView.onResume();
        // Location display and orientation updates run only while the screen is resumed; onPause
        // turns both off again.
        baiduMap.setMyLocationEnabled(true);
        orientationHelper.start();
        super.onResume();
    }

    @Override
    public void onPause() {
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        binding.mapView.onPause();
        baiduMap.setMyLocationEnabled(false);
        orientationHelper.stop();
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_location:
                moveMapToPoi(poi);
                break;
            case R.id.cardGoThere:
                new NavigationDialog(this).setPoi(poi).show();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivCurrentPanorama:
                // Without MAP_VR, the panorama opens only when no payment is needed; otherwise a
                // loading view is shown and the click stops here.
                if (!CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                    if (CacheUtils.isNeedPay()) {
                        showLoading();
                        return;
                    }
                }
                PoiPanoramaActivity.start(this, latitude, longitude, poi.getName());
                break;
            case R.id.ivMapType:
                // Steps to the map type numbered one lower. A result of zero or less wraps back to
                // satellite, so repeated clicks cycle between satellite and the lower-numbered
                // types.
                int mapType = baiduMap.getMapType() - 1;
                baiduMap.setMapType(mapType <= 0 ? BaiduMap.MAP_TYPE_SATELLITE : mapType);
                break;
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;
        }
    }

    /**
     * Zooms in by one level only while the current zoom is below the map's maximum; zoomOut
     * likewise stops at the minimum.
     */
    public void zoomIn() {
        //获取当前地图状态
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
            //放大地图缩放级别
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    public void zoomOut() {
        //获取当前地图状态
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
            //缩小地图缩放级别
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }


    @Override
    public void onMapLoaded() {
        setupMap();
    }
}
