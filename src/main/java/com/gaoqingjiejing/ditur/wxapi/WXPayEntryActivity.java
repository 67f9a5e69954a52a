/*
 * Receives the pay result that the WeChat SDK delivers through handleIntent. It turns that result
 * into a PayEvent posted on the default EventBus, then closes itself at once. The app id comes
 * from the cached login config, with an empty default.
 */
package com.gaoqingjiejing.ditur.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with its pay answer; the answer goes on as the PayEvent of the order.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", "")).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled, so the PayResp cast below holds; other response types
        // are dropped.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
            // Only a user cancel gets the cancel text and any other error gets the failure text; a
            // success carries an empty message instead.
            String msg = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败";
            EventBus.getDefault().post(new PayEvent(paid, ((PayResp) resp).extData, paid ? "" : msg));
        }
    }
}
