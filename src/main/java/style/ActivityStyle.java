package style;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityStyle {
    // Sets the status bar colour; 0 makes it transparent.
    public static void apply(Activity activity, int color) {
        // The status bar colour only takes effect while this flag is set.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
