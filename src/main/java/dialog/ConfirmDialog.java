/*
 * Builds a centered confirmation dialog whose width is 90% of the screen, then lets callers fill
 * in the message, tips, button texts and listener through chained setters that each return the
 * dialog. The constructor inflates the layout and looks up every view, so the setters work any
 * time after construction. A tap on the ok or cancel view notifies the listener, if one is set,
 * and then dismisses the dialog; the close icon only dismisses it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gaoqingjiejing.ditur.R;

import util.DisplayUtils;

/**
 * 通用的confirm dialog
 */

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ConfirmListener listener;
    private TextView cancelView;
    private TextView okButton;
    private TextView messageView;
    private TextView tipsView;

    /**
     * Empty or null text leaves the layout's default label in place.
     */
    public ConfirmDialog setOkButtonText(String okButtonText) {
        if (!TextUtils.isEmpty(okButtonText)) {
            okButton.setText(okButtonText);
        }
        return this;
    }

    /**
     * The tips view becomes visible only when text is given, and an empty call does not hide it
     * again.
     */
    public ConfirmDialog setTips(String tipsText) {
        if (!TextUtils.isEmpty(tipsText)) {
            tipsView.setText(tipsText);
            tipsView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * Unlike the other setters, empty or null text hides the cancel view entirely.
     */
    public ConfirmDialog setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
        }
        return this;
    }

    public ConfirmDialog setOnButtonClickListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_common);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            // Example: a screen 1080 px wide gives 972 px, and the int cast drops any fraction.
            attributes.width = (int) (DisplayUtils.getScreenWidth(context) * 0.9);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        tipsView = findViewById(R.id.tips);
        okButton = findViewById(R.id.bt_ok);
        cancelView = findViewById(R.id.tvCancel);
        messageView = findViewById(R.id.text1);
        cancelView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id and matches the three views wired in initView.
        switch (v.getId()) {
            case R.id.tvCancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.bt_ok:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            // Closing through the icon dismisses the dialog without calling either listener
            // method.
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
