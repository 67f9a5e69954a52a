/*
 * Runs the home screen: a satellite map with a bottom bar that swaps three lazily created
 * fragments over it, plus buttons for search, relocation, map type, zoom and tool screens.
 * Location goes through a permission flow: checkLocationPermission, then a rationale dialog, then
 * an RxPermissions request, then startLocation. Until startLocation has created locationClient,
 * the compass tab, search card and locate button all lead back into that flow. Each fix updates
 * the shared MyApplication.currentLocation, recentres the map and stops the client, and the first
 * fix also drops scenic markers. Orientation readings keep the location arrow's heading current.
 */
package com.velnotia.jjdt.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import style.ActivityStyle;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.gaoqingjiejing.ditur.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.velnotia.jjdt.MyApplication;
import com.velnotia.jjdt.databinding.ActivityMainBinding;
import com.velnotia.jjdt.ui.fragment.GPSSpeedFragment;
import com.velnotia.jjdt.ui.fragment.MeFragment;
import com.velnotia.jjdt.ui.fragment.ScenicFragment;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.common.dto.OpenTypeEnum;
import com.velnotia.net.net.common.vo.ScenicSpotVO;
import com.velnotia.net.net.constants.FeatureEnum;
import com.velnotia.net.net.util.PublicUtil;
import com.velnotia.net.net.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import config.AppConfigHolder;

import sensor.OrientationHelper;

