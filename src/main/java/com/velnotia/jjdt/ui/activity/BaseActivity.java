/*
 * Generic base for data-bound screens. onCreate inflates the subclass layout into binding and, if
 * the subclass opts in, creates a LifecycleHelper and registers with the default EventBus. It then
 * wires an optional back button and calls initData before initView. Subclasses opt in through
 * needsHelper and isEventBusEnabled, which onDestroy checks again, so they should return the same
 * value over the activity's life. The class also owns a reusable progress dialog, a lazily created
 * loading dialog and a lazily created CompositeDisposable, and onDestroy releases all of them.
 */
package com.velnotia.jjdt.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gaoqingjiejing.ditur.R;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import helper.LifecycleHelper;
import dialog.ConfirmDialog;
import dialog.VipDialog;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {
   private ProgressDialog progressDialog;
   private VipDialog loadingDialog;
   /**
    * Assigned in onCreate, so it is null until then.
    */
   public V binding;
   /**
    * Only created when needsHelper() returns true; otherwise it stays null.
    */
   public LifecycleHelper helper;
   public CompositeDisposable disposables;

   /**
    * Receives the same saved state that onCreate got, so a subclass can choose its layout from it.
    */
   protected abstract int getLayoutId(Bundle savedInstanceState);

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
      // Must come before the back button lookup and the init hooks, because those need the
      // inflated views.
      this.binding = DataBindingUtil.setContentView(this, this.getLayoutId(savedInstanceState));
      if (savedInstanceState != null) {
         // Drop saved fragment state so fragments are not restored
         savedInstanceState.remove("androidx.fragment.app.Fragment");
      }

      if (this.needsHelper()) {
         this.helper = new LifecycleHelper();
      }

      this.initBackButton();
      // The isRegistered check avoids registering twice, which EventBus rejects with an exception.
      if (this.isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

      // initData runs before initView, so view setup can use data that is already prepared.
      this.initData();
      this.initView();
   }

   public void initData() {
   }

   public void initView() {
   }

   public void initBackButton() {
      // Layouts without an ivBack view simply get no back handler.
      View view = this.findViewById(R.id.ivBack);
      if (view != null) {
         view.setOnClickListener((v) -> {
            this.onBackClick(v);
         });
      }

   }

   private void onBackClick(View view) {
      this.finish();
   }

   /**
    * The empty body means calls to setTitle never change the window title; subclasses write to
    * their own title views instead.
    */
   @Override
   public void setTitle(CharSequence title) {
   }

   public boolean needsHelper() {
      return false;
   }

   public boolean isEventBusEnabled() {
      return false;
   }

   protected void showLoadingProgress() {
      // Untitled and not cancelable by the user.
      this.showProgressDialog("", "加载中...", false);
   }

   /**
    * Reuses one dialog and updates its text on every call. Showing is skipped when the dialog is
    * already visible or the activity is finishing, so no window is opened on a dying activity.
    */
   protected synchronized void showProgressDialog(String title, String message, boolean canCancel) {
      if (this.progressDialog == null) {
         this.progressDialog = new ProgressDialog(this);
      }

      this.progressDialog.setTitle(title);
      this.progressDialog.setMessage(message);
      this.progressDialog.setCancelable(canCancel);
      if (!this.progressDialog.isShowing() && !this.isFinishing()) {
         this.progressDialog.show();
      }

   }

   protected void dismissProgressDialog() {
      // Safe to call before any dialog exists or after it has already closed.
      if (this.progressDialog != null && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

   }

   protected void showTipsDialog(String title, String msg, String okButton, String cancelButton, ConfirmDialog.ConfirmListener okListener) {
      ConfirmDialog tipsDialog = new ConfirmDialog(this);
      if (!TextUtils.isEmpty(okButton)) {
         tipsDialog.setOkButtonText(okButton);
      }

      if (!TextUtils.isEmpty(cancelButton)) {
         tipsDialog.setCancelText(cancelButton);
      }

      tipsDialog.setTips(title);
      tipsDialog.setMessage(msg);
      tipsDialog.setOnButtonClickListener(okListener);
      tipsDialog.show();
   }

   protected void showConfirmDialog(String title, String msg, ConfirmDialog.ConfirmListener okListener) {
      this.showTipsDialog(title, msg, "", "", okListener);
   }

   protected void showLoadingDialog(boolean isScale) {
      // The VipDialog is created on first use and then shown unless it is already visible or the
      // activity is finishing.
      if (this.loadingDialog == null) {
         this.loadingDialog = new VipDialog(this);
      }

      if (!this.isFinishing() && !this.loadingDialog.isShowing()) {
         this.loadingDialog.show();
      }

   }

   protected void showLoading() {
      this.showLoadingDialog(false);
   }

   /**
    * Unlike dismissProgressDialog, this also drops the reference, so the next show builds a fresh
    * dialog.
    */
   protected void releaseProgressDialog() {
      this.dismissProgressDialog();
      this.progressDialog = null;
   }

   /**
    * Created lazily; everything added to it is disposed together in onDestroy.
    */
   public CompositeDisposable getDisposables() {
      if (this.disposables == null) {
         this.disposables = new CompositeDisposable();
      }

      return this.disposables;
   }

   /**
    * Dismissing the dialogs here avoids leaking their windows after the activity is gone.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      this.releaseProgressDialog();
      if (this.loadingDialog != null) {
         this.loadingDialog.dismiss();
      }
      // Ends all subscriptions that subclasses added through getDisposables.
      if (this.disposables != null) {
         this.disposables.dispose();
      }

      if (this.helper != null) {
         this.helper.release();
      }

      // Uses the same flag as onCreate, so register and unregister stay paired.
      if (this.isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

   }
}
