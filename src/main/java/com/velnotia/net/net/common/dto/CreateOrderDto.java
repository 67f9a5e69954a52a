/*
 * The body of an order request: which product to buy and how it will be paid.
 */
package com.velnotia.net.net.common.dto;

import com.velnotia.net.net.constants.PayTypeEnum;

public class CreateOrderDto {
    private final long productId;
    private final PayTypeEnum payType;

    public CreateOrderDto(long productId, PayTypeEnum payType) {
        this.productId = productId;
        this.payType = payType;
    }
}
