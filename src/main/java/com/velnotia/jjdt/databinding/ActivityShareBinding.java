/*
 * Holds the share screen's view references as public final fields. The concrete binding fills them
 * once in its constructor, and screens then read them directly.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the share screen: the download QR code, the share button and an ad area.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final Button btShare;

  @NonNull
  public final ImageView imageView;

  /**
   * The subclass's casts must match this parameter list one for one, or a view lands in the wrong
   * field.
   */
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, Button btShare, ImageView imageView, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.btShare = btShare;
    this.imageView = imageView;
  }
}
