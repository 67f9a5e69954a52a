/*
 * Exercises the address search screen. Typed text fills the RecyclerView, a newer text wins over
 * an older one, and load-more follows the current text. After tvChange the results come through
 * the keyboard's done action, and tapping a row opens that place's detail screen.
 */
package com.velnotia.jjdt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gaoqingjiejing.ditur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnotia.jjdt.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchAddressActivityTest extends AppTestSupport {
    @Test
    public void typingSearchesAtHome_theLastTextTyped_theKeyboardActionAbroad_andLoadMoreKeepsTheList() {
        consent();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        EditText input = search.findViewById(R.id.etSearch);
        RecyclerView list = search.findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        input.setText("天安门");
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("检索到以下信息", ((TextView) search.findViewById(R.id.tvSearchTips)).getText().toString());
        // Two texts set in quick succession must leave only the results for the last one, so an
        // answer for the earlier text must not overwrite them.
        input.setText("天");
        input.setText("天安门广场");
        waitUntil(() -> names(list).equals(Arrays.asList("天安门广场")));
        // Load-more right after a new text shows only that text's result, not the earlier rows
        // with more appended.
        input.setText("故宫");
        search.onLoadMore(refresh);
        waitUntil(() -> names(list).equals(Arrays.asList("故宫博物院")));

        search.findViewById(R.id.tvChange).performClick();
        input.setText("不存在");
        // A load-more with no hits toasts, but keeps the refresh layout visible and the previous
        // rows in place.
        search.onLoadMore(refresh);
        waitUntil(() -> "没有搜索到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(Arrays.asList("故宫博物院"), names(list));
        input.setText("卢浮宫");
        // After tvChange, setting the text leaves no dialog showing; the rows for 卢浮宫 are awaited
        // only after the done action.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> names(list).equals(Arrays.asList("卢浮宫")));

        list.getChildAt(0).findViewById(R.id.rl_item).performClick();
        PoiDetailActivity detail = next(search, PoiDetailActivity.class);
        assertEquals("地点：卢浮宫", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Counts laid-out child rows rather than adapter items, so it reports what is on screen.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
