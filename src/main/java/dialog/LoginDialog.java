/*
 * Shows a full-screen dialog that either logs a user in with a phone number and password, or
 * registers and logs them in, with an SMS verification code when required. Construction registers
 * the dialog on the default EventBus, requests remote configuration and shows the loading
 * indicator. Server replies come back as bus events handled on the main thread. The configuration
 * reply sets needVerificationCode, which setLoginMode uses to show or hide the code row, and which
 * register and doRegister use to choose between SMS-code registration and plain registration. On
 * success, login and registration results notify the LoginListener and dismiss the dialog; the
 * dialog unregisters from the bus when it is detached from its window.
 */
package dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.ui.activity.PrivacyPolicyActivity;
import com.velnotia.net.net.InterfaceManager.LoginInterface;
import com.velnotia.net.net.InterfaceManager.RegisterInterface;
import com.velnotia.net.net.common.dto.SendSmsCodeDto;
import com.velnotia.net.net.event.AutoLoginEvent;
import com.velnotia.net.net.event.ConfigEvent;
import com.velnotia.net.net.event.RegisterLoginEvent;
import com.velnotia.net.net.event.SendSMSEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import c1.NetworkUtils;
import c1.PhoneUtils;
import util.DisplayUtils;

public class LoginDialog extends LoadingDialog implements View.OnClickListener {

    private Context context;
    private AppCompatEditText phoneInput;
    private AppCompatEditText passwordInput;
    private AppCompatEditText confirmPasswordInput;
    private EditText codeInput;
    private TextView loginTab,registerTab;
    private Button loginButton;
    private TextView tipsText;
    private LinearLayout registerLayout;
    private View registerLine;
    private CheckBox agreementCheckBox;
    private TextView getCodeView;
    private LoginListener listener;

