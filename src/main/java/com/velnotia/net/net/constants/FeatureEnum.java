/*
 * Feature rights the server can grant, checked through CacheUtils.canUse.
 */
package com.velnotia.net.net.constants;

public enum FeatureEnum {
    MAP_VR
}
