/*
 * Searches scenic spots by keyword, with the international scope and a tag taken from the
 * launching intent, and shows results in a two-column grid with refresh and load-more. The
 * keyboard search action, the search button, refresh and load-more all call search, which packs
 * the keyword, scope, tag and page index into a SearchScenicSpotDto for ScenicSpotSearcher. The
 * reply arrives on the main thread as a SearchHometownListMessageEvent and replaces or appends
 * grid items. The isSearching and pageIndex fields are shared by these paths. Tapping a spot opens
 * ScenicWebViewActivity unless a paid-feature check blocks it.
 */
package com.velnotia.jjdt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.databinding.ActivitySearchStreetBinding;
import com.velnotia.jjdt.event.StreetMessageEvent;
import com.velnotia.jjdt.ui.adapter.VRListAdapter;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.DataResponse;
import com.velnotia.net.net.PagedList;
import com.velnotia.net.net.common.dto.SearchScenicSpotDto;
import com.velnotia.net.net.common.vo.ScenicSpotVO;
import com.velnotia.net.net.constants.FeatureEnum;
import com.velnotia.net.net.util.PublicUtil;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.search.ScenicSpotSearcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VR 景点搜索界面
 */
public class SearchStreetActivity extends BaseActivity<ActivitySearchStreetBinding> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Set when a request is sent and cleared in getStreetListEvent; while set, new searches are
     * dropped.
     */
    private boolean isSearching;
    private VRListAdapter vrAdapter;
    /**
     * Zero-based page index. No page size is sent; the reply handler treats 20 items as a full
     * page.
     */
    private int pageIndex = 0;
    private boolean searchOverseas;
    /**
     * Read from the intent and passed unchanged into each request; null when the extra was not
     * given.
     */
    private String searchTag;

    public static void start(Context context, boolean isSearchInternational, String searchTag) {
        Intent intent = new Intent(context, SearchStreetActivity.class);
        // These extra keys must match the ones read in initView.
        intent.putExtra("isSearchInternational", isSearchInternational);
        intent.putExtra("searchTag", searchTag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search_street;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            // The scope defaults to domestic when the extra is absent.
            searchOverseas = getIntent().getBooleanExtra("isSearchInternational", false);
            searchTag = getIntent().getStringExtra("searchTag");
        }

        binding.etSearch.setHint(searchOverseas ? "搜索全球景点" : "搜索国内景点");

        initRecyclerView();
    }

    @Override
    public boolean needsHelper() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.showBanner(binding.adLinearLayout, this);
    }

    private void initRecyclerView() {
        binding.ivBack.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);

        // Load-more starts enabled. The reply handler turns it off once a page comes back short.
        binding.hometownRefreshLayout.setEnableLoadMore(true);
        binding.hometownRefreshLayout.setEnableAutoLoadMore(true);
        binding.hometownRefreshLayout.setOnLoadMoreListener(this);
        binding.hometownRefreshLayout.setOnRefreshListener(this);
        binding.hometownRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        vrAdapter = new VRListAdapter(this).setItemClickListener(vr -> openScenicSpot(vr));
        binding.hometownRecyclerview.setAdapter(vrAdapter);
        initSearchInput();
    }

    private void openScenicSpot(ScenicSpotVO vr) {
        // A spot is blocked only when all three hold: it is VIP, payment is needed, and MAP_VR
        // cannot be used. In that case showLoading is called and nothing opens.
        if (vr.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            this.showLoading();
            return;
        }
        ScenicWebViewActivity.start(SearchStreetActivity.this, vr);
    }

    private void initSearchInput() {
        binding.ivClear.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the address search, typing does not search; only the keyboard action or
                // the button does.
                if (editable.length() == 0) binding.tvSearchTips.setText("还未输入信息");
                binding.ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Done and the Enter key all start a page-0 search; the null check covers
                // IME actions that arrive without a key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    PublicUtil.closeKeyboard(binding.etSearch, SearchStreetActivity.this);
                    search(false);

                    return true;
                }

                return false;
            }
        });
    }

    /**
     * 搜索接口
     */
    private void search(boolean isMore) {
        // isMore is true only from onLoadMore, which has already advanced pageIndex; otherwise the
        // search restarts at page 0.
        if (!isMore) pageIndex = 0;

        String keyword = binding.etSearch.getText().toString();
        // Blank or whitespace-only text sends nothing, but both spinners are finished so neither
        // keeps running.
        if (TextUtils.isEmpty(keyword.trim())) {
            binding.hometownRefreshLayout.finishLoadMore();
            binding.hometownRefreshLayout.finishRefresh();
            return;
        }

        // A refresh or load-more arriving mid-search is dropped, a load-more stepping its page back;
        // the reply in flight finishes both spinners.
        if (isSearching) {
            if (isMore) pageIndex--;
            return;
        }
        isSearching = true;

        showLoadingProgress();

        // Each request asks for non-user-uploaded spots only, with the scope, tag and page taken
        // from the current state.
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setInternational(searchOverseas);
        searchScenicSpotDto.setUserUpload(false);
        searchScenicSpotDto.setKeyword(keyword);
        searchScenicSpotDto.setTag(searchTag);
        searchScenicSpotDto.setPageIndex(pageIndex);
        ScenicSpotSearcher.searchScenicSpots(searchScenicSpotDto, new StreetMessageEvent.SearchHometownListMessageEvent());
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Runs on the main thread. When the data or its content is null, the adapter and tip are left
     * as they were. Both spinners are always finished afterward.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.SearchHometownListMessageEvent event) {
        dismissProgressDialog();
        isSearching = false;

        if (event != null) {
            DataResponse<PagedList<ScenicSpotVO>> response = event.response;
            PagedList<ScenicSpotVO> paged = response.getData();
            if (paged != null && paged.getContent() != null) {
                List<ScenicSpotVO> scenicList = paged.getContent();
                // Page 0 replaces the grid's items; later pages are appended.
                if (pageIndex == 0) vrAdapter.setScenicSpots(scenicList);
                else vrAdapter.appendScenicSpots(scenicList);

                // Example: 20 items keeps load-more on, while 12 turns it off.
                binding.hometownRefreshLayout.setEnableLoadMore(scenicList != null && scenicList.size() >= 20);

                if (null == scenicList || scenicList.isEmpty()) binding.tvSearchTips.setText("没有检索到信息");
                else binding.tvSearchTips.setText("检索到以下信息");
            }
        }

        binding.hometownRefreshLayout.finishLoadMore();
        binding.hometownRefreshLayout.finishRefresh();

        // Visibility depends on the adapter's total count, not on this page, so an empty later
        // page keeps the grid shown.
        binding.llEmpty.setVisibility(vrAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        binding.hometownLayout.setVisibility(vrAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                String keyword = binding.etSearch.getText().toString();
                // Only an empty string is rejected here; whitespace is dropped later inside
                // search.
                if (TextUtils.isEmpty(keyword)) return;

                PublicUtil.closeKeyboard(binding.etSearch, binding.etSearch.getContext());

                search(false);
                break;
            case R.id.iv_clear:
                binding.etSearch.setText("");
                break;
            case R.id.ivBack:
                PublicUtil.closeKeyboard(binding.etSearch, binding.etSearch.getContext());
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced first; search steps it back if a request is already in flight.
        pageIndex += 1;
        search(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        search(false);
    }
}
