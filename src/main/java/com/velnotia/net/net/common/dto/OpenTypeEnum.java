/*
 * The ways a scenic spot from search results can be opened.
 */
package com.velnotia.net.net.common.dto;

public enum OpenTypeEnum {
    BAIDU, GOOGLE, URL
}
