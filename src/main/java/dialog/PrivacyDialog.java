/*
 * Shows a privacy prompt that the user must answer. Back and outside touches do not close it, and
 * only the two buttons dismiss it, each then calling the matching PrivacyListener method. The two
 * text links open PrivacyPolicyActivity with a type argument and leave the dialog showing.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.ui.activity.PrivacyPolicyActivity;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private PrivacyListener listener;

    public PrivacyDialog setOnPrivacyListener(PrivacyListener listener) {
        this.listener = listener;
        return this;
    }

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_privacy_policy);
        // setCancelable(false) also blocks the back key, so closing by the user goes through one
        // of the two buttons.
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            // The context must be an Activity, because its window manager measures the display;
            // the dialog width is then 90% of the display width in pixels.
            DisplayMetrics outMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            attributes.width = (int) (outMetrics.widthPixels * 0.9);
            window.setAttributes(attributes);
        }
        findViewById(R.id.tvPrivacy).setOnClickListener(this);
        findViewById(R.id.tvUserAgreement).setOnClickListener(this);
        findViewById(R.id.btOpen).setOnClickListener(this);
        findViewById(R.id.btClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btClose:
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closed.
                dismiss();
                if (listener != null) {
                    listener.onDisagree();
                }
                break;
            case R.id.btOpen:
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
                break;
            case R.id.tvPrivacy:
                // The privacy link passes 2 and the agreement link passes 1 as the type argument.
                PrivacyPolicyActivity.start(context, 2);
                break;
            case R.id.tvUserAgreement:
                PrivacyPolicyActivity.start(context, 1);
                break;
        }
    }

    public interface PrivacyListener {
        void onAgree();

        void onDisagree();
    }
}
