/*
 * Checks the privacy dialog SplashActivity shows on launch. Agreeing with btOpen finishes the
 * splash and starts MainActivity. Both links start PrivacyPolicyActivity, and btClose finishes the
 * splash. Unlike the other screen tests, these tests do not call consent() first.
 */
package com.velnotia.jjdt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestSupport {
    @Test
    public void agreeingToPrivacyLeadsToTheMap() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.btOpen).performClick();
        // The splash does not finish within the click itself, so the test waits for it.
        waitUntil(() -> splash.isFinishing());
        assertNotNull(next(splash, MainActivity.class));
    }

    @Test
    public void disagreeingCloses_andTheLinksOpenThePolicies() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tvUserAgreement).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call reads the
        // intent started by the second link.
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        privacy.findViewById(R.id.tvPrivacy).performClick();
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        privacy.findViewById(R.id.btClose).performClick();
        assertTrue(splash.isFinishing());
    }
}
