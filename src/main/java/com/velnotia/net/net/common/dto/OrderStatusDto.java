/*
 * The body of an order-status request, naming the order by its number.
 */
package com.velnotia.net.net.common.dto;

public class OrderStatusDto {
    private final String orderNo;

    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }
}
