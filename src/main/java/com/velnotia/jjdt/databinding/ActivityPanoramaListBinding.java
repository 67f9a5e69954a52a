/*
 * Declares the spot list screen's binding type, exposing thirteen views as public final fields.
 * Among them are the search bar, the RecyclerView inside its SmartRefreshLayout and the empty
 * view. Each field is assigned once by the constructor from the views
 * ActivityPanoramaListBindingImpl casts out of the inflated layout.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for the spot list screen: title bar, search bar, the list inside a refresh layout, an
 * empty view and an ad area.
 */
public abstract class ActivityPanoramaListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fourteen views come in, in alphabetical order of their ids, and the Impl must pass its casts
   * in this same order. Several share a type, TextView for instance, so a misordered call still
   * compiles.
   */
  protected ActivityPanoramaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adContainer, TextView btnSearch, TextView emptyView, EditText etSearch,
      ImageView ivBack, ImageView ivClear, ImageView ivSearch, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout searchBar, RelativeLayout titleBar,
      TextView tvCancel, TextView tvSectionTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnSearch = btnSearch;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvSectionTitle = tvSectionTitle;
    this.tvTitle = tvTitle;
  }
}
