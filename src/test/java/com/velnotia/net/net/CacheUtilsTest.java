/*
 * Checks CacheUtils.canUse against login data parsed from JSON, one MAP_VR grant per case. A grant
 * counts only when amount is above zero where limitAmount is set, and expireTime is ahead where
 * limitExpireTime is set. An unset limit is ignored, e.g. amount 0 with limitAmount false passes.
 * Logged out, no token or no features give false.
 */
package com.velnotia.net.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.net.net.common.vo.LoginVO;
import com.velnotia.net.net.constants.FeatureEnum;
import com.velnotia.net.net.util.GsonUtil;

import org.junit.Test;

public class CacheUtilsTest extends AppTestSupport {
    @Test
    public void canUseOnlyAGrantedFeatureThatIsUnexpiredWithAmountLeft() {
        // Expiry times sit a minute either side of now, so the cases do not depend on how fast the
        // loop runs.
        long now = System.currentTimeMillis();
        String[][] cases = {
            {"true", "{'feature':'MAP_VR','limitAmount':true,'amount':2}"},
            {"false", "{'feature':'MAP_VR','limitAmount':true,'amount':0}"},
            {"true", "{'feature':'MAP_VR','limitExpireTime':true,'expireTime':" + (now + 60000) + "}"},
            {"false", "{'feature':'MAP_VR','limitExpireTime':true,'expireTime':" + (now - 60000) + "}"},
            {"false", "{'feature':'MAP_VR','limitAmount':true,'amount':1,'limitExpireTime':true,'expireTime':" + (now - 60000) + "}"},
            {"false", "{'feature':'MAP_VR','limitAmount':true,'amount':0,'limitExpireTime':true,'expireTime':" + (now + 60000) + "}"},
            {"false", "{'feature':'OTHER'}"},
            {"true", "{'feature':'MAP_VR','limitAmount':false,'amount':0}"},
        };
        for (String[] c : cases) {
            login("{'userName':'u','token':'t','userFeatures':[" + c[1] + "]}");
            assertEquals(c[1], Boolean.parseBoolean(c[0]), CacheUtils.canUse(FeatureEnum.MAP_VR));
        }
        CacheUtils.exitLogin();
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        login("{'userName':'u','userFeatures':[{'feature':'MAP_VR'}]}");
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        login("{'userName':'u','token':'t'}");
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    private static void login(String json) {
        // Single quotes keep the JSON readable inside Java strings and become double quotes before
        // parsing.
        CacheUtils.setLoginData(GsonUtil.fromJson(json.replace('\'', '"'), LoginVO.class));
    }
}
