/*
 * Declares the main screen's binding type, holding twelve views as public final fields, from the
 * map view and its control buttons to the bottom navigation and the fragment container. Each field
 * is assigned once, in the constructor, from views that ActivityMainBindingImpl casts out of the
 * inflated layout. The fields therefore point at the same views for the binding's lifetime.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for the main screen: the map with its controls, the fragment container and the bottom
 * bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageView ivLevelView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivScaleIn;

  @NonNull
  public final ImageView ivScaleOut;

  @NonNull
  public final LinearLayout llMapNoContainer;

  @NonNull
  public final MapView map;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final TextView tvMapNo;

  @NonNull
  public final TextView tvVR;

  /**
   * Parameters are in alphabetical order of the view ids, and the subclass must pass its casts in
   * this same order. Swapping two of the same type, such as ivScaleIn and ivScaleOut, still
   * compiles but binds the wrong views.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContent, ImageView ivLevelView, ImageView ivLocation, ImageView ivMapType,
      ImageView ivScaleIn, ImageView ivScaleOut, LinearLayout llMapNoContainer, MapView map,
      BottomNavigationView navView, CardView searchCard, TextView tvMapNo, TextView tvVR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContent = fragmentContent;
    this.ivLevelView = ivLevelView;
    this.ivLocation = ivLocation;
    this.ivMapType = ivMapType;
    this.ivScaleIn = ivScaleIn;
    this.ivScaleOut = ivScaleOut;
    this.llMapNoContainer = llMapNoContainer;
    this.map = map;
    this.navView = navView;
    this.searchCard = searchCard;
    this.tvMapNo = tvMapNo;
    this.tvVR = tvVR;
  }
}
