/*
 * Asks for the account password and requests account deletion, with the outcome reported
 * asynchronously. The constructor registers the dialog with the default EventBus. Tapping the
 * confirm button trims the password, shows the loading indicator and calls
 * LoginInterface.logoutAccount, and the resulting DeleteUserEvent arrives in logoutEvent on the
 * main thread. On success it shows a toast, notifies the listener and dismisses; on failure it
 * shows the event message and stays open for another try. Unregistration happens when the window
 * detaches.
 */
package dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.net.net.InterfaceManager.LoginInterface;
import com.velnotia.net.net.event.DeleteUserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.DisplayUtils;

/**
 * 注销帐号dialog
 */
public class LogoutDialog extends LoadingDialog implements View.OnClickListener {
    private Context context;

    private EditText passwordEdit;
    private LogoutListener logoutListener;

    public LogoutDialog setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
        return this;
    }

    public LogoutDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        // The check keeps the same object from being registered with EventBus a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_logout);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            attributes.width = (int) (DisplayUtils.getScreenWidth(context) * 0.9);
            window.setAttributes(attributes);
        }
        passwordEdit = findViewById(R.id.etName);
        findViewById(R.id.btLogin).setOnClickListener(this);
        findViewById(R.id.tvClose).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(DeleteUserEvent event) {
        // The loading indicator is hidden for every event, including a null one.
        hideLoading();
        if (event != null) {
            if (!event.isSuccess()) {
                // Concatenating with the empty string turns a null message into the text "null"
                // instead of failing.
                Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
                if (logoutListener != null) {
                    logoutListener.onLogout();
                }
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btLogin:
                // Whitespace around the password is stripped before it is checked or sent.
                logout(passwordEdit.getText().toString().trim());
                break;
            // Both close views share the same dismissal and do not notify the listener.
            case R.id.close:
            case R.id.tvClose:
                dismiss();
                break;
        }
    }

    private void logout(String password) {
        // No request is sent for an empty or whitespace-only password, because the input was
        // trimmed before this call.
        if (TextUtils.isEmpty(password)) {
            passwordEdit.setError("");
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        // Result comes back asynchronously as a DeleteUserEvent handled in logoutEvent.
        LoginInterface.logoutAccount(password);
    }

    public interface LogoutListener {
        void onLogout();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the window detaches, events are no longer delivered, so a result that arrives later
        // is not handled by this dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
