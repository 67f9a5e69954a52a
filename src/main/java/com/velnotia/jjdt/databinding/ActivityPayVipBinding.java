/*
 * Holds public references to four views of a layout: two buttons, a RecyclerView and a price
 * TextView. The constructor receives ten views in a fixed order and keeps only those four as final
 * fields; the other six are not stored.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPayVipBinding extends ViewDataBinding {
  @NonNull
  public final Button aliyButton;

  @NonNull
  public final Button wechatButton;

  @NonNull
  public final RecyclerView vipList;

  @NonNull
  public final TextView priceAverageText;

  /**
   * btAliy and btWechat share a type, so a caller that swaps them still compiles but binds each
   * field to the other button.
   */
  protected ActivityPayVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, Button btAliy, Button btWechat, CardView cardVipList, ImageView ivBack,
      RecyclerView recyclerView, TextView text, ConstraintLayout top, TextView tvPriceAverage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliyButton = btAliy;
    this.wechatButton = btWechat;
    this.vipList = recyclerView;
    this.priceAverageText = tvPriceAverage;
  }
}
