/*
 * Exposes one scenic list's SmartRefreshLayout, RecyclerView and ad area as public final fields,
 * set once by the concrete binding.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for one scenic spot list: the grid inside its refresh layout and the ad area.
 */
public abstract class FragmentScenicListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout adLinearLayout;

  /**
   * The parameter order is the reverse of slot order: ad area (slot 3), list (slot 2), refresh
   * layout (slot 1).
   */
  protected FragmentScenicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, RecyclerView recyclerview, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerview = recyclerview;
    this.adLinearLayout = adLinearLayout;
  }
}
