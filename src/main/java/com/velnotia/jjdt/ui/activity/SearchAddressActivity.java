/*
 * Searches points of interest by keyword in either domestic or overseas mode and shows the hits in
 * a paged list with pull-to-refresh and load-more. Typing (domestic mode only), the keyboard
 * action (overseas mode only), the search button, refresh and load-more all end in search, which
 * sends the keyword, current city, page index and page size through PoiSearcher. The reply arrives
 * as an EventBus event on the main thread in processStreetViewListData, which replaces or appends
 * list items. The isSearching, searchAgain and pageIndex fields are shared by these paths and keep
 * at most one request in flight. The activity registers with EventBus in initView and unregisters
 * in onDestroy.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.MyApplication;
import com.velnotia.jjdt.bean.PoiBean;
import com.velnotia.jjdt.databinding.ActivitySearchAddressBinding;
import com.velnotia.jjdt.event.StreetMessageEvent;
import com.velnotia.jjdt.ui.adapter.SearchResultListAdapter;
import com.velnotia.net.net.DataResponse;
import com.velnotia.net.net.util.PublicUtil;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.search.PoiSearcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAddressActivity extends BaseActivity<ActivitySearchAddressBinding> implements View.OnClickListener, SearchResultListAdapter.OnPoiClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Set when a request is sent and cleared only in the reply handler; while it is set, a new
     * search is dropped or deferred instead of sent.
     */
    private boolean isSearching;
    /** Set when a fresh search was dropped while another was in flight; the reply sends it again. */
    private boolean searchAgain;
    /**
     * False means domestic mode. The change icon flips it, and it decides whether typing itself
     * starts a search.
     */
    private boolean searchOverseas = false;
    private SearchResultListAdapter resultAdapter;
    /**
     * pageIndex is the zero-based page requested next. pageSize is sent with each request and also
     * decides whether a returned page was full enough to allow load-more.
     */
    private int pageIndex = 0, pageSize = 20;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search_address;
    }

    @Override
    public void initView() {
        super.initView();
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initRecyclerView();
    }

    @Override
    public boolean needsHelper() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.showBanner(binding.adLayout, this);
    }

    private void initRecyclerView() {
        binding.backIcon.setOnClickListener(this);
        binding.changeIcon.setOnClickListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultListAdapter(this);
        binding.resultList.setAdapter(resultAdapter);
        binding.resultList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        initSearchInput();
    }

    private void initSearchInput() {
        binding.clearIcon.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while there is text.
                binding.clearIcon.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                // The tip is reset on empty text; the search(false) call below then returns early
                // because the keyword is blank.
                if (editable.length() == 0) binding.searchTipsText.setText("还未输入地址信息");

                // domestic search follows typing; overseas search waits for the keyboard action
                if (!searchOverseas) search(false);
            }
        });

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event can be null for plain IME actions, so it is checked before reading the
                // key code. Returning true consumes both DONE and Enter.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PublicUtil.closeKeyboard(binding.searchInput, SearchAddressActivity.this);

                    if (searchOverseas) search(false);

                    return true;
                }

                return false;
            }
        });
    }

    /**
     * more is true only for load-more, where onLoadMore has already advanced pageIndex; false
     * restarts from page 0. Example: from page 0, a load-more sets pageIndex to 1; if a search is
     * in flight it is dropped and pageIndex returns to 0, so the next load-more asks for page 1
     * again.
     */
    private void search(boolean more) {
        if (!more) pageIndex = 0;

        String keyword = binding.searchInput.getText().toString();
        // Whitespace-only keywords are ignored: a load-more steps its page back, and any refresh or
        // load-more in progress is finished.
        if (TextUtils.isEmpty(keyword.trim())) {
            if (more) pageIndex--;
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            return;
        }

        // Drops a request while one is in flight: a dropped load-more steps its page back, and a
        // dropped fresh search (fast typing in domestic mode) is sent again, with the text typed by
        // then, once the reply comes.
        if (isSearching) {
            if (more) {
                pageIndex--;
                binding.refreshLayout.finishLoadMore();
            } else searchAgain = true;
            return;
        }
        isSearching = true;

        showLoadingProgress();

        // The handler below subscribes to this event type, and its pageIndex checks rely on
        // pageIndex not changing while the request is in flight.
        PoiSearcher.searchPoi(searchOverseas, keyword, MyApplication.currentLocation.getCity(), pageIndex, pageSize, new StreetMessageEvent.SearchDomesticListMessageEvent());
    }

    /**
     * Runs on the main thread. isSearching is cleared before the searchAgain check so the resend
     * is not dropped. When a resend is pending, this reply is ignored, whether it succeeded or
     * failed, and a page-0 search with the current text goes out instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processStreetViewListData(StreetMessageEvent.SearchDomesticListMessageEvent event) {
        dismissProgressDialog();
        isSearching = false;
        if (searchAgain) {
            searchAgain = false;
            search(false);
            return;
        }

        if (event.success) {
            DataResponse<List<PoiBean>> response = event.response;
            List<PoiBean> poiList = response.getData();

            // An empty first page hides the list; an empty load-more keeps the earlier pages.
            if (poiList == null || poiList.isEmpty()) {
                // Only an empty first page hides the list; an empty later page leaves the items
                // already shown.
                if (pageIndex == 0) {
                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.searchTipsText.setText("没有检索到信息");
                }
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                Toast.makeText(SearchAddressActivity.this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
                return;
            }

            // Page 0 replaces the adapter's items; later pages are appended.
            if (pageIndex == 0) {
                resultAdapter.setPoiList(poiList);
                binding.refreshLayout.finishRefresh();
            } else {
                resultAdapter.appendPoiList(poiList);
                binding.refreshLayout.finishLoadMore();
            }

            binding.searchTipsText.setText("检索到以下信息");
            binding.refreshLayout.setVisibility(View.VISIBLE);
            // Example: a full page of 20 items keeps load-more enabled, while 19 items turns it
            // off because no further page is expected.
            binding.refreshLayout.setEnableLoadMore(poiList.size() >= pageSize);
        } else {
            // On failure both refresh and load-more are finished so neither spinner keeps running,
            // and a failed load-more steps its page back.
            if (pageIndex > 0) pageIndex--;
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            Toast.makeText(SearchAddressActivity.this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                String keyword = binding.searchInput.getText().toString();
                // Only an empty string is rejected here; whitespace passes and is dropped inside
                // search. The button searches in both modes.
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                PublicUtil.closeKeyboard(binding.searchInput, binding.searchInput.getContext());
                search(false);
                break;
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, which resets the tip and hides the
                // clear icon.
                binding.searchInput.setText("");
                break;
            case R.id.tvChange:
                // Switching mode does not rerun the search; the icon shows the mode now in use.
                searchOverseas = !searchOverseas;
                binding.changeIcon.setImageResource(searchOverseas ? R.mipmap.ic_search_guowai : R.mipmap.ic_search_guonei);
                break;
            case R.id.ivBack:
                PublicUtil.closeKeyboard(binding.searchInput, binding.searchInput.getContext());
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies from reaching the finished activity.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPoiClick(PoiBean poiBean) {
        PoiDetailActivity.start(this, poiBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the call; search steps it back if the request is dropped.
        pageIndex += 1;
        search(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts at page 0; search(false) would also reset it.
        pageIndex = 0;
        search(false);
    }
}
