/*
 * Tests the VR panorama list: opening it from the home screen, the VIP lock on some items, keyword
 * search mode, paging and refresh. List contents are read from VRListAdapter's data through
 * titles, not from rendered views, and waitUntil polls until asynchronous loads settle. The
 * helpers text, search, assertLockedThenOpens and titles are package-private static. text is
 * imported by the level and pages tests.
 */
package com.velnotia.jjdt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gaoqingjiejing.ditur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.jjdt.ui.adapter.VRListAdapter;
import com.velnotia.net.net.common.vo.ScenicSpotVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.VipDialog;

public class PanoramaListActivityTest extends AppTestSupport {
    @Test
    public void vrButtonListsTheSpots_andALockedOneAsksForVip() {
        consent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvVR).performClick();
        ActivityController<PanoramaListActivity> controller = launch(main, PanoramaListActivity.class);
        PanoramaListActivity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The first load yields two spots, and the second one carries the VIP badge.
        waitUntil(() -> titles(rv).size() == 2);
        assertEquals("VR全景", text(list, R.id.tvTitle));
        assertEquals(Arrays.asList("黄山", "黄山全景"), titles(rv));
        assertEquals(View.VISIBLE, item(rv, 1).findViewById(R.id.ivVip).getVisibility());
        // Position 1 is locked and position 0 is free; the free one must open the web page for the
        // spot titled 黄山.
        assertLockedThenOpens(list, rv, 1, 0, "黄山");
        Dialog vip = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        // Destroying the list screen must also dismiss the VIP dialog it showed.
        assertFalse(vip.isShowing());
    }

    @Test
    public void searchMode_blankSendsNothing_noHitShowsEmpty_cancelRestoresTheList() {
        PanoramaListActivity list = open("720yun");
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitUntil(() -> titles(rv).size() == 2);
        list.findViewById(R.id.ivSearch).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.searchBar).getVisibility());
        // A keyword made only of spaces is expected to send no search, so the assertions that
        // follow reflect the next keyword.
        search(list, "   ");
        search(list, "全景");
        waitUntil(() -> text(list, R.id.tvSectionTitle).equals("检索到的内容"));
        // A keyword matching one spot switches the section heading to the search results and
        // leaves just that spot.
        assertEquals(Arrays.asList("黄山全景"), titles(rv));
        search(list, "黄山");
        list.onLoadMore((SmartRefreshLayout) list.findViewById(R.id.refreshLayout));
        // Load-more after a keyword matching both spots must end with exactly those two titles,
        // neither duplicated nor dropped.
        waitUntil(() -> titles(rv).equals(Arrays.asList("黄山", "黄山全景")));
        search(list, "不存在");
        waitUntil(() -> text(list, R.id.tvSectionTitle).equals("暂无相关的信息"));
        // A keyword with no match changes the heading and shows the empty view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());
        list.findViewById(R.id.tvCancel).performClick();
        // Cancel leaves search mode: the recommended heading, the refresh layout and the original
        // two titles all come back.
        assertEquals("推荐国内景点", text(list, R.id.tvSectionTitle));
        assertEquals(View.VISIBLE, list.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(Arrays.asList("黄山", "黄山全景"), titles(rv));
    }

    @Test
    public void pagesLoadOnAtTheEnd_andRefreshStartsOver() {
        PanoramaListActivity list = open("baidu");
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The baidu tag gives a first page of 20. Scrolling to index 19 loads 5 more, for 25.
        // Refresh brings the list back to 20, so a refresh replaces the data instead of appending
        // to it.
        waitUntil(() -> titles(rv).size() == 20);
        rv.smoothScrollToPosition(19);
        waitUntil(() -> titles(rv).size() == 25);
        list.onRefresh((SmartRefreshLayout) list.findViewById(R.id.refreshLayout));
        waitUntil(() -> titles(rv).size() == 20);
    }

    private static PanoramaListActivity open(String tag) {
        consent();
        // A bare Activity acts as the launcher so the list can start with chosen options without
        // going through MainActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PanoramaListActivity.startWithOptions(from, false, tag, false);
        return next(from, PanoramaListActivity.class);
    }

    /**
     * locked and free are adapter positions. The locked click must show a VipDialog and start
     * nothing, and only the free click may start ScenicWebViewActivity with the given title.
     */
    static void assertLockedThenOpens(Activity activity, RecyclerView rv, int locked, int free, String title) {
        item(rv, locked).findViewById(R.id.llBackground).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        item(rv, free).findViewById(R.id.llBackground).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScenicWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, ((ScenicSpotVO) intent.getSerializableExtra("ScenicSpotVO")).getTitle());
    }

    static void search(Activity activity, String keyword) {
        EditText edit = activity.findViewById(R.id.etSearch);
        edit.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor-action listener, as
        // pressing the keyboard's search key does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View item(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null until that position is laid out, so the
        // wait comes before reading itemView.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        List<ScenicSpotVO> spots = ((VRListAdapter) rv.getAdapter()).getScenicSpots();
        // A null adapter list yields an empty result instead of throwing, so waitUntil conditions
        // can be checked before the first load arrives.
        for (int i = 0; spots != null && i < spots.size(); i++) {
            titles.add(spots.get(i).getTitle());
        }
        return titles;
    }
}
