/*
 * Keeps the login reply in memory and, as JSON, in shared preferences, so it outlives the process.
 * The first read loads it lazily, and each write replaces both copies. Login state, server config
 * values and feature rights are all read from that one object, and a null or empty token means
 * logged out. Saved credentials live under a separate key. SharePreferenceUtils.init must have run
 * before the first call.
 */
package com.velnotia.net.net;

import android.text.TextUtils;

import com.velnotia.net.net.common.dto.UserDto;
import com.velnotia.net.net.common.vo.LoginVO;
import com.velnotia.net.net.common.vo.UserFeatureVO;
import com.velnotia.net.net.constants.FeatureEnum;
import com.velnotia.net.net.constants.SysConfigEnum;
import com.velnotia.net.net.util.GsonUtil;
import com.velnotia.net.net.util.SharePreferenceUtils;

/**
 * The login data (user, token, the server's config and the user's features) and the saved
 * credentials, kept in the shared preferences.
 */
public class CacheUtils {
    /**
     * In-memory copy of the stored login data; null until the first get or set.
     */
    private static LoginVO loginData;

    public static synchronized LoginVO getLoginData() {
        if (loginData == null) {
            // With nothing stored, the "{}" default parses to a LoginVO whose fields are all null,
            // not to null.
            loginData = GsonUtil.fromJson((String) SharePreferenceUtils.get("loginData", "{}"), LoginVO.class);
        }
        return loginData;
    }

    public static synchronized void setLoginData(LoginVO data) {
        loginData = data;
        SharePreferenceUtils.put("loginData", GsonUtil.toJson(data));
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getLoginData().getToken());
    }

    /** Drops the user and the saved credentials; the config stays. */
    public static void exitLogin() {
        LoginVO anonymous = new LoginVO();
        // Carries the config over so the server settings stay in force after logout.
        anonymous.setConfig(getLoginData().getConfig());
        setLoginData(anonymous);
        // Gson leaves null fields out, so the stored credentials become an empty JSON object.
        setUserPassword(new UserDto(null, null, null));
    }

    public static UserDto getUserPassword() {
        return GsonUtil.fromJson((String) SharePreferenceUtils.get("userPassword", "{}"), UserDto.class);
    }

    static void setUserPassword(UserDto user) {
        SharePreferenceUtils.put("userPassword", GsonUtil.toJson(user));
    }

    public static String getConfig(SysConfigEnum key) {
        return getConfig(key.name(), "");
    }

    public static String getConfig(String key, String defaultValue) {
        return getLoginData().getConfig(key, defaultValue);
    }

    public static int getConfigInt(SysConfigEnum key) {
        try {
            // A missing key gives "", which fails to parse and yields 0, as does any other
            // non-numeric value.
            return Integer.parseInt(getConfig(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isNeedPay() {
        // Defaults to true when the config lacks the key; any value other than "true", with case
        // ignored, reads as false.
        return getLoginData().getConfigBoolean("needPay", true);
    }

    public static boolean isNeedLocPermission() {
        return getLoginData().getConfigBoolean("needLocPermission", false);
    }

    /** True only for a feature the server granted the logged-in user that is still usable. */
    public static boolean canUse(FeatureEnum feature) {
        LoginVO data = getLoginData();
        // A logged-out user, or data with no feature list, is granted nothing.
        if (!isLogin() || data.getUserFeatures() == null) {
            return false;
        }
        for (UserFeatureVO userFeature : data.getUserFeatures()) {
            if (userFeature.getFeature() == feature && userFeature.isUsable()) {
                return true;
            }
        }
        return false;
    }
}
