/*
 * Typed parent binding for a screen built on a Baidu MapView. It exposes the controls around the
 * map: location, zoom-in, zoom-out and map-type buttons, a panorama image, a go-there button, the
 * title and street-address texts, and a map-number label with its container.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;

public abstract class ActivityPoiViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLocation;

  @NonNull
  public final ImageView cardGoThere;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCurrentPanorama;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final LinearLayout llMapNoContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvMapNo;

  @NonNull
  public final TextView tvStreetAddress;

  /**
   * Eighteen views arrive in a fixed order and thirteen are kept. ivLoc, ll, llZoom,
   * panoramaInclude and rlTop are accepted but not stored, while map and title are stored as
   * mapView and titleText.
   */
  protected ActivityPoiViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLocation, ImageView cardGoThere, ImageView ivBack, ImageView ivCurrentPanorama,
      ImageView ivLoc, ImageView ivMapType, ImageView ivZoomIn, ImageView ivZoomOut, LinearLayout ll,
      LinearLayout llMapNoContainer, LinearLayout llZoom, MapView map, LinearLayout panoramaInclude,
      RelativeLayout rlTop, ConstraintLayout rootView, TextView title, TextView tvMapNo,
      TextView tvStreetAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocation = btnLocation;
    this.cardGoThere = cardGoThere;
    this.ivBack = ivBack;
    this.ivCurrentPanorama = ivCurrentPanorama;
    this.ivMapType = ivMapType;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.llMapNoContainer = llMapNoContainer;
    this.mapView = map;
    // rootView is the layout's top view, so this field is also the one the subclass uses when it
    // retags the root.
    this.rootLayout = rootView;
    this.titleText = title;
    this.tvMapNo = tvMapNo;
    this.tvStreetAddress = tvStreetAddress;
  }
}
