/*
 * Exposes the level page's LevelView and its horizontal and vertical readouts as public final
 * fields. The constructor assigns them once, in the order the concrete binding passes them.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velnotia.jjdt.ui.view.LevelView;

/**
 * Binding for the level page: the bubble level and its two angle readouts.
 */
public abstract class FragmentGradienterBinding extends ViewDataBinding {
  @NonNull
  public final LevelView mLevelView;

  @NonNull
  public final TextView tvHorz;

  @NonNull
  public final TextView tvVert;

  protected FragmentGradienterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LevelView mLevelView, TextView tvHorz, TextView tvVert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLevelView = mLevelView;
    this.tvHorz = tvHorz;
    this.tvVert = tvVert;
  }
}
