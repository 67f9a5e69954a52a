/*
 * Covers the scenic spot search screen reached two ways. From the map tab's search icon it
 * searches domestic spots. Through start with true and "google", a keyword matches only world
 * spots. The search, titles, text and assertLockedThenOpens helpers come from
 * PanoramaListActivityTest, so both screens are checked the same way.
 */
package com.velnotia.jjdt.ui.activity;

import static com.velnotia.jjdt.ui.activity.PanoramaListActivityTest.assertLockedThenOpens;
import static com.velnotia.jjdt.ui.activity.PanoramaListActivityTest.search;
import static com.velnotia.jjdt.ui.activity.PanoramaListActivityTest.text;
import static com.velnotia.jjdt.ui.activity.PanoramaListActivityTest.titles;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gaoqingjiejing.ditur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnotia.jjdt.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class SearchStreetActivityTest extends AppTestSupport {
    @Test
    public void scenicSearchIconFindsSpotsByKeyword_andLockedOnesAskForVip() {
        consent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_map).performClick();
        // The search icon is part of the map tab's content, which exists only after the tab switch
        // settles, so the test waits for it instead of clicking at once.
        waitUntil(() -> main.findViewById(R.id.iv_search) != null);
        main.findViewById(R.id.iv_search).performClick();
        SearchStreetActivity search = next(main, SearchStreetActivity.class);
        assertEquals("搜索国内景点", ((EditText) search.findViewById(R.id.etSearch)).getHint().toString());
        RecyclerView rv = search.findViewById(R.id.hometownRecyclerview);
        search(search, "山");
        waitUntil(() -> titles(rv).size() == 3);
        assertEquals(Arrays.asList("寒山寺", "中山陵", "泰山"), titles(rv));
        assertEquals("检索到以下信息", text(search, R.id.tvSearchTips));
        assertLockedThenOpens(search, rv, 2, 0, "寒山寺");
        search(search, "泰山");
        // Load-more after narrowing the keyword to 泰山 must leave that single spot, not the three
        // earlier hits.
        search.onLoadMore((SmartRefreshLayout) search.findViewById(R.id.hometownRefreshLayout));
        waitUntil(() -> titles(rv).equals(Arrays.asList("泰山")));
    }

    @Test
    public void worldSearchKeepsToWorldSpots_noHitShowsEmpty_clearResetsTheTips() {
        consent();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchStreetActivity.start(from, true, "google");
        SearchStreetActivity search = next(from, SearchStreetActivity.class);
        RecyclerView rv = search.findViewById(R.id.hometownRecyclerview);
        search(search, "山");
        waitUntil(() -> titles(rv).size() == 1);
        assertEquals(Arrays.asList("富士山"), titles(rv));
        // A keyword with no hits switches the tips to the no-result text and shows llEmpty.
        search(search, "不存在");
        waitUntil(() -> text(search, R.id.tvSearchTips).equals("没有检索到信息"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.llEmpty).getVisibility());
        // iv_clear brings the tips back to the nothing-typed message.
        search.findViewById(R.id.iv_clear).performClick();
        assertEquals("还未输入信息", text(search, R.id.tvSearchTips));
    }
}
