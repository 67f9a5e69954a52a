/*
 * Typed parent binding for a search layout. It holds a text input with search and clear icons, a
 * back icon, a change icon, a tips text, a RecyclerView of results inside a SmartRefreshLayout,
 * and an ad container. The constructor stores these nine views under public final fields.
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

public abstract class ActivitySearchAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView changeIcon;

  @NonNull
  public final TextView searchTipsText;

  /**
   * Thirteen views arrive and nine are kept. contentLayout, line, rlToolbar and searchLayout are
   * accepted but not stored, and tvChange is stored as changeIcon.
   */
  protected ActivitySearchAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, ImageView btnSearch, LinearLayout contentLayout, EditText etSearch,
      ImageView ivBack, ImageView ivClear, ImageView line, RecyclerView recyclerview,
      SmartRefreshLayout refreshLayout, RelativeLayout rlToolbar, RelativeLayout searchLayout, ImageView tvChange,
      TextView tvSearchTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLinearLayout;
    this.searchButton = btnSearch;
    this.searchInput = etSearch;
    this.backIcon = ivBack;
    this.clearIcon = ivClear;
    this.resultList = recyclerview;
    this.refreshLayout = refreshLayout;
    this.changeIcon = tvChange;
    this.searchTipsText = tvSearchTips;
  }
}