import dialog.ConfirmDialog;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements BaiduMap.OnMapLoadedCallback, View.OnClickListener
        , OrientationHelper.OrientationListener {

    private FragmentManager fragmentManager;
    private ScenicFragment scenicFragment;
    private GPSSpeedFragment gpsSpeedFragment;
    private MeFragment meFragment;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private OrientationHelper orientationHelper;
    /**
     * Set when the user taps the locate button; onLocationReceived clears it after using a fix, so
     * later fixes don't move the camera.
     */
    private boolean autoLocate = true;
    /**
     * True until the first valid fix, which is the point where the scenic markers are added, so
     * they are added once per activity instance.
     */
    private boolean firstLaunch = true;
    /**
     * Positions of every marker added by addMarker, used by buildMarkerBounds to fit the camera
     * around them.
     */
    private List<LatLng> markerPoints = new ArrayList<>();
    /**
     * Last compass heading in whole degrees; stays at -1 until the orientation helper reports, so
     * a fix that arrives first is drawn with that direction.
     */
    private int currentDirection = -1;
    private static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Returning true marks each long press as handled, so the nav items' default long-press
     * handling never runs.
     */
    private View.OnLongClickListener navLongClickListener = v -> consumeLongClick(v);

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        // Applies the shared activity style before any view is wired.
        ActivityStyle.apply(this, 0);
        // Warn when the WeChat pay callback activity is missing from the build
        try {
            Class.forName(getPackageName() + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // The dialog has no buttons and ignores outside touches, so the back key is the only
            // way to close it.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage("还未添加微信支付")
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        binding.ivMapType.setOnClickListener(this);
        binding.searchCard.setOnClickListener(this);
        binding.ivLocation.setOnClickListener(this);
        binding.ivScaleIn.setOnClickListener(this);
        binding.ivScaleOut.setOnClickListener(this);
        binding.tvVR.setOnClickListener(this);
        binding.ivLevelView.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the map number container's space in the layout when it
        // is hidden.
        binding.llMapNoContainer.setVisibility(AppConfigHolder.showMapNo() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(AppConfigHolder.getMapNo())) {
            binding.tvMapNo.setText(AppConfigHolder.getMapNo());
        }
        binding.map.showZoomControls(false);
        baiduMap = binding.map.getMap();
        // The map starts in satellite mode, which the map-type button cycles from.
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setOnMarkerClickListener(this::showMarkerInfo);
        orientationHelper = new OrientationHelper(this);
        orientationHelper.setOnOrientationListener(this);
        binding.navView.setOnNavigationItemSelectedListener(navItemListener);
        binding.navView.findViewById(R.id.navigation_home).setOnLongClickListener(navLongClickListener);
        binding.navView.findViewById(R.id.navigation_map).setOnLongClickListener(navLongClickListener);
        binding.navView.findViewById(R.id.navigation_compass).setOnLongClickListener(navLongClickListener);
        binding.navView.findViewById(R.id.navigation_me).setOnLongClickListener(navLongClickListener);
        fragmentManager = getSupportFragmentManager();
        // Position 0 is the plain map with the fragment container hidden, matching the home tab.
        showFragment(0);
    }

    /**
     * Handles marker clicks in three ways. A marker with a non-empty url extra opens a web view of
     * that link. The untitled-link marker whose title matches the special case opens a fixed tour
     * link. Any other titled marker opens a panorama at its position. Always returns true, so the
     * map's own marker handling is skipped even for untitled markers, which do nothing.
     */
    private boolean showMarkerInfo(Marker marker) {
        if (!TextUtils.isEmpty(marker.getTitle())) {
            // Reads the extra bundle that addMarker attaches under the "url" key; the one marker
            // with an empty url falls through to the next branches.
            String url = marker.getExtraInfo().getString("url");
            ScenicSpotVO scenicSpotVO = new ScenicSpotVO();
            if (!TextUtils.isEmpty(url)) {
                scenicSpotVO.setTitle(marker.getTitle());
                scenicSpotVO.setOpenType(OpenTypeEnum.BAIDU);
                scenicSpotVO.setTags("baidu");
                scenicSpotVO.setUrl(url);
                ScenicWebViewActivity.start(this, scenicSpotVO);
            } else if (marker.getTitle().equals("黄山")) {
                scenicSpotVO.setOpenType(OpenTypeEnum.URL);
                scenicSpotVO.setUrl("https://720yun.com/t/fe0jz7tmry0?scene_id=9795991");
                scenicSpotVO.setTitle("黄山");
                ScenicWebViewActivity.start(this, scenicSpotVO);
            } else {
                PoiPanoramaActivity.start(this, marker.getPosition().latitude, marker.getPosition().longitude, marker.getTitle());
            }
        }
        return true;
    }

    private static boolean consumeLongClick(View v) {
        return true;
    }

    /**
     * Shows the screen for a bottom-bar position inside one transaction. All fragments are hidden
     * first, then the chosen one is added on first use or shown again afterwards, so each fragment
     * is created at most once per activity. Position 0 hides the container so the map underneath
     * is visible; any other value outside 0 to 3 leaves the container visible and empty.
     */
    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (position) {
            case 0:
                // hideFragments has just made the container visible, so this must come after it to
                // take effect.
                binding.fragmentContent.setVisibility(View.GONE);
                break;
            case 1:
                if (null == scenicFragment) {
                    scenicFragment = new ScenicFragment();
                    fragmentTransaction.add(R.id.fragmentContent, scenicFragment, ScenicFragment.class.getSimpleName());
                } else {
                    fragmentTransaction.show(scenicFragment);
                }
                break;
            case 2:
                if (null == gpsSpeedFragment) {
                    gpsSpeedFragment = new GPSSpeedFragment();
                    fragmentTransaction.add(R.id.fragmentContent, gpsSpeedFragment, GPSSpeedFragment.class.getSimpleName());
                } else {
                    fragmentTransaction.show(gpsSpeedFragment);
                }
                break;
            case 3:
                if (null == meFragment) {
                    meFragment = new MeFragment();
                    fragmentTransaction.add(R.id.fragmentContent, meFragment, MeFragment.class.getSimpleName());
                } else {
                    fragmentTransaction.show(meFragment);
                }
                break;
        }
        // Allowing state loss lets a tab switch commit even after the state has been saved instead
        // of throwing, at the cost of the change being dropped if the state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        // Makes the container visible on every switch; only position 0 hides it again afterwards.
        binding.fragmentContent.setVisibility(View.VISIBLE);
        if (null != scenicFragment) {
            transaction.hide(scenicFragment);
        }
        if (null != gpsSpeedFragment) {
            transaction.hide(gpsSpeedFragment);
        }
        if (null != meFragment) {
            transaction.hide(meFragment);
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener navItemListener = this::handleNavItem;

    /**
     * Returning false leaves the tapped item unselected. The compass tab does this while
     * locationClient is null, starting the permission flow instead, so the speed screen is only
     * reachable once location has been started.
     */
    private boolean handleNavItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                showFragment(0);
                return true;
            case R.id.navigation_map:
                showFragment(1);
                return true;
            case R.id.navigation_compass:
                if (null == locationClient) {
                    checkLocationPermission();
                } else {
                    showFragment(2);
                    return true;
                }
                return false;
            case R.id.navigation_me:
                showFragment(3);
                return true;
        }
        return false;
    }

    /**
     * Starts location tracking and creates the location client; a non-null locationClient is what
     * the other handlers treat as location being ready. When the cached flag asks for location
     * permission handling, crash reporting and analytics are initialised here first and app config
     * is loaded on a separate thread. Every call builds a new client with its own listener.
     */
    public void startLocation() {
        if (CacheUtils.isNeedLocPermission()) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            UMConfigure.init(this, PublicUtil.metadata(this, "UMENG_APPKEY")
                    , PublicUtil.metadata(this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            new Thread(() -> initSdkInBackground()).start();
        }
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        // Asks for a fix every 10000 ms, but onLocationReceived stops the client after each
        // callback, so in practice each start() yields one fix.
        option.setScanSpan(10000);
        option.setIsNeedAltitude(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setLocationNotify(true);
        option.setNeedDeviceDirect(true);
        // Normal mode with direction enabled and no custom icon, so the heading set in
        // onOrientationChanged is drawn on the default location marker.
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null
                , Integer.MIN_VALUE, Integer.MIN_VALUE);
        baiduMap.setMyLocationConfiguration(configuration);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (null == bdLocation) {
                    return;
                }
                onLocationReceived(bdLocation);
            }
        });
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void initSdkInBackground() {
        AppConfigHolder.load(this);
    }

    /**
     * Applies a fix only on first launch or after the locate button. A latitude or longitude of 0
     * or Double.MIN_VALUE counts as no fix: a toast is shown and the "location_permission"
     * preference is stored as false. A valid fix is written to the shared current location, the
     * first one adds the scenic markers, the camera animates to the fix and the location layer is
     * updated with the current heading and accuracy radius.
     */
    private void onLocationReceived(BDLocation bdLocation) {
        if (null == bdLocation) {
            return;
        }
        if (firstLaunch || autoLocate) {
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            // For example a fix at latitude 0.0 with any longitude is rejected here and leaves
            // both flags unchanged, so the next fix is tried again.
            if (latitude == 0 || longitude == 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
                Toast.makeText(this, "无法获取最新位置信息，请检查网络或定位权限是否打开", Toast.LENGTH_SHORT).show();
                SharePreferenceUtils.put("location_permission", false);
                return;
            }
            SharePreferenceUtils.put("location_permission", true);
            MyApplication.currentLocation.setLongitude(longitude);
            MyApplication.currentLocation.setLatitude(latitude);
            MyApplication.currentLocation.setName("我的位置");
            MyApplication.currentLocation.setCity(bdLocation.getCity());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(latitude, longitude));
            if (firstLaunch) {
                firstLaunch = false;
                // addScenicMarkers starts a fit-to-markers animation; the recentre below is issued
                // right after it.
                addScenicMarkers();
            }
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            MyLocationData myLocationData = new MyLocationData.Builder().direction(currentDirection).latitude(latitude).longitude(longitude).accuracy(bdLocation.getRadius()).build();
            baiduMap.setMyLocationData(myLocationData);
            autoLocate = false;
        }
        // Runs for every callback, including rejected fixes and ones ignored because neither flag
        // is set, so the locate button has to call start() again to get a new fix.
        locationClient.stop();
    }

    /**
     * Adds twelve fixed scenic markers, each with its own icon and link, then fits the camera
     * around them. Only the last one has an empty link, which makes showMarkerInfo use its
     * title-based branch.
     */
    private void addScenicMarkers() {
        addMarker(39.924091, 116.403414, R.mipmap.maker1, "故宫", "https://j.map.baidu.com/ab/-u");
        addMarker(22.540727, 113.979841, R.mipmap.maker2, "世界之窗", "https://j.map.baidu.com/c4/ksLJ");
        addMarker(25.985778, 105.679142, R.mipmap.maker3, "黄果树大瀑布", "https://j.map.baidu.com/f3/DBc");
        addMarker(27.955210, 109.610519, R.mipmap.maker4, "凤凰古城", "https://j.map.baidu.com/01/_6ZJ");
        addMarker(31.436400, 120.102894, R.mipmap.maker5, "灵山大佛", "https://j.map.baidu.com/65/C9LJ");
        addMarker(39.366985, 109.817734, R.mipmap.maker6, "成吉思汗陵", "https://j.map.baidu.com/13/lzLJ");
        addMarker(31.245414, 121.506379, R.mipmap.maker7, "东方明珠", "https://j.map.baidu.com/31/XHSJ");
        addMarker(29.660247, 91.125042, R.mipmap.maker8, "布达拉宫", "https://j.map.baidu.com/3e/bqLJ");
        addMarker(43.835686, 87.668903, R.mipmap.maker9, "水磨沟风景区", "https://j.map.baidu.com/08/qqSJ");
        addMarker(26.866366, 100.147894, R.mipmap.maker10, "拉市海湿地公园", "https://j.map.baidu.com/90/IiLJ");
        addMarker(30.236839, 120.155358, R.mipmap.maker11, "雷峰塔", "https://j.map.baidu.com/6f/LHLJ");
        addMarker(30.143719, 118.171739, R.mipmap.maker12, "黄山", "");
        zoomToMarkers();
    }

    /**
     * Animates the camera over 200 ms to a rectangle covering every stored marker. Does nothing
     * before the map exists or when no markers were added, and any error from the map call is only
     * printed.
     */
    public void zoomToMarkers() {
        if (baiduMap != null) {
            try {
                LatLngBounds latLngBounds = buildMarkerBounds();
                if (latLngBounds != null) {
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(latLngBounds), 200);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for an empty list so callers can skip the camera update; otherwise builds
     * bounds that include every stored point.
     */
    protected LatLngBounds buildMarkerBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (null != markerPoints && markerPoints.size() > 0) {
            for (int i = 0; i < markerPoints.size(); i++) {
                builder.include(markerPoints.get(i));
            }
            return builder.build();
        }
        return null;
    }

    /**
     * Creates one marker overlay and records its position. The url goes into the marker's extra
     * bundle, which showMarkerInfo reads back on click.
     */
    private void addMarker(double latitude, double longitude, int image, String title, String url) {
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(image);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        MarkerOptions markerOptions = new MarkerOptions().extraInfo(bundle).title(title).position(point).icon(bitmapDescriptor);
        baiduMap.addOverlay(markerOptions);
        markerPoints.add(point);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state, so it is saved alongside the activity's.
        binding.map.onSaveInstanceState(outState);
    }

    /**
     * Runs once the map has drawn. It hides the map view's second child when that child is an
     * image or zoom control, then starts the permission check automatically unless the user has
     * denied location before, as recorded in "isUserReject".
     */
    @Override
    public void onMapLoaded() {
        View child = binding.map.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        if (!(boolean) SharePreferenceUtils.get("isUserReject", false)) {
            checkLocationPermission();
        }
    }

    @Override
    public void onResume() {
        binding.map.onResume();
        // The location layer and the orientation sensor run only while the screen is in the
        // foreground; onPause turns both off in the mirror order.
        baiduMap.setMyLocationEnabled(true);
        orientationHelper.start();
        super.onResume();
    }

    @Override
    public void onPause() {
        binding.map.onPause();
        baiduMap.setMyLocationEnabled(false);
        orientationHelper.stop();
        super.onPause();
    }

    /**
     * Starts location directly below Android M, where permissions are granted at install. On M and
     * above, the rationale dialog is shown when the cached flag asks for it or when either coarse
     * or fine location is not yet granted; otherwise location starts at once.
     */
    public void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CacheUtils.isNeedLocPermission() ||
                    ContextCompat.checkSelfPermission(this, LOCATION_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, LOCATION_PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
                showPermissionRationale();
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    private void showPermissionRationale() {
        showTipsDialog("权限申请"
                , "感谢使用，为了您更好的使用体验，请授予应用获取位置的权限，否则您可能无法正常使用，谢谢您的支持。", "去申请", "暂不"
                , new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // With the cached flag set, confirming goes straight to startLocation
                        // without a system permission request.
                        if (CacheUtils.isNeedLocPermission()) {
                            startLocation();
                        } else {
                            requestLocationPermission();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * RxPermissions emits true only when every requested permission is granted. The subscription
     * goes into the base class's disposables so it can be released with the activity.
     */
    private void requestLocationPermission() {
        Disposable disposable = new RxPermissions(this).request(LOCATION_PERMISSIONS).subscribe(this::onPermissionResult);
        getDisposables().add(disposable);
    }

    private void onPermissionResult(Boolean granted) {
        if (granted) {
            startLocation();
        } else {
            // Remembered so onMapLoaded no longer prompts on its own; the buttons and tabs can
            // still start the flow again.
            SharePreferenceUtils.put("isUserReject", true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchCard:
                if (null == locationClient) {
                    checkLocationPermission();
                } else {
                    SearchAddressActivity.start(this);
                }
                break;
            case R.id.ivLocation:
                // Setting the flag before start() lets the next fix move the camera again. The map
                // also jumps at once to the last stored position when one exists, with a latitude
                // of 0 meaning none has been stored yet.
                autoLocate = true;
                if (null != locationClient) {
                    locationClient.start();
                    if (MyApplication.currentLocation.getLatitude() != 0) {
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(new LatLng(MyApplication.currentLocation.getLatitude(), MyApplication.currentLocation.getLongitude()));
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                } else {
                    checkLocationPermission();
                }
                break;
            case R.id.ivMapType:
                // Subtracts one from the current type id and falls back to satellite when the
                // result is zero or below. Starting from satellite, each tap steps down one id
                // until it would reach zero, then returns to satellite.
                int index = baiduMap.getMapType() - 1;
                setMapType(index <= 0 ? BaiduMap.MAP_TYPE_SATELLITE : index);
                break;
            case R.id.ivScaleIn:
                zoomIn();
                break;
            case R.id.ivScaleOut:
                zoomOut();
                break;
            case R.id.tvVR:
                // Opens the panorama list filtered by the "720yun" source key.
                PanoramaListActivity.start(this, "720yun");
                break;
            case R.id.ivLevelView:
                startActivity(new Intent(this, GradienterActivity.class));
                break;
        }
    }

    /**
     * 切换地图模式
     *
     * @param mapType 地图模式类型
     */
    public void setMapType(int mapType) {
        baiduMap.setMapType(mapType);
    }

    /**
     * 放大地图
     */
    public void zoomIn() {
        // Only zooms while below the map's maximum level, so extra taps at the limit start no
        // animation.
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    /**
     * 缩小地图
     */
    public void zoomOut() {
        // Only zooms while above the map's minimum level.
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        // After any camera move ends beyond level 18, the map is pulled back to level 15 and the
        // loading dialog is shown, but only when payment is required and the MAP_VR feature is not
        // available. A NumberFormatException from these checks leaves the zoom unchanged. For
        // example, pinching to level 19 without the feature snaps the view back to 15.
        @Override
        public void onMapStatusChangeFinish(MapStatus map) {
            // Zooming in past level 18 needs the paid VR feature
            if (map.zoom > 18) {
                try {
                    if (CacheUtils.isNeedPay()) {
                        if (!(CacheUtils.canUse(FeatureEnum.MAP_VR))) {
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15));
                            showLoadingDialog(true);
                        }
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
    };

    @Override
    public void onOrientationChanged(float azimuth) {
        // Casting truncates, so an azimuth of 123.7 is stored as 123 for the next fix.
        currentDirection = (int) azimuth;
        // The location layer is only rebuilt once a fix has set location data; before that only
        // the heading is kept. The new data reuses the last position and accuracy with the new
        // direction.
        if (null != baiduMap && null != baiduMap.getLocationData()) {
            MyLocationData locData = new MyLocationData.Builder().direction(azimuth)
                    .latitude(baiduMap.getLocationData().latitude)
                    .longitude(baiduMap.getLocationData().longitude)
                    .accuracy(baiduMap.getLocationData().accuracy)
                    .build();
            baiduMap.setMyLocationData(locData);
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation instead of calling super, so the back key exits only through the
        // dialog's confirm button.
        new ConfirmDialog(this)
                .setMessage("确定退出吗？")
                .setOkButtonText("退出")
                .setCancelText("取消")
                .setOnButtonClickListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        MainActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // locationClient is null when location was never started, so it is only stopped when it
        // exists; the map view is destroyed before the activity's own teardown.
        if (null != locationClient) {
            locationClient.stop();
        }
        binding.map.onDestroy();
        super.onDestroy();
    }
}
