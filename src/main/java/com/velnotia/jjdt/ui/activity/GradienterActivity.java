/*
 * Hosts a GradienterFragment in the content container under a fixed title. It shows a banner in
 * the ad container each time the activity resumes.
 */
package com.velnotia.jjdt.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.databinding.ActivityGradienterBinding;
import com.velnotia.jjdt.ui.fragment.GradienterFragment;

/**
 * Suppresses lint's missing-permission check for the whole class.
 */
@SuppressLint("MissingPermission")
public class GradienterActivity extends BaseActivity<ActivityGradienterBinding> {
   @Override
   protected int getLayoutId(Bundle savedInstanceState) {
      return R.layout.activity_gradienter;
   }

   @Override
   public void initView() {
      this.binding.tvTitle.setText("水平仪");
      // State loss is accepted on commit.
      this.getSupportFragmentManager().beginTransaction().replace(R.id.content, new GradienterFragment()).commitAllowingStateLoss();
   }

   /**
    * Required so that BaseActivity creates the helper that onResume calls; without it, helper
    * would be null there.
    */
   @Override
   public boolean needsHelper() {
      return true;
   }

   @Override
   protected void onResume() {
      super.onResume();
      this.helper.showBanner(this.binding.adLinearLayout, this);
   }
}
