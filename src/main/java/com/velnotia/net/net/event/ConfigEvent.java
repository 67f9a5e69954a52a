/*
 * Posted after a config load, carrying the needVerificationCode setting, which is false when
 * absent.
 */
package com.velnotia.net.net.event;

public class ConfigEvent {
    private final boolean needVerificationCode;

    public ConfigEvent(boolean needVerificationCode) {
        this.needVerificationCode = needVerificationCode;
    }

    public boolean isNeedVerificationCode() {
        return needVerificationCode;
    }
}
