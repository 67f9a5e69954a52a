/*
 * Base class for data-bound fragments. It inflates and binds the layout once, keeps that view, and
 * reuses it each time the fragment's view is created again. Once the view exists, it runs
 * restoreState, then initData, then initListeners. Subclasses give the layout id and turn on an
 * EventBus registration or a LifecycleHelper through two boolean hooks, and onDestroy undoes both.
 * The dialog helpers reuse one ProgressDialog and one VipDialog but build a new ConfirmDialog on
 * every call.
 */
package com.velnotia.jjdt.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import dialog.ConfirmDialog;
import dialog.VipDialog;
import helper.LifecycleHelper;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {

  /**
   * Set on the first inflation only. It is the root that onCreateView returns every time after
   * that.
   */
  public View view;
  public V binding;
  public Context context;

  /**
   * Never created here. onDestroy only disposes it if a subclass has assigned it.
   */
  public CompositeDisposable disposables;
  public LifecycleHelper lifecycleHelper;
  private ProgressDialog progressDialog;
  private VipDialog waitDialog;


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // When a view already exists, it is removed from its old parent so it can be attached again.
    // Inflation is skipped, so the binding, the helper and the EventBus registration from the
    // first pass are kept.
    View cachedView = this.view;
    if (cachedView != null) {
      ViewGroup viewGroup = (ViewGroup) cachedView.getParent();
      if (viewGroup != null) {
        viewGroup.removeView(this.view);
      }
    } else {
      this.view = inflater
          .inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
      this.binding = DataBindingUtil.bind(this.view);
      // Both hooks are read only on first inflation, so their results must be fixed. MeFragment
      // and ScenicFragment use lifecycleHelper without a null check and rely on this returning
      // true.
      if (needsLifecycleHelper()) {
        lifecycleHelper = new LifecycleHelper();
      }

      //事件总线
      if (usesEventBus()) {
        // The isRegistered guard keeps the same instance from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
          EventBus.getDefault().register(this);
        }
      }
    }
    // Refreshed on every call, including the reuse path, so it follows the current activity.
    context = getActivity();
    // The binding was bound to this.view, so this returns the cached view.
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // These hooks run on every view creation, including reuse of the cached view, so subclass
    // setup is repeated each time.
    restoreState(savedInstanceState);
    initData();
    initListeners();
  }

  public boolean usesEventBus() {
    return false;
  }

  public boolean needsLifecycleHelper() {
    return false;
  }

  protected void initListeners() {

  }

  protected void restoreState(Bundle savedInstanceState) {
  }

  protected void initData() {

  }

  public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState);


  protected void showLoadingDialog() {
    showProgressDialog("", "加载中...", false);
  }

  /**
   * Built lazily from view's context, so it needs onCreateView to have run first. Later calls
   * update the title, message and cancelable flag on the same dialog and show it only if hidden.
   */
  protected synchronized void showProgressDialog(String title, String msg, boolean isCanCancel) {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(view.getContext());
    }
    progressDialog.setTitle(title);
    progressDialog.setMessage(msg);
    progressDialog.setCancelable(isCanCancel);
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }


  protected void dismissProgressDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  protected void releaseProgressDialog() {
    dismissProgressDialog();
    // Clearing the field makes the next showProgressDialog build a fresh dialog.
    progressDialog = null;
  }


  //弹出提示框
  protected void showTipsDialog(String title, String msg, String okButton, String cancelButton,
      ConfirmDialog.ConfirmListener confirmListener) {
    // TextUtils.isEmpty is true for both null and "", so either one leaves the dialog's own button
    // labels.
    ConfirmDialog tipsDialog = new ConfirmDialog(context);
    if (!TextUtils.isEmpty(okButton)) {
      tipsDialog.setOkButtonText(okButton);
    }
    if (!TextUtils.isEmpty(cancelButton)) {
      tipsDialog.setCancelText(cancelButton);
    }
    tipsDialog.setTips(title);
    tipsDialog.setMessage(msg);
    tipsDialog.setOnButtonClickListener(confirmListener);
    tipsDialog.show();
  }

  /**
   * isScale is not read. Before onCreateView sets context, the call silently does nothing.
   */
  protected void showWaitDialog(boolean isScale) {
    if (context == null) {
      return;
    }

    if (waitDialog == null) {
      waitDialog = new VipDialog(context);
    }

    if (!waitDialog.isShowing()) {
      waitDialog.show();
    }

  }

  protected void showWaitDialogDefault() {
    showWaitDialog(false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dialogs are closed before disposables, the helper and EventBus are released.
    releaseProgressDialog();
    if (waitDialog != null) {
      waitDialog.dismiss();
    }
    if (disposables != null) {
      disposables.dispose();
      disposables = null;
    }
    if (lifecycleHelper != null) {
      lifecycleHelper.release();
      lifecycleHelper = null;
    }

    //事件总线
    if (usesEventBus()) {
      if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
      }
    }
  }
}
