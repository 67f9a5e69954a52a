/*
 * Typed parent binding for a layout with a title bar, a LollipopFixedWebView and an ad container.
 * Of the six views its constructor receives, it keeps only the container and the title text as
 * public fields.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnotia.jjdt.ui.view.LollipopFixedWebView;

public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView titleText;

  protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, ConstraintLayout container, ImageView ivBack,
      ConstraintLayout top, TextView tvTitle, LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // container is the layout's root, and the subclass later retags it through this field.
    this.containerLayout = container;
    this.titleText = tvTitle;
  }
}
