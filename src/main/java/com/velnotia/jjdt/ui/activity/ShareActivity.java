/*
 * Shows a QR code for the app download link, a share button and a banner. The QR code encodes the
 * "app_download_url" config value, falling back to the app name when that value is absent. Sharing
 * picks one of two ShareHelper calls depending on whether that config value is empty. Both read
 * CacheUtils.getLoginData() when they run.
 */
package com.velnotia.jjdt.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import tools.QrCodeUtils;
import tools.ShareHelper;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.databinding.ActivityShareBinding;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.util.PublicUtil;

import dimen.DimenUtils;

public class ShareActivity extends BaseActivity<ActivityShareBinding> implements View.OnClickListener {

    @Override
    public boolean needsHelper() {
        return true;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public void initView() {
        super.initView();

        binding.btShare.setOnClickListener(this);
        // The QR bitmap is 120 dp square and is built once, when the view is set up.
        binding.imageView.setImageBitmap(QrCodeUtils.createQrCode(CacheUtils.getLoginData().getConfig("app_download_url", PublicUtil.getAppName(this)), DimenUtils.dp(120), DimenUtils.dp(120), null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.showBanner(binding.adLinearLayout, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btShare:
                share();
                break;
        }
    }

    private void share() {
        // An empty default is passed so that a missing config entry counts as having no download
        // URL.
        boolean noDownloadUrl = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("app_download_url", ""));
        if (noDownloadUrl) ShareHelper.shareWithoutDownloadUrl(this);
        else ShareHelper.shareDownloadUrl(this);
    }
}
