/*
 * Shows the live position, altitude and speed from the Baidu location SDK. initListeners checks
 * GPS first. If it is off, a dialog sends the user to location settings, and onActivityResult
 * checks again on return; if it is on, a LocationClient is built and started. Each fix goes
 * through locationListener into updateLocation, which checks the coordinates, saves a
 * location_permission flag and updates the labels and the gauge. onPause stops the client and
 * onResume restarts it.
 */
package com.velnotia.jjdt.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import util.GpsUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.databinding.FragmentGpsSpeedBinding;
import com.velnotia.net.net.util.PublicUtil;
import com.velnotia.net.net.util.SharePreferenceUtils;

import java.text.DecimalFormat;

import dialog.ConfirmDialog;

/**
 * GPS测速页面 集成百度地图SDK实现高精度定位
 */
@SuppressLint("MissingPermission")
public class GPSSpeedFragment extends BaseFragment<FragmentGpsSpeedBinding> {

  // 百度定位相关
  private LocationClient locationClient;

  /**
   * Starts at 0 and only ever increases, so the first positive reading becomes the maximum.
   */
  private double maxSpeed;

  @Override
  public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return R.layout.fragment_gps_speed;
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    checkGpsAndLocate();
  }

  /**
   * 判断GPS是否已打开
   */
  private void checkGpsAndLocate() {
    // If the user picks the cancel button, no client is created and locationClient stays null. The
    // lifecycle null checks cover that case.
    if (!GpsUtils.isGpsEnabled(context)) {
      showTipsDialog("提示", "您的GPS未打开，不能进行定位，请打开GPS",
          "打开", "暂不", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
              // 跳转到GPS设置界面
              startActivityForResult(
                  new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                  2002);
            }

            @Override
            public void onCancel() {

            }
          });
    } else {
      // GPS已打开，开始定位
      startLocationUpdates();
    }
  }

  /**
   * init百度定位服务
   */
  public void initLocationClient() {
    // 初始化百度定位
    locationClient = new LocationClient(context);
    // Each call builds a new client and registers locationListener on it before starting it.
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度定位模式
    option.setCoorType("bd09ll"); // 坐标系类型
    option.setOpenGps(true); // 打开GPS
    // Asks for a fix every 10000 ms, that is every 10 seconds.
    option.setScanSpan(10000); // 定位请求间隔时间（毫秒）
    option.setIsNeedAltitude(true); // 获取高度信息
    option.setIsNeedAddress(true); // 获取详细地址
    option.setIsNeedLocationDescribe(true); // 获取位置描述
    option.setLocationNotify(true);
    option.setNeedDeviceDirect(true); // 返回设备方向
    locationClient.registerLocationListener(locationListener);
    locationClient.setLocOption(option);
    locationClient.start();
  }

  // 百度定位监听器
  private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
      updateLocation(bdLocation);
    }
  };

  private void updateLocation(BDLocation location) {
    if (location == null) {
      return;
    }

    // 获取经纬度
    double latitude = location.getLatitude();
    double longitude = location.getLongitude();
    // A fix with a zero or Double.MIN_VALUE coordinate counts as no fix. It stores false and
    // returns early, so the labels keep their last values.
    if (latitude == 0.0 || longitude == 0.0 || latitude == Double.MIN_VALUE
        || longitude == Double.MIN_VALUE) {
      Toast.makeText(context, "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
      SharePreferenceUtils.put("location_permission", false);
      return;
    }
    SharePreferenceUtils.put("location_permission", true);
    double speed = location.getSpeed();

    // 更新UI
    DecimalFormat df = new DecimalFormat("#.000000");
    binding.tvLatitude.setText(df.format(latitude));
    binding.tvLongitude.setText(df.format(longitude));

    // 海拔（高度）
    binding.tvElevation.setText(Math.round(location.getAltitude()) + "米");

    // 当前速度
    double showSpeed = PublicUtil.round(speed, 1);
    binding.tvSpeedCurrent.setText(
        "当前速度：" + showSpeed + "米/秒");

    // 更新速度表盘
    double kmPerHour = 3600.0 * showSpeed / 1000.0;
    binding.mProgressView.setData((float) kmPerHour);

    // 更新最高速度
    if (speed > maxSpeed) {
      maxSpeed = speed;
      binding.tvSpeedMax.setText(
          "最高速度：" + PublicUtil.round(maxSpeed, 1) + "米/秒");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restarts only a client that exists and was stopped by onPause.
    if (locationClient != null && !locationClient.isStarted()) {
      locationClient.start();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // 暂停定位
    if (locationClient != null && locationClient.isStarted()) {
      locationClient.stop();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // If GPS is still off, checkGpsAndLocate shows the dialog again.
    if (requestCode == 2002) {
      // 用户从GPS设置界面返回，重新检查GPS
      if (GpsUtils.isGpsEnabled(getActivity())) {
        startLocationUpdates();
      } else {
        checkGpsAndLocate();
      }
    }
  }

  /**
   * 开始位置更新
   */
  private void startLocationUpdates() {
    initLocationClient();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // 清理百度定位资源
    if (locationClient != null) {
      // onPause has already stopped the client, so only the listener is detached here.
      locationClient.unRegisterLocationListener(locationListener);
    }
  }
}
