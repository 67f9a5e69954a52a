/*
 * Posted when a payment ends or fails to start. orderNo is null when no order was created, and msg
 * is empty on success.
 */
package com.velnotia.net.net.event;

/** The payment app's answer for an order. */
public class PayEvent {
    private final boolean succeed;
    private final String orderNo;
    private final String msg;

    public PayEvent(boolean succeed, String orderNo, String msg) {
        this.succeed = succeed;
        this.orderNo = orderNo;
        this.msg = msg;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMsg() {
        return msg;
    }
}
