/*
 * Payment channels; the name is sent with each order and chooses the branch taken in PayDao.
 */
package com.velnotia.net.net.constants;

public enum PayTypeEnum {
    ALIPAY_APP, WXPAY_APP
}
