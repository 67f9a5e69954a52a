package com.velnotia.jjdt.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.jjdt.ui.activity.MainActivity;
import com.velnotia.jjdt.ui.activity.MainActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class ScenicListFragmentTest extends AppTestSupport {
    @Test
    public void domesticSpotsComeAPageAtATime() {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.navigation_map).performClick();
        ShadowLooper.idleMainLooper();
        ScenicFragment scenic = (ScenicFragment) main.getSupportFragmentManager().findFragmentByTag("ScenicFragment");
        RecyclerView list = ((ScenicListFragment) scenic.getChildFragmentManager().getFragments().get(0)).binding.recyclerview;
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        ShadowLooper.idleMainLooper();
        assertEquals("天安门", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        drag(list, 0, MotionEvent.ACTION_DOWN, 200);
        drag(list, 10, MotionEvent.ACTION_MOVE, 100);
        drag(list, 20, MotionEvent.ACTION_MOVE, -100000);
        drag(list, 5000, MotionEvent.ACTION_MOVE, -100000);
        drag(list, 5000, MotionEvent.ACTION_UP, -100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
    }

    private static void drag(RecyclerView list, long time, int action, float y) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 50, y, 0));
    }
}
