/*
 * The body of the request that sends a text-message code to a phone number.
 */
package com.velnotia.net.net.common.dto;

public class SendSmsCodeDto {
    private final String phone;

    public SendSmsCodeDto(String phone) {
        this.phone = phone;
    }
}
