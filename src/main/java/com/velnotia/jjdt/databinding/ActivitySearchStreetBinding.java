/*
 * Declares the spot search screen's binding type, exposing ten views as public final fields
 * assigned once in the constructor. They include the search input with its clear and search
 * controls, the hometown list inside its SmartRefreshLayout, and the empty and tips views.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for the spot search screen: search input, tips, the result list inside a refresh layout,
 * an empty view and an ad area.
 */
public abstract class ActivitySearchStreetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout hometownLayout;

  @NonNull
  public final RecyclerView hometownRecyclerview;

  @NonNull
  public final SmartRefreshLayout hometownRefreshLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvSearchTips;

  /**
   * Each parameter is stored in the field of the same name, and the views arrive in alphabetical
   * order of their ids. A subclass must pass them in that order, since swapping two of one type,
   * such as llEmpty and hometownLayout, still compiles.
   */
  protected ActivitySearchStreetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, TextView btnSearch, EditText etSearch,
      LinearLayout hometownLayout, RecyclerView hometownRecyclerview,
      SmartRefreshLayout hometownRefreshLayout, ImageView ivBack, ImageView ivClear,
      LinearLayout llEmpty, TextView tvSearchTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.hometownLayout = hometownLayout;
    this.hometownRecyclerview = hometownRecyclerview;
    this.hometownRefreshLayout = hometownRefreshLayout;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.llEmpty = llEmpty;
    this.tvSearchTips = tvSearchTips;
  }
}
