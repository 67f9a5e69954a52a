/*
 * Typed parent binding for a layout with a title bar, an introduction panel, an ad container and a
 * web container. The constructor takes all ten views but stores none, so it only sets up the base
 * ViewDataBinding state.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPoiPanoramaBinding extends ViewDataBinding {
  protected ActivityPoiPanoramaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, ImageView ivBack, ImageView ivCloseIntroduce, ImageView ivIntroduce,
      LinearLayout llIntroduce, RelativeLayout llTitleContainer, TextView tvIntroduce,
      TextView tvMore, TextView tvTitle, LinearLayout webLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
