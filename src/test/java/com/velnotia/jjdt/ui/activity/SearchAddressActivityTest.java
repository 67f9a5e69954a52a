package com.velnotia.jjdt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SearchAddressActivityTest extends AppTestSupport {
    @Test
    public void typingSearchesAtHome_theKeyboardActionAbroad_andATapOpensTheDetail() {
        consent();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        EditText input = search.findViewById(R.id.etSearch);
        RecyclerView list = search.findViewById(R.id.recyclerview);
        input.setText("天安门");
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("检索到以下信息", ((TextView) search.findViewById(R.id.tvSearchTips)).getText().toString());

        search.findViewById(R.id.tvChange).performClick();
        input.setText("卢浮宫");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("卢浮宫", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rl_item).performClick();
        PoiDetailActivity detail = next(search, PoiDetailActivity.class);
        assertEquals("地点：卢浮宫", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }
}
