/*
 * Exposes the splash screen's ad container, icon and app-name text as public final fields. The
 * concrete binding's constructor sets them once, and they are never reassigned.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the splash screen: the ad area, app icon and app name.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adsRl;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView txtappname;

  /**
   * The subclass passes slots 1, 2 and 3 in this parameter order.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adsRl, ImageView ivIcon, TextView txtappname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsRl = adsRl;
    this.ivIcon = ivIcon;
    this.txtappname = txtappname;
  }
}
