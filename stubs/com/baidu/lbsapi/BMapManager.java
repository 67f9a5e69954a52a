// Stands in for the Baidu panorama SDK's engine manager: nothing to start, so init reports success at once.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        listener.onGetPermissionState(0);
        return true;
    }

    public interface MKGeneralListener {
        void onGetPermissionState(int state);
    }
}
