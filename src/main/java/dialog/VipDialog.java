/*
 * Shows a centered dialog, 90% of the screen width, that offers a VIP purchase. Tapping the card
 * opens PayVipActivity directly when the user is logged in; otherwise it opens a LoginDialog whose
 * success callback opens the same activity and dismisses this dialog. Close only dismisses.
 */
package dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.ui.activity.PayVipActivity;
import com.velnotia.net.net.CacheUtils;

import util.DisplayUtils;

public class VipDialog extends LoadingDialog implements View.OnClickListener {

    private Context context;

    public VipDialog(@NonNull Context context) {
        super(context, R.style.transDialogTheme);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_vip);

        WindowManager.LayoutParams lp = null;
        Window window = getWindow();
        if (window != null){
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null){
            // For example, a 1080 px wide screen gives a width of 972.
            lp.width = (int) (DisplayUtils.getScreenWidth(context) * 0.9);
            window.setAttributes(lp);
        }

        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.cardGoVip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cardGoVip:
                //打开登录窗口
                if (!CacheUtils.isLogin()){
                    // This dialog stays open behind the login dialog and is dismissed only through
                    // startPayVip after a successful login, so cancelling login leaves it showing.
                    new LoginDialog(context).setLoginListener(() -> startPayVip()).show();
                }else{
                    context.startActivity(new Intent(context, PayVipActivity.class));
                    dismiss();
                }
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    private void startPayVip(){
        context.startActivity(new Intent(context, PayVipActivity.class));
        dismiss();
    }
}
