/*
 * Base dialog that owns a separate ProgressDialog, created on the first showLoading and reused
 * after that; showLoading first dismisses it if it is already showing, so repeated calls leave one
 * visible indicator, and hideLoading does nothing before the first show.
 */
package dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Dialog基类
 */
public class LoadingDialog extends Dialog {

    private ProgressDialog progressDialog;

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

    /**
     * 隐藏加载中
     */
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
