/*
 * A two-page scenic-spot browser. A ViewPager holds a domestic ScenicListFragment ("baidu") at
 * index 0 and a global one ("google") at index 1. switchRegion is the one place that keeps tab
 * selection, tab order, colors, title and pager page in step. It runs at setup, on tab clicks and
 * on page swipes. The search button opens SearchStreetActivity with arguments taken from the
 * current page.
 */
package com.velnotia.jjdt.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.databinding.FragmentScenicBinding;
import com.velnotia.jjdt.ui.activity.SearchStreetActivity;

import java.util.ArrayList;
import java.util.List;

public class ScenicFragment extends BaseFragment<FragmentScenicBinding> implements View.OnClickListener {

  private ScenicListFragment baiduFragment, googleFragment;
  /**
   * The list order sets the pager positions: baidu at 0, google at 1.
   */
  private List<Fragment> fragments;


  @Override
  public void initListeners() {
    super.initListeners();
    setupViews();
  }

  @Override
  public boolean needsLifecycleHelper() {
    return true;
  }

  @Override
  public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return R.layout.fragment_scenic;
  }

  @Override
  public void onResume() {
    super.onResume();
    lifecycleHelper.showBanner(binding.adLinearLayout, getActivity());
  }


  private void setupViews() {
    binding.ivSearch.setOnClickListener(this);
    binding.tvGuonei.setOnClickListener(this);
    binding.tvWorld.setOnClickListener(this);
    setupViewPager();
    switchRegion(false); // Default to 国内景点
  }

  private void setupViewPager() {
    baiduFragment = ScenicListFragment.newInstance(false, "baidu", false);
    googleFragment = ScenicListFragment.newInstance(true, "google", false);
    fragments = new ArrayList<>();
    fragments.add(baiduFragment);
    fragments.add(googleFragment);
    // The child fragment manager ties the pages to this fragment. This behavior resumes only the
    // visible page and keeps the other one no further than started.
    binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      @NonNull
      @Override
      public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for that position yet,
        // so these prebuilt instances are what it adds.
        return fragments.get(position);
      }

      @Override
      public int getCount() {
        return fragments.size();
      }
    });
    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // A swipe to page 1 calls switchRegion(true), and a swipe to page 0 calls
        // switchRegion(false), so the tabs follow the pager.
        switchRegion(position == 1);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void switchRegion(boolean isInternational) {
    // 重置标签顺序和样式
    if (isInternational) {
      // 显示“国内景点 | 全球景点”，保持“国内景点”在左
      binding.tvGuonei.setSelected(false);
      binding.tvWorld.setSelected(true);
      // Both branches rebuild the container so the selected tab is always added last.
      binding.titleContainer.removeAllViews();
      binding.titleContainer.addView(binding.tvGuonei);
      binding.titleContainer.addView(binding.tvWorld);
    } else {
      binding.tvGuonei.setSelected(true);
      binding.tvWorld.setSelected(false);
      binding.titleContainer.removeAllViews();
      binding.titleContainer.addView(binding.tvWorld);
      binding.titleContainer.addView(binding.tvGuonei);
    }

    // 更新标题文字
    binding.tvTitle.setText(isInternational ? "全球景点" : "国内景点");

    // 重置标签颜色
    binding.tvGuonei.setTextColor(binding.tvGuonei.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.blue));
    // Both color lines read isSelected, so they must stay after the selection calls above:
    // selected is white, unselected is blue.
    binding.tvWorld.setTextColor(binding.tvWorld.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.blue));

    // 设置ViewPager到相应页面
    binding.viewPager.setCurrentItem(isInternational ? 1 : 0);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_search:
        // Page 1 passes (true, "google") and page 0 passes (false, "baidu"), the same values the
        // two pages were built with.
        SearchStreetActivity.start(context, binding.viewPager.getCurrentItem() == 1, binding.viewPager.getCurrentItem() == 1 ? "google" : "baidu");
        break;
      case R.id.tvGuonei:
        switchRegion(false);
        break;
      case R.id.tvWorld:
        switchRegion(true);
        break;
    }
  }
}
