/*
 * Builds a recommendation message naming the app, optionally followed by the download address from
 * the cached login config, and offers it through the system chooser as plain text.
 */
package tools;

import android.content.Context;
import android.content.Intent;

import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.util.PublicUtil;

/**
 * Shares the app by the system share sheet.
 */
public class ShareHelper {
    public static void shareDownloadUrl(Context context) {
        // A missing address key yields an empty address.
        share(context, "推荐你使用「" + PublicUtil.getAppName(context) + "」，下载地址："
                + CacheUtils.getLoginData().getConfig("app_download_url", ""));
    }

    public static void shareWithoutDownloadUrl(Context context) {
        share(context, "推荐你使用「" + PublicUtil.getAppName(context) + "」");
    }

    private static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
