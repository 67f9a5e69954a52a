/*
 * A spirit-level screen driven by the orientation sensor. initListeners gets the SensorManager,
 * onResume registers the listener and onPause removes it, so readings arrive only while the
 * fragment is resumed. Each event sends pitch and roll to the level view and to two whole-degree
 * labels.
 */
package com.velnotia.jjdt.ui.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.databinding.FragmentGradienterBinding;

public class GradienterFragment extends BaseFragment<FragmentGradienterBinding> {

  private SensorManager sensorManager;

  @Override
  public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return R.layout.fragment_gradienter;
  }

  private void initSensorManager() {
    // requireActivity is called from initListeners in onViewCreated, when the fragment is
    // attached.
    sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
  }

  @Override
  public void initListeners() {
    initSensorManager();
  }

  @Override
  public void onResume() {
    super.onResume();
    // onResume comes after onViewCreated, so sensorManager is normally set by now. The null check
    // in registerSensor still guards it.
    registerSensor();
  }

  @Override
  public void onPause() {
    super.onPause();
    unregisterSensor();
  }

  private final SensorEventListener sensorListener = new SensorEventListener() {
    @Override
    public void onSensorChanged(SensorEvent event) {
      float[] values = event.values;
      int sensorType = event.sensor.getType();
      switch (sensorType) {
        case Sensor.TYPE_ORIENTATION:
          // For TYPE_ORIENTATION, values[1] is pitch and values[2] is roll, both in degrees.
          float vertValue = values[1];
          // Roll is negated so the horizontal reading's sign matches the level view.
          float horzValue = -values[2];
          binding.mLevelView.setValuePoint(horzValue, vertValue);
          // Math.round rounds half up, so -3.6 shows "-4°" and 2.5 shows "3°".
          binding.tvHorz.setText(Math.round(horzValue) + "°");
          binding.tvVert.setText(Math.round(vertValue) + "°");
          break;
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
  };

  /**
   * 注册定向传感器
   */
  private void registerSensor() {
    // SENSOR_DELAY_GAME asks for a fast event rate, which suits a smoothly moving level.
    if (sensorManager != null) {
      //获取定向传感器
      Sensor orientationSensor = sensorManager
          .getDefaultSensor(Sensor.TYPE_ORIENTATION);
      //注册定向传感器的监听函数
      sensorManager.registerListener(sensorListener,
          orientationSensor, SensorManager.SENSOR_DELAY_GAME);
    }
  }


  private void unregisterSensor() {
    if (sensorManager != null) {
      // Unregistering by listener alone removes it from every sensor it was registered on.
      sensorManager.unregisterListener(sensorListener);
    }
  }


}
