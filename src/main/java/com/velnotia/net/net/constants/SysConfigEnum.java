/*
 * Config keys read through CacheUtils.getConfig; each constant's name is its key.
 */
package com.velnotia.net.net.constants;

public enum SysConfigEnum {
    MAPVR_CHINA_ID, MAPVR_STREETVIEW_SERVER
}