    /**
     * Holds the latest trimmed text of the code field, updated by the TextWatcher on every edit;
     * it is null until the user types, and register treats null as empty.
     */
    private String verificationCode;
    /**
     * Remembers the current tab so loadConfigsEvent can reapply the same mode once the
     * configuration arrives.
     */
    private boolean isLoginMode = true;
    /**
     * Stays false until a ConfigEvent says otherwise, so before that register skips the code check
     * and the code row stays hidden.
     */
    private boolean needVerificationCode;
    /**
     * Counts down 90 seconds, ticking once per second, and is started only after a successful SMS
     * send; for example, 45000 ms left shows 45 in the resend label, and the link is re-enabled
     * when the count finishes.
     */
    CountDownTimer codeTimer = new CountDownTimer(90 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeView.setEnabled(false);
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            getCodeView.setEnabled(true);
            getCodeView.setText("获取验证码");
        }
    };

    public LoginDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initViews();
    }

    public LoginDialog setLoginListener(LoginListener listener){
        this.listener = listener;
        return this;
    }

    private void initViews() {
        // The guard is needed because EventBus.register throws if the subscriber is already
        // registered.
        if (!EventBus.getDefault().isRegistered(LoginDialog.this)) {
            EventBus.getDefault().register(LoginDialog.this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_user_login);

        // lp stays null when there is no window, so the sizing step is skipped; otherwise width
        // and height are set to the screen size so the dialog covers the display.
        WindowManager.LayoutParams lp = null;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            lp = window.getAttributes();
        }
        if (lp != null) {
            lp.width = DisplayUtils.getScreenWidth(context);
            lp.height = DisplayUtils.getScreenHeight(context);
            window.setAttributes(lp);
        }

        codeInput = findViewById(R.id.etVerification);
        getCodeView = findViewById(R.id.tvGetCode);
        phoneInput = findViewById(R.id.etPhone);
        passwordInput = findViewById(R.id.etName);
        confirmPasswordInput = findViewById(R.id.etName2);
        loginTab = findViewById(R.id.login);
        loginButton = findViewById(R.id.btLogin);
        agreementCheckBox = findViewById(R.id.checkbox);
        tipsText = findViewById(R.id.tvLoginTips);
        registerTab = findViewById(R.id.register);
        registerLayout = findViewById(R.id.llRegister);
        registerLine = findViewById(R.id.registerLine);

        loginTab.setOnClickListener(this);
        registerTab.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        findViewById(R.id.tvGoRegister).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.tvAgreement).setOnClickListener(this);
        findViewById(R.id.tvPrivacy).setOnClickListener(this);

        // The phone number is checked before a code is requested, and the link is disabled at once
        // so repeat taps are blocked until sendSMSEvent either starts the timer or re-enables the
        // link on failure.
        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!PhoneUtils.isMobileNumber(phoneInput.getText().toString().trim())) {
                    Toast.makeText(context, "用户名只能输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCodeView.setEnabled(false);
                RegisterInterface.getVerificationCode(new SendSmsCodeDto(phoneInput.getText().toString().trim()));

            }
        });

        // Only onTextChanged does work: it mirrors the field into verificationCode, so register
        // and doRegister read the code without querying the view.
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verificationCode = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Configuration is requested before the first setLoginMode call, so the initial layout
        // assumes no code is needed until loadConfigsEvent redraws it.
        loadConfigs();

        setLoginMode(true);
    }

    /**
     * Handles a password-login result: a failure toasts the server message ("" + turns a missing
     * message into "null"), and a success toasts, calls the listener and dismisses; a null event
     * only hides the loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event){
        hideLoading();
        if (event != null){
            if (!event.isSuccess()){
                Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                if (listener != null){
                    listener.onLoginSuccess();
                }
                dismiss();
            }
        }
    }

    /**
     * Without a network the loading indicator is not shown and no configuration request is sent,
     * so needVerificationCode keeps its default of false.
     */
    private void loadConfigs() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoading();
            LoginInterface.loadConfigs2();
        } else {
            Toast.makeText(context, "无法连接网络，请退出重新进入。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores whether registration needs an SMS code, re-enables the code link and reapplies the
     * current mode so the code row appears or hides to match; a null event keeps the previous
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadConfigsEvent(ConfigEvent configEvent) {
        hideLoading();
        if (configEvent != null) {
            needVerificationCode = configEvent.isNeedVerificationCode();
        }
        getCodeView.setEnabled(true);
        setLoginMode(isLoginMode);
    }

/**
 * A successful send starts the countdown, which keeps the link disabled; a failure or a null event
 * re-enables the link, with a toast only when a message is present.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void sendSMSEvent(SendSMSEvent sendSMSEvent){
        if (sendSMSEvent != null){
            if (sendSMSEvent.isSuccess()){
                codeTimer.start();
            }else{
                getCodeView.setEnabled(true);
                if (!TextUtils.isEmpty(sendSMSEvent.getMsg())){
                    Toast.makeText(context, "" + sendSMSEvent.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            getCodeView.setEnabled(true);
        }
}

    /**
     * Follows the AutoLoginEvent handler but for registration results and without a success toast;
     * EventBus picks between the two loginEvent methods by parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(RegisterLoginEvent event){
        hideLoading();
        if (event != null){
            if (!event.isSuccess()){
                Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
            }else{
                if (listener != null){
                    listener.onLoginSuccess();
                }
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The main button's action depends on isLoginMode, both the register tab and the
        // go-register link switch to register mode, and the two legal-text links open the same
        // activity with type 1 or 2.
        switch (v.getId()) {
            case R.id.btLogin:
                if (isLoginMode) {
                    login(phoneInput.getText().toString().trim(), passwordInput.getText().toString().trim());
                } else {
                    register(phoneInput.getText().toString().trim(), passwordInput.getText().toString().trim(), confirmPasswordInput.getText().toString().trim());
                }
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.login:
                setLoginMode(true);
                break;
            case R.id.register:
            case R.id.tvGoRegister:
                setLoginMode(false);
                break;

            case R.id.tvAgreement:
                //用户协议
                PrivacyPolicyActivity.start(context,1);

                break;
            case R.id.tvPrivacy:
                //隐私政策
                PrivacyPolicyActivity.start(context,2);
                break;

        }
    }

    /**
     * Checks only for empty fields and does not validate the phone format, then shows the loading
     * indicator before the network call.
     */
    private void login(String userName, String password) {
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        LoginInterface.Login(userName,password);
    }

    /**
     * Runs its checks in order and stops at the first failure: phone, then the code when
     * configuration requires it (exactly 4 characters, so "123" fails), password, confirmation,
     * matching passwords, and finally the agreement box.
     */
    private void register(String userName, String password, String confirmPassword) {
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (needVerificationCode) {
            if (TextUtils.isEmpty(verificationCode)) {
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            } else if (verificationCode.length()!=4){
                Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(context, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!password.equals(confirmPassword)) {
            Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!agreementCheckBox.isChecked()){
            Toast.makeText(context, "请阅读并同意《用户协议》《隐私政策》", Toast.LENGTH_SHORT).show();
            return;
        }

        doRegister(userName, password);
    }

    /**
     * Picks the path with the same flag that controls the code row: with a code, registerBySmsCode
     * sends the typed code; otherwise registerLogin2 is used.
     */
    private void doRegister(String username,String password){
        showLoading();
        if (needVerificationCode) {
            RegisterInterface.registerBySmsCode(username, password, verificationCode);
        } else {
            LoginInterface.registerLogin2(username, password);
        }
    }


    /**
     * Login mode hides the whole registration block (confirmation, agreement and code row);
     * register mode shows it, and shows the code row and its divider only when
     * needVerificationCode is true.
     */
    private void setLoginMode(boolean isLoginMode) {
        this.isLoginMode = isLoginMode;
        loginTab.setSelected(isLoginMode);
        registerTab.setSelected(!isLoginMode);
        registerLayout.setVisibility(isLoginMode ? View.GONE : View.VISIBLE);
        registerLine.setVisibility(isLoginMode ? View.GONE : View.VISIBLE);
        loginButton.setText(isLoginMode ? "登录" : "注册并登录");
        tipsText.setText(isLoginMode ? "欢迎，请登录" : "欢迎，请注册");
        findViewById(R.id.llPrivacy).setVisibility(isLoginMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.llCode).setVisibility(isLoginMode ? View.GONE : (needVerificationCode ? View.VISIBLE : View.GONE));
        findViewById(R.id.codeLine).setVisibility(isLoginMode ? View.GONE : (needVerificationCode ? View.VISIBLE : View.GONE));
    }

    /**
     * Pairs with the registration in initViews so the bus stops delivering events to a dialog that
     * is no longer on screen.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(LoginDialog.this)) {
            EventBus.getDefault().unregister(LoginDialog.this);
        }
    }

    /**
     * Called after a successful login or registration, just before the dialog dismisses itself.
     */
    public interface LoginListener{
        void onLoginSuccess();
    }
}
