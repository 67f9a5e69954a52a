/*
 * The login reply as Gson reads it: user name, token, server settings and feature rights.
 * CacheUtils stores this same object.
 */
package com.velnotia.net.net.common.vo;

import java.util.List;
import java.util.Map;

public class LoginVO {
    private String userName;
    private String token;
    private Map<String, String> config;
    private List<UserFeatureVO> userFeatures;

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public Map<String, String> getConfig() {
        return config;
    }

    public void setConfig(Map<String, String> config) {
        this.config = config;
    }

    /**
     * A null map and a missing key both give the default.
     */
    public String getConfig(String key, String defaultValue) {
        String value = config == null ? null : config.get(key);
        return value != null ? value : defaultValue;
    }

    public boolean getConfigBoolean(String key, boolean defaultValue) {
        // The default goes through as "true" or "false" text. For example, with no needPay key and
        // a default of true, "true" parses back to true.
        return Boolean.parseBoolean(getConfig(key, String.valueOf(defaultValue)));
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }
}
