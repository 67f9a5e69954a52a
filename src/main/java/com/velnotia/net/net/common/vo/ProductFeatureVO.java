/*
 * One right a product grants, with an optional limit on amount and an optional time limit given as
 * a length in a unit.
 */
package com.velnotia.net.net.common.vo;

import com.velnotia.net.net.TimeUnitEnum;

public class ProductFeatureVO {
    private boolean limitAmount;
    private int amount;
    private String amountDesc;
    private boolean limitExpireTime;
    /**
     * The length is counted in expireUnit.
     */
    private int expireLength;
    private TimeUnitEnum expireUnit;

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public int getExpireLength() {
        return expireLength;
    }

    public TimeUnitEnum getExpireUnit() {
        return expireUnit;
    }
}
