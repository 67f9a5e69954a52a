/*
 * Shows a two-column grid of scenic spots that switches between a paged recommended list and a
 * paged keyword search. initView reads the launch extras, sets the titles, wires the list and
 * search box, then requests the first recommended page. Both kinds of request go through
 * ScenicSpotSearcher with a different event type, and the replies arrive in the two @Subscribe
 * handlers on the main thread. The search bar's visibility decides which mode pull-to-refresh and
 * load-more act on, and each mode keeps its own page index. Recommended spots accumulate in
 * streetSpots, so leaving search mode can restore them without a new request.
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
import com.velnotia.jjdt.databinding.ActivityPanoramaListBinding;
import com.velnotia.jjdt.event.StreetMessageEvent;
import com.velnotia.jjdt.ui.adapter.VRListAdapter;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.PagedList;
import com.velnotia.net.net.common.dto.SearchScenicSpotDto;
import com.velnotia.net.net.common.vo.ScenicSpotVO;
import com.velnotia.net.net.constants.FeatureEnum;
import com.velnotia.net.net.constants.SysConfigEnum;
import com.velnotia.net.net.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

import app.search.ScenicSpotSearcher;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PanoramaListActivity extends BaseActivity<ActivityPanoramaListBinding> implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {
    /**
     * Set while a search request is in flight and cleared by its reply; recommended-list requests
     * do not use it.
     */
    private boolean loading;
    private int streetPageIndex = 0;
    private int searchPageIndex = 0;
    private boolean international = false;
    private boolean hometown = false;
    /**
     * Whether the last non-empty recommended page was full; setSearchMode uses it to restore the
     * load-more state when search mode is left.
     */
    private boolean hasMore = true;
    /**
     * Read from the launch extras with a default of 0; only a positive value is sent as a filter,
     * and it also decides the international flag in loadStreetViews.
     */
    private long countryId;
    private VRListAdapter listAdapter;
    private String searchTag;
    /**
     * Every recommended page loaded so far, in order; a page-0 reply clears it before new items
     * are added.
     */
    private List<ScenicSpotVO> streetSpots = new ArrayList<>();

    /**
     * Opens the list with the international and hometown flags both false, filtered by the given
     * tag.
     */
    public static void start(Context context, String tag) {
        startWithOptions(context, false, tag, false);
    }

    /**
     * The extra keys must match those read in initView; no countryId extra is set here, so such a
     * launch reads 0.
     */
    public static void startWithOptions(Context context, boolean international, String tag, boolean hometown) {
        Intent intent = new Intent(context, PanoramaListActivity.class);
        intent.putExtra("isInternational", international);
        intent.putExtra("isHometown", hometown);
        intent.putExtra("searchTag", tag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_panorama_list;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            international = getIntent().getBooleanExtra("isInternational", false);
            hometown = getIntent().getBooleanExtra("isHometown", false);
            searchTag = getIntent().getStringExtra("searchTag");
            countryId = getIntent().getLongExtra("countryId", 0);
        }

        // Hometown takes precedence over the tag for the title, and the tag 720yun over the
        // international flag; the section title follows only the international flag.
        if (hometown) {
            binding.tvTitle.setText("家乡街景");
        } else if ("720yun".equals(searchTag)) {
            binding.tvTitle.setText("VR全景");
        } else {
            binding.tvTitle.setText(international ? "全球景点" : "国内景点");
        }
        binding.tvSectionTitle.setText(international ? "推荐全球景点" : "推荐国内景点");
        binding.ivSearch.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);

        initList();
        initSearch();
        loadStreetViews();
    }

    private void initList() {
        listAdapter = new VRListAdapter(this).setItemClickListener(vo -> openScenicSpot(vo));
        binding.recyclerView.setAdapter(listAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // With auto load-more off, the next page is only requested when the user pulls up, which
        // calls onLoadMore.
        binding.refreshLayout.setEnableAutoLoadMore(false);
    }

    private void openScenicSpot(ScenicSpotVO vo) {
        // A VIP spot is gated only when payment is needed and the MAP_VR feature cannot be used;
        // in that case showLoading is called and the page is not opened.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showLoading();
            return;
        }
        ScenicWebViewActivity.start(this, vo);
    }

    private void initSearch() {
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
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; emptying the box also resets the
                // section title to the not-yet-entered prompt.
                binding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0) binding.tvSectionTitle.setText("还未输入信息");
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Done and a hardware Enter key all run a fresh search; returning true
                // consumes the action, while any other action is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PublicUtil.closeKeyboard(binding.etSearch, PanoramaListActivity.this);
                    searchSpots(false);
                    return true;
                }
                return false;
            }
        });
    }

    private void searchSpots(boolean append) {
        // A new search restarts at page 0; an append keeps the index that onLoadMore already
        // advanced.
        if (!append) searchPageIndex = 0;

        String keyword = binding.etSearch.getText().toString();
        // Whitespace-only input sends nothing but still ends both refresh indicators so the
        // spinner does not stay on.
        if (TextUtils.isEmpty(keyword.trim())) {
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
            return;
        }

        // A request already in flight drops this call; a dropped load-more steps its page back.
        if (loading) {
            if (append) searchPageIndex--;
            return;
        }
        loading = true;
        showLoadingProgress();

        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setInternational(international);
        dto.setUserUpload(hometown);
        dto.setKeyword(keyword);
        dto.setTag(searchTag);
        dto.setPageIndex(searchPageIndex);
        // The reply is posted as a SearchHometownListMessageEvent and handled by
        // getSearchStreetListEvent.
        ScenicSpotSearcher.searchScenicSpots(dto, new StreetMessageEvent.SearchHometownListMessageEvent());
    }

    /**
     * Handles search replies. Page 0 replaces the list and later pages append, so searchPageIndex
     * must still hold the page that was requested when the reply arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchStreetListEvent(StreetMessageEvent.SearchHometownListMessageEvent event) {
        dismissProgressDialog();
        // Cleared before the mode check, so a reply that arrives after cancelling still unblocks
        // later searches.
        loading = false;
        // A reply that comes after search mode was left is not shown over the recommended list.
        if (binding.searchBar.getVisibility() == View.INVISIBLE) return;
        if (event != null) {
            PagedList<ScenicSpotVO> page = (PagedList<ScenicSpotVO>) event.response.getData();
            if (page != null && page.getContent() != null) {
                List<ScenicSpotVO> spots = page.getContent();
                if (searchPageIndex == 0) {
                    listAdapter.setScenicSpots(spots);
                } else {
                    listAdapter.appendScenicSpots(spots);
                }
                // A full page of 20 means more may follow: 20 results enable load-more, 13 disable
                // it.
                binding.refreshLayout.setEnableLoadMore(spots.size() >= 20);
            } else if (searchPageIndex == 0) {
                // A missing first page or content clears the list, so the empty view shows.
                listAdapter.setScenicSpots(null);
            }
        }
        // The section title, list and empty view all follow the adapter's item count after the
        // update.
        binding.tvSectionTitle.setText(listAdapter.getItemCount() > 0 ? "检索到的内容" : "暂无相关的信息");
        binding.refreshLayout.setVisibility(listAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.emptyView.setVisibility(listAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public boolean needsHelper() {
        return true;
    }

    private void loadStreetViews() {
        showLoadingProgress();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        // When countryId equals the MAPVR_CHINA_ID config value the request is sent as not
        // international whatever the launch flag says; otherwise the flag is used.
        dto.setInternational(countryId == CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID) ? false : international);
        dto.setUserUpload(hometown);
        // An empty keyword sets no search text; the tag, hometown flag and page index still apply.
        dto.setKeyword("");
        dto.setTag(searchTag);
        dto.setPageIndex(streetPageIndex);
        if (countryId > 0) dto.setCountryId(countryId);
        // The reply is posted as a StreetViewListMessageEvent and handled by getStreetListEvent.
        ScenicSpotSearcher.searchScenicSpots(dto, new StreetMessageEvent.StreetViewListMessageEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is shown into adContainer again on every resume.
        helper.showBanner(binding.adContainer, this);
    }

    /**
     * Handles recommended-list replies; a page-0 reply empties streetSpots first, and later pages
     * add to it before the whole list is handed to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetViewListMessageEvent event) {
        dismissProgressDialog();
        if (event != null) {
            PagedList<ScenicSpotVO> page = (PagedList<ScenicSpotVO>) event.response.getData();
            if (page != null && page.getContent() != null) {
                List<ScenicSpotVO> result = page.getContent();
                if (streetPageIndex == 0) {
                    streetSpots.clear();
                }
                // An empty or null page changes neither the adapter nor hasMore, so load-more
                // keeps its previous state.
                if (result != null && !result.isEmpty()) {
                    streetSpots.addAll(result);
                    listAdapter.setScenicSpots(streetSpots);
                    // Same 20-item rule as search: a full page leaves load-more on.
                    hasMore = result.size() >= 20;
                    binding.refreshLayout.setEnableLoadMore(hasMore);
                }
            }
            binding.refreshLayout.setVisibility(listAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.emptyView.setVisibility(listAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A hidden search bar means the recommended list is shown, otherwise the search results
        if (binding.searchBar.getVisibility() == View.INVISIBLE) {
            // The index is advanced before the request because loadStreetViews reads it when
            // building the dto.
            streetPageIndex++;
            loadStreetViews();
        } else {
            searchPageIndex++;
            searchSpots(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (binding.searchBar.getVisibility() == View.INVISIBLE) {
            // Refresh returns the active mode to its first page; the other mode's index is left as
            // it was.
            streetPageIndex = 0;
            loadStreetViews();
        } else {
            searchPageIndex = 0;
            searchSpots(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearch:
                setSearchMode(true);
                break;
            case R.id.tvCancel:
                setSearchMode(false);
                break;
            // Clearing the text fires the watcher, which hides this icon and resets the section
            // title.
            case R.id.iv_clear:
                binding.etSearch.setText("");
                break;
            case R.id.btn_search:
                PublicUtil.closeKeyboard(binding.etSearch, this);
                searchSpots(false);
                break;
        }
    }

    private void setSearchMode(boolean enable) {
        // This visibility is the mode flag read by onLoadMore, onRefresh and the search reply
        // handler.
        binding.searchBar.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        // Cleared first: clearing the text sets the search section title.
        binding.etSearch.setText("");
        binding.tvSectionTitle.setText(enable ? "还未输入信息" : (international ? "推荐全球景点" : "推荐国内景点"));
        binding.titleBar.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        // Entering search always enables load-more; leaving restores the recommended list's state
        // from hasMore.
        binding.refreshLayout.setEnableLoadMore(enable || hasMore);
        // The reference check restores the recommended list only when the adapter reports a
        // different list, such as search results.
        if (!enable && listAdapter.getScenicSpots() != streetSpots) {
            listAdapter.setScenicSpots(streetSpots);
            binding.refreshLayout.setVisibility(listAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.emptyView.setVisibility(listAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
