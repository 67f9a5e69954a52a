/*
 * Exposes the account page's views as public final fields. These are the header row with tvName,
 * tvVipType and ivBuyVip; the option rows for share, about, privacy and agreement; the exit and
 * logout rows with their container; and the ad area. The concrete binding assigns each field once
 * through the constructor.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the account page: the user header, the option rows and the ad area.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHeadContainer;

  @NonNull
  public final TextView tvName;

  /**
   * Despite the tv prefix this is an ImageView, and the concrete binding casts its slot to
   * ImageView.
   */
  @NonNull
  public final ImageView tvVipType;

  /**
   * A TextView, not an ImageView, so setText applies to it and setImageResource does not.
   */
  @NonNull
  public final TextView ivBuyVip;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llExitContainer;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout adLinearLayout;

  /**
   * Thirteen parameters, starting with adLinearLayout. Ten of them are LinearLayouts, so a
   * positional slip between two rows still compiles.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, TextView ivBuyVip, LinearLayout llAgreement,
      LinearLayout llPrivacy, LinearLayout llAbout, LinearLayout llExit,
      LinearLayout llExitContainer, LinearLayout llHeadContainer, LinearLayout llLogout,
      LinearLayout llOption, LinearLayout llShare, TextView tvName, ImageView tvVipType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeadContainer = llHeadContainer;
    this.tvName = tvName;
    this.tvVipType = tvVipType;
    this.ivBuyVip = ivBuyVip;
    this.llOption = llOption;
    this.llShare = llShare;
    this.llAbout = llAbout;
    this.llPrivacy = llPrivacy;
    this.llAgreement = llAgreement;
    this.llExitContainer = llExitContainer;
    this.llExit = llExit;
    this.llLogout = llLogout;
    this.adLinearLayout = adLinearLayout;
  }
}
