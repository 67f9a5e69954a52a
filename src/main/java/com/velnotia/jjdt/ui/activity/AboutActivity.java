/*
 * Shows the app name, a support QQ number read by PublicUtil.metadata under the key KEFU_QQ, a
 * fixed version label and a rounded app icon. On every resume it also places a banner in the ad
 * container through the base class helper.
 */
package com.velnotia.jjdt.ui.activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.databinding.ActivityAboutBinding;
import com.velnotia.net.net.util.PublicUtil;

import support.CornerTransform;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {
   @Override
   protected int getLayoutId(Bundle savedInstanceState) {
      return R.layout.activity_about;
   }

   @Override
   public void initView() {
      super.initView();
      this.binding.tvAppName.setText(PublicUtil.getAppName(this));
      this.binding.tvQQ.setText("客服QQ：" + PublicUtil.metadata(this, "KEFU_QQ"));
      // The version label is a literal, so it does not follow the installed package version.
      this.binding.tvAppVersion.setText("v1.0");
      int iconDrawable = PublicUtil.getIconDrawable(this);
      // Zero is never a valid Android resource id, so in that case the image view keeps whatever
      // its layout defines.
      if (iconDrawable != 0) {
         RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CornerTransform(10));
         Glide.with(this).load(iconDrawable).apply(options).into(this.binding.ivIcon);
      }

   }

   /**
    * Returning true makes BaseActivity create the LifecycleHelper; with false, helper would be
    * null when onResume calls it.
    */
   @Override
   public boolean needsHelper() {
      return true;
   }

   @Override
   protected void onResume() {
      // Runs on each resume, so the banner is requested again every time the activity returns to
      // the foreground.
      super.onResume();
      this.helper.showBanner(this.binding.adLinearLayout, this);
   }
}
