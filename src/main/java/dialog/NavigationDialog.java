/*
 * Offers navigation to a chosen point of interest through one of three external map apps. Each tap
 * first checks whether the matching app is installed. If it is and a point was set with setPoi,
 * the point's latitude, longitude and name go to the corresponding MapNavigator method; if the app
 * is missing, a toast says so. Every click, including the close icon, dismisses the dialog
 * afterwards.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.bean.PoiBean;

import navigation.MapNavigator;
import util.DisplayUtils;

/**
 * 地图导航dialog
 */
public class NavigationDialog extends LoadingDialog implements View.OnClickListener {
    private Context context;
    /**
     * These views are package-private, unlike the other fields, so code in the dialog package can
     * reach them.
     */
    TextView tencentView;
    TextView amapView;
    TextView baiduView;
    /**
     * Null until setPoi is called; without a point, a tap on an installed app only closes the
     * dialog.
     */
    private PoiBean poi;

    public NavigationDialog setPoi(PoiBean poiBean) {
        this.poi = poiBean;
        return this;
    }

    public NavigationDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_navigation_util);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            // Width is 90% of the screen width, truncated to an int, and the height keeps the
            // window's existing value.
            attributes.width = (int) (DisplayUtils.getScreenWidth(context) * 0.9);
            window.setAttributes(attributes);
        }
        tencentView = findViewById(R.id.tvTencent);
        amapView = findViewById(R.id.tvAmap);
        baiduView = findViewById(R.id.tvBaidu);
        findViewById(R.id.ivClose).setOnClickListener(this);
        tencentView.setOnClickListener(this);
        amapView.setOnClickListener(this);
        baiduView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAmap:
                if (MapNavigator.isAmapInstalled(context)) {
                    // The point is checked only after the install check, so the missing-app toast
                    // still appears when no point is set.
                    if (poi != null) {
                        MapNavigator.navigateByAmap(context,
                                new LatLng(poi.getLatitude(), poi.getLongitude()), poi.getName());
                    }
                } else {
                    Toast.makeText(context, "未安装高德地图", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvBaidu:
                if (MapNavigator.isBaiduMapInstalled(context)) {
                    if (poi != null) {
                        MapNavigator.navigateByBaiduMap(context,
                                new LatLng(poi.getLatitude(), poi.getLongitude()), poi.getName());
                    }
                } else {
                    Toast.makeText(context, "未安装百度地图", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvTencent:
                if (MapNavigator.isTencentMapInstalled(context)) {
                    if (poi != null) {
                        MapNavigator.navigateByTencentMap(context,
                                new LatLng(poi.getLatitude(), poi.getLongitude()), poi.getName());
                    }
                } else {
                    Toast.makeText(context, "未安装腾讯地图", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        // Placed after the switch so the dialog closes whether navigation started, the install
        // check failed or the close icon was tapped.
        dismiss();
    }
}
