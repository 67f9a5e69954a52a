/*
 * Exposes the scenic page's title bar, region tabs, pager and ad area as public final fields. The
 * title bar is tvTitle, a search trigger typed as a TextView, and titleContainer. The tabs are
 * tvGuonei and tvWorld, then come the ViewPager and the ad area. The concrete binding sets each
 * field once.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for the scenic page: title bar with search, the two region tabs and the pager.
 */
public abstract class FragmentScenicBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a TextView despite the iv prefix, and bound from the iv_search id.
   */
  @NonNull
  public final TextView ivSearch;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvGuonei;

  @NonNull
  public final TextView tvWorld;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout adLinearLayout;

  /**
   * The arguments run ad area first, tvTitle fifth and viewPager last, and the subclass's casts
   * follow this order.
   */
  protected FragmentScenicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, TextView ivSearch, LinearLayout titleContainer,
      TextView tvGuonei, TextView tvTitle, TextView tvWorld, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivSearch = ivSearch;
    this.titleContainer = titleContainer;
    this.tvGuonei = tvGuonei;
    this.tvWorld = tvWorld;
    this.viewPager = viewPager;
    this.adLinearLayout = adLinearLayout;
  }
}
