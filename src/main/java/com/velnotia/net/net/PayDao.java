/*
 * Takes an order the server created and starts its payment. WeChat orders go through the IWXAPI
 * set beforehand; all others go through PaymentApp with the stored activity. A failure to start
 * WeChat, and the other branch's final result, are posted as a PayEvent on the default EventBus.
 * setApi and setActivity must have run first, and the single shared instance keeps whatever was
 * set last.
 */
package com.velnotia.net.net;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velnotia.net.net.common.vo.OrderVO;
import com.velnotia.net.net.constants.PayTypeEnum;
import com.velnotia.net.net.event.PayEvent;
import com.velnotia.net.net.util.GsonUtil;

import org.greenrobot.eventbus.EventBus;

import billing.PaymentApp;

/**
 * Hands an order to the payment app. WeChat answers later through the app's WXPayEntryActivity.
 */
public class PayDao {
    private static final PayDao INSTANCE = new PayDao();
    private Activity activity;
    private IWXAPI api;

    public static PayDao getInstance() {
        return INSTANCE;
    }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    void pay(OrderVO order, PayTypeEnum payType) {
        if (payType == PayTypeEnum.WXPAY_APP) {
            // The order's payInfo is JSON whose keys match PayReq's fields, so it parses straight
            // into the request.
            PayReq req = GsonUtil.fromJson(order.getPayInfo(), PayReq.class);
            req.extData = order.getOrderNo();
            // Once the request is sent, the outcome comes later from WeChat, not from here; a
            // missing api or a rejected send posts a failure at once.
            if (api != null && api.sendReq(req)) {
                return;
            }
            EventBus.getDefault().post(new PayEvent(false, order.getOrderNo(), "微信支付失败"));
        } else {
            // PaymentApp returns the outcome directly, and false is reported as cancelled.
            boolean paid = PaymentApp.pay(activity, order.getPayInfo());
            EventBus.getDefault().post(new PayEvent(paid, order.getOrderNo(), paid ? "" : "支付已取消"));
        }
    }
}
