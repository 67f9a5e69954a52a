/*
 * Opens the map tab and checks ScenicListFragment's list inside ScenicFragment. The list starts
 * with 20 domestic spots, 天安门 first, and grows to 25 after a drag to the end loads more. Tapping a
 * row with the VIP mark shows a VipDialog, which is dismissed when the activity is destroyed.
 */
package com.velnotia.jjdt.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.jjdt.ui.activity.MainActivity;
import com.velnotia.jjdt.ui.activity.MainActivityTest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import dialog.VipDialog;

public class ScenicListFragmentTest extends AppTestSupport {
    @Test
    public void domesticSpotsComeAPageAtATime_andALockedOnesDialogClosesWithTheScreen() {
        ActivityController<MainActivity> controller = MainActivityTest.launchMain();
        MainActivity main = controller.get();
        main.findViewById(R.id.navigation_map).performClick();
        ShadowLooper.idleMainLooper();
        ScenicFragment scenic = (ScenicFragment) main.getSupportFragmentManager().findFragmentByTag("ScenicFragment");
        RecyclerView list = ((ScenicListFragment) scenic.getChildFragmentManager().getFragments().get(0)).binding.recyclerview;
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // A second idle lays out the rows, so getChildAt(0) exists once the adapter count is
        // right.
        ShadowLooper.idleMainLooper();
        assertEquals("天安门", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // A down at y 200 and moves to y -100000 drag the list past its last row, which loads the
        // next page; obtain takes 0 as down time and the given time as event time.
        drag(list, 0, MotionEvent.ACTION_DOWN, 200);
        drag(list, 10, MotionEvent.ACTION_MOVE, 100);
        drag(list, 20, MotionEvent.ACTION_MOVE, -100000);
        drag(list, 5000, MotionEvent.ACTION_MOVE, -100000);
        drag(list, 5000, MotionEvent.ACTION_UP, -100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        View locked = list.getChildAt(0);
        // Walks the laid-out rows from the first until one shows ivVip; if none does, getChildAt
        // runs past the end and fails.
        for (int i = 1; locked.findViewById(R.id.ivVip).getVisibility() != View.VISIBLE; i++) {
            locked = list.getChildAt(i);
        }
        locked.findViewById(R.id.llBackground).performClick();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof VipDialog && vip.isShowing());
        controller.pause().stop().destroy();
        assertFalse(vip.isShowing());
    }

    private static void drag(RecyclerView list, long time, int action, float y) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 50, y, 0));
    }
}
