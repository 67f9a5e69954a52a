package com.velnotia.net.net.common.vo;

import com.velnotia.net.net.constants.FeatureEnum;

/** A feature the server granted the user: limited by an amount left and/or an expiry time (ms). */
public class UserFeatureVO {
    private FeatureEnum feature;
    private boolean limitAmount;
    private int amount;
    private boolean limitExpireTime;
    private long expireTime;

    public FeatureEnum getFeature() {
        return feature;
    }

    /**
     * Each limit applies only when its flag is set. For example, an amount of 0 fails only if
     * limitAmount is true, and an expiry in the past fails only if limitExpireTime is true. With
     * no limits the feature is always usable. The check uses the device clock.
     */
    public boolean isUsable() {
        return (!limitAmount || amount > 0) && (!limitExpireTime || expireTime > System.currentTimeMillis());
    }
}
