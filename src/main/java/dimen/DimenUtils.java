package dimen;

import android.content.res.Resources;

public class DimenUtils {
    // dp to pixels at the screen's density
    public static int dp(int dp) {
        // For example, 16 dp at density 2.625 gives 42 px. The system display metrics are used,
        // not an activity's.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
