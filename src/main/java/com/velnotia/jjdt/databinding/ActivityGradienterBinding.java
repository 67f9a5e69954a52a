/*
 * Declares the level screen's binding type, exposing the ad area and the title view as public
 * final fields set once by the constructor from views the Impl subclass passes in.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the level screen: title, the fragment container and an ad area.
 */
public abstract class ActivityGradienterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes its views in this parameter order, each cast from the slot mapBindings
   * filled.
   */
  protected ActivityGradienterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, FrameLayout content, ImageView ivBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.tvTitle = tvTitle;
  }
}
