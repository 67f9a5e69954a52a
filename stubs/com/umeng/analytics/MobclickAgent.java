// Stand-in for Umeng's analytics agent (see UMConfigure): page collection is a no-op.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
