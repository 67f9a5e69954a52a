/*
 * Exposes the GPS speed page's ProgressView and its five text readouts as public final fields,
 * each assigned once by the concrete binding. The constructor takes the text views in a different
 * order from the fields: elevation first, then latitude, longitude, current speed and max speed.
 * Callers that pass views by position must follow the parameter list.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velnotia.jjdt.ui.view.ProgressView;

/**
 * Binding for the GPS speed page: the speed dial and the position readouts.
 */
public abstract class FragmentGpsSpeedBinding extends ViewDataBinding {
  @NonNull
  public final ProgressView mProgressView;

  @NonNull
  public final TextView tvSpeedCurrent;

  @NonNull
  public final TextView tvSpeedMax;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvElevation;

  protected FragmentGpsSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressView mProgressView, TextView tvElevation, TextView tvLatitude, TextView tvLongitude,
      TextView tvSpeedCurrent, TextView tvSpeedMax) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mProgressView = mProgressView;
    this.tvSpeedCurrent = tvSpeedCurrent;
    this.tvSpeedMax = tvSpeedMax;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvElevation = tvElevation;
  }
}
