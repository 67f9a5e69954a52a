/*
 * Shows scenic spots in a two-column grid with pull-to-refresh and load-more paging.
 * loadScenicList builds a search request from the arguments read in initListeners and the current
 * page, and hands it to ScenicSpotSearcher with one of two event types picked by the international
 * flag. The reply comes back on the main thread through the EventBus subscriber for that type,
 * which clears the loading flag and either replaces or extends the shared list. pageIndex, loading
 * and scenicList are shared by the paging callbacks and the two subscribers.
 */
package com.velnotia.jjdt.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.databinding.FragmentScenicListBinding;
import com.velnotia.jjdt.event.StreetMessageEvent;
import com.velnotia.jjdt.ui.activity.ScenicWebViewActivity;
import com.velnotia.jjdt.ui.adapter.PanoramaListAdapter;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.PagedList;
import com.velnotia.net.net.common.dto.SearchScenicSpotDto;
import com.velnotia.net.net.common.vo.ScenicSpotVO;
import com.velnotia.net.net.constants.FeatureEnum;

import java.util.ArrayList;
import java.util.List;

import app.search.ScenicSpotSearcher;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenicListFragment extends BaseFragment<FragmentScenicListBinding> implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    private PanoramaListAdapter adapter;
    /**
     * Zero-based page to request. Refresh resets it to 0 and load-more adds one, and a reply for
     * page 0 replaces the list while any later page is appended.
     */
    private int pageIndex = 0;
    /**
     * Set just before a request is sent and cleared only by the subscriber whose event type
     * matches the international flag. While it is true, further loads are skipped.
     */
    private boolean loading;
    /**
     * Picks which event type the request carries, and each subscriber returns early unless this
     * flag matches its type.
     */
    private boolean international = false;
    private String searchTag;
    /**
     * Added to the request only when it is greater than zero, so the default of 0 sends no country
     * filter.
     */
    private long countryId;
    private boolean hometown = false;
    /**
     * Holds the spots from every page loaded since the last first-page reply, and is passed whole
     * to the adapter after each change.
     */
    private List<ScenicSpotVO> scenicList = new ArrayList<>();

    public static ScenicListFragment newInstance(boolean international, String tag, boolean hometown) {
        return buildInstance(international, tag, hometown);
    }

    /**
     * The three keys written here must match the ones read back in initListeners.
     */
    public static ScenicListFragment buildInstance(boolean international, String tag, boolean hometown) {
        ScenicListFragment fragment = new ScenicListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInternational", international);
        args.putString("searchTag", tag);
        args.putBoolean("isHometown", hometown);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_scenic_list;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // With no arguments the fields keep their defaults: not international, not hometown and a
        // null tag. Bundle.getString with a default also returns "baidu" when the stored tag is
        // null, so buildInstance(false, null, false) searches with the tag "baidu".
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.international = arguments.getBoolean("isInternational", false);
            this.hometown = arguments.getBoolean("isHometown", false);
            this.searchTag = arguments.getString("searchTag", "baidu");
        }
        // The views must be set up before the first load, because the subscribers use the adapter
        // and the refresh layout.
        initViews();
        loadScenicList();
    }

    private void initViews() {
        adapter = new PanoramaListAdapter(getActivity()).setItemClickListener(this::onScenicClick);
        binding.recyclerview.setAdapter(adapter);
        binding.recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // The layout does not start load-more by itself when the list end is reached, so each next
        // page waits for the user's pull.
        binding.refreshLayout.setEnableAutoLoadMore(false);
    }

    private void onScenicClick(ScenicSpotVO vo) {
        // VIP spots need a paid VR feature
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            // The spot is not opened, and the base class's wait dialog is shown instead.
            showWaitDialogDefault();
            return;
        }
        ScenicWebViewActivity.start(context, vo);
    }

    private void loadScenicList() {
        // A call made while loading returns without a request.
        if (loading) return;
        // The flag is raised before the request is built so a second call during this one is
        // refused.
        loading = true;
        showLoadingDialog();
        SearchScenicSpotDto searchDto = new SearchScenicSpotDto();
        searchDto.setInternational(international);
        searchDto.setUserUpload(hometown);
        searchDto.setKeyword("");
        searchDto.setTag(searchTag);
        searchDto.setPageIndex(pageIndex);
        if (countryId > 0) {
            searchDto.setCountryId(countryId);
        }
        // Each request names its own event type, so only the subscriber for the same mode handles
        // the reply.
        if (international) {
            ScenicSpotSearcher.searchScenicSpots( searchDto, new StreetMessageEvent.StreetViewListMessageEvent());
        } else {
            ScenicSpotSearcher.searchScenicSpots( searchDto, new StreetMessageEvent.StreetViewListMessageEvent2());
        }
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public boolean needsLifecycleHelper() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.showBanner(binding.adLinearLayout, getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetViewListMessageEvent data) {
        // Replies of this type are for the international list, so a fragment in the other mode
        // ignores them and leaves its own loading flag as it is.
        if(!international) {
            return;
        }
        Log.e("ScenicListFragment","StreetViewListMessageEvent");
        // The dialog is dismissed and the flag cleared before the null check, so even a null event
        // ends the pending load.
        dismissProgressDialog();
        loading = false;
        if (null != data) {
            PagedList<ScenicSpotVO> pagedList = (PagedList<ScenicSpotVO>) data.response.getData();
            if (pagedList != null && pagedList.getContent() != null) {
                List<ScenicSpotVO> spots = pagedList.getContent();
                // For a first-page reply the old items are dropped first, so a refresh never keeps
                // stale rows.
                if (pageIndex == 0) {
                    scenicList.clear();
                    adapter.setScenicSpots(scenicList);
                }
                if (spots != null && !spots.isEmpty()) {
                    scenicList.addAll(spots);
                    adapter.setScenicSpots(scenicList);
                    // A full page of 20 or more keeps load-more on. A page of 12 turns it off and
                    // is treated as the last one.
                    binding.refreshLayout.setEnableLoadMore(spots.size() >= 20);
                }
            }
            // Both finish calls run even when the page was empty. An empty later page leaves the
            // list and the load-more state as they were; an empty first page empties the list.
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetViewListMessageEvent2 data) {
        if(international) {
            return;
        }
        Log.e("ScenicListFragment","StreetViewListMessageEvent2");
        dismissProgressDialog();
        loading = false;
        if (null != data) {
            PagedList<ScenicSpotVO> pagedList = (PagedList<ScenicSpotVO>) data.response.getData();
            if (pagedList != null && pagedList.getContent() != null) {
                List<ScenicSpotVO> spots = pagedList.getContent();
                if (pageIndex == 0) {
                    scenicList.clear();
                    adapter.setScenicSpots(scenicList);
                }
                if (spots != null && !spots.isEmpty()) {
                    scenicList.addAll(spots);
                    adapter.setScenicSpots(scenicList);
                    binding.refreshLayout.setEnableLoadMore(spots.size() >= 20);
                }
            }
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
        }
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page. If a request is still running, the index stays and no request
        // is sent.
        if (!loading) pageIndex++;
        loadScenicList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 0 makes the next reply replace the list instead of appending to it.
        pageIndex = 0;
        loadScenicList();
    }
}
