/*
 * The units a product's expiry length is counted in, each with its Chinese display word.
 */
package com.velnotia.net.net;

public enum TimeUnitEnum {
    YEAR("年"), MONTH("个月"), DAY("天");

    private final String desc;

    TimeUnitEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
