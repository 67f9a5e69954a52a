package com.velnotia.net.net.common.vo;

public class OrderVO {
    private String orderNo;
    /**
     * A status name Gson does not know parses to null.
     */
    private PayStatusEnum payStatus;
    private String payInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }

    /** What the payment app needs to take the payment. */
    public String getPayInfo() {
        return payInfo;
    }

    /**
     * Constant names must match the server's strings exactly.
     */
    public enum PayStatusEnum {
        PENDING, PAID, REFUNDED, CLOSED
    }
}
