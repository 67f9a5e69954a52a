/*
 * The account page. On each resume it shows a banner through lifecycleHelper, which
 * needsLifecycleHelper enables, and rebuilds the user section from CacheUtils in refreshUserInfo.
 * One onClick handles every row by view id. The login, log-out and account-deletion flows each
 * call refreshUserInfo when they finish, so the page shows the new state without waiting for the
 * next resume.
 */
package com.velnotia.jjdt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.databinding.FragmentMeBinding;
import com.velnotia.jjdt.ui.activity.AboutActivity;
import com.velnotia.jjdt.ui.activity.OpinionActivity;
import com.velnotia.jjdt.ui.activity.PayVipActivity;
import com.velnotia.jjdt.ui.activity.PrivacyPolicyActivity;
import com.velnotia.jjdt.ui.activity.ShareActivity;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.constants.FeatureEnum;

import dialog.ConfirmDialog;
import dialog.LogoutDialog;
import dialog.LoginDialog;

public class MeFragment extends BaseFragment<FragmentMeBinding> implements View.OnClickListener {

  @Override
  public void initListeners() {
    super.initListeners();
    bindClickListeners();
  }

  @Override
  public boolean needsLifecycleHelper() {
    return true;
  }

  @Override
  public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return R.layout.fragment_me;
  }


  /**
   * Every view bound here needs a matching case in onClick, or the click does nothing.
   */
  private void bindClickListeners() {
    binding.llOption.setOnClickListener(this);
    binding.llAgreement.setOnClickListener(this);
    binding.llPrivacy.setOnClickListener(this);
    binding.llShare.setOnClickListener(this);
    binding.llAbout.setOnClickListener(this);
    binding.llExit.setOnClickListener(this);
    binding.llLogout.setOnClickListener(this);
    binding.ivBuyVip.setOnClickListener(this);
    binding.llHeadContainer.setOnClickListener(this);
  }

  private void refreshUserInfo() {
    // Logged out: the name shows "未登录", the header is tappable, and the exit rows and badge are
    // hidden. Logged in: the header is disabled, so it can't reopen the login dialog.
    binding.tvName.setText(CacheUtils.isLogin() ? CacheUtils.getLoginData().getUserName() : "未登录");
    // The VIP icon needs both isNeedPay and canUse(MAP_VR) to be true. Otherwise the normal icon
    // is shown.
    binding.tvVipType.setImageResource(CacheUtils.isNeedPay() && CacheUtils.canUse(FeatureEnum.MAP_VR)
        ? R.mipmap.ic_vip_user
        : R.mipmap.ic_normal_user);
    binding.llHeadContainer.setEnabled(!CacheUtils.isLogin());
    binding.llExitContainer.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
    binding.ivBuyVip.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);
    binding.tvVipType.setVisibility(!CacheUtils.isLogin() ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onResume() {
    super.onResume();
    // lifecycleHelper is not null here because needsLifecycleHelper returns true.
    lifecycleHelper.showBanner(binding.adLinearLayout, getActivity());
    refreshUserInfo();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.llOption:
        startActivity(new Intent(context, OpinionActivity.class));
        break;
      case R.id.llShare:
        startActivity(new Intent(context, ShareActivity.class));
        break;
      case R.id.llAbout:
        startActivity(new Intent(context, AboutActivity.class));
        break;
      case R.id.llExit:
        new ConfirmDialog(context)
            .setMessage("是否退出登录状态？")
            .setOnButtonClickListener(new ConfirmDialog.ConfirmListener() {
              @Override
              public void onConfirm() {
                Toast.makeText(context, "已退出登录状态", Toast.LENGTH_SHORT).show();
                CacheUtils.exitLogin();
                refreshUserInfo();
              }

              @Override
              public void onCancel() {

              }
            })
            .show();
        break;
      case R.id.llHeadContainer:
        // The header is already disabled when logged in. This check also guards against a click
        // that arrives anyway.
        if (!CacheUtils.isLogin()) {
          new LoginDialog(context)
              .setLoginListener(() -> onLoginSuccess())
              .show();
        }
        break;
      case R.id.llLogout:
        new ConfirmDialog(context)
            .setMessage("是否确定注销该账号？\n注销后将会清除该账号所有数据！")
            .setOnButtonClickListener(new ConfirmDialog.ConfirmListener() {
              @Override
              public void onConfirm() {
                // Deletion takes two steps: this confirmation, then LogoutDialog. The page
                // refreshes only when LogoutDialog reports success.
                new LogoutDialog(context)
                    .setLogoutListener(() -> showLogoutSuccess()).show();
              }

              @Override
              public void onCancel() {

              }

              private void showLogoutSuccess() {
                Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
                refreshUserInfo();
              }
            })
            .show();
        break;
      case R.id.ivBuyVip:
        // After logging in from here, the user has to tap again to reach PayVipActivity, because
        // the login listener only refreshes the page.
        if (!CacheUtils.isLogin()) {
          Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
          new LoginDialog(context).setLoginListener(() -> refreshUserInfo()).show();
          return;
        }
        startActivity(new Intent(context, PayVipActivity.class));
        break;
      case R.id.ll_privacy:
        // 1 and 2 pick which document PrivacyPolicyActivity shows, user agreement versus privacy
        // policy.
        PrivacyPolicyActivity.start(context, 2);
        break;
      case R.id.ll_agreement:
        PrivacyPolicyActivity.start(context, 1);
        break;
      default:
        break;
    }
  }

  private void onLoginSuccess() {
    Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
    refreshUserInfo();
  }

}
