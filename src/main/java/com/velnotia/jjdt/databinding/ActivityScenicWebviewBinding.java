/*
 * Typed parent binding exposing every view of a layout: a title bar, a back icon, an introduction
 * panel with open and close icons, an ad container and a web container. The constructor stores
 * each of its nine views under a public final field, renamed where the field name differs from the
 * argument.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityScenicWebviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView closeIntroIcon;

  @NonNull
  public final ImageView introIcon;

  @NonNull
  public final LinearLayout introLayout;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout webviewLayout;

  /**
   * ivBack, ivCloseIntroduce and ivIntroduce share a type, so passing them in the wrong order
   * still compiles but binds the wrong icon.
   */
  protected ActivityScenicWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, ImageView ivBack, ImageView ivCloseIntroduce, ImageView ivIntroduce,
      LinearLayout llIntroduce, RelativeLayout llTitleContainer, TextView tvIntroduce, TextView tvTitle,
      LinearLayout webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLinearLayout;
    this.backIcon = ivBack;
    this.closeIntroIcon = ivCloseIntroduce;
    this.introIcon = ivIntroduce;
    this.introLayout = llIntroduce;
    this.titleContainer = llTitleContainer;
    this.introText = tvIntroduce;
    this.titleText = tvTitle;
    this.webviewLayout = webview;
  }
}
