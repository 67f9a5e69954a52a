/*
 * Declares the feedback screen's binding type, with the ad area, commit button and the phone and
 * remark inputs as public final fields assigned once in the constructor.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the feedback screen: phone and remark inputs, the commit button and an ad area.
 */
public abstract class ActivityOpinionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final Button btCommit;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRemark;

  /**
   * ActivityOpinionBindingImpl passes the views in this parameter order, and the two EditTexts are
   * told apart only by their position.
   */
  protected ActivityOpinionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, Button btCommit, EditText etPhone, EditText etRemark,
      ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.btCommit = btCommit;
    this.etPhone = etPhone;
    this.etRemark = etRemark;
  }
}
