/*
 * Drives the launch screen under Robolectric through agreeing, declining, stored consent and
 * leaving early. answerConsent, shared by the first two tests, waits for the PermissionsDialog and
 * checks that its privacy link opens UserPrivacyOrAgreementActivity with the app's privacy text.
 * It then presses the given answer and expects the launcher to be finishing. Agreeing must store
 * the consent flag and start MainActivity, which then loads the feeds; declining stores nothing
 * and starts no screen.
 */
package com.example.bizhiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.example.bizhiapp.common.App;
import com.example.bizhiapp.ui.mime.launcher.LauncherActivity;
import com.example.bizhiapp.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LauncherTest extends AppTest {
    private static LauncherActivity answerConsent(String button) throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PermissionsDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), "隐私政策");
        // Taking the policy intent here leaves the caller's next nextStarted call with only what
        // the answer button started.
        Intent privacy = nextStarted();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals(App.appPrivacy, privacy.getStringExtra("app_privacy"));
        // The policy button does not dismiss the dialog, so the same decor view still holds the
        // answer button.
        click(dialog.getWindow().getDecorView(), button);
        assertTrue(launcher.isFinishing());
        return launcher;
    }

    @Test
    public void agreeingStoresConsentAndReachesMainWithFeeds() throws Exception {
        LauncherActivity launcher = answerConsent("同意");
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(launcher));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The feed is fetched off the main thread, so the test polls until the two sc rows of the
        // test feed are stored.
        waitFor(() -> db().getFlashDao().getByType("sc").size() == 2);
    }

    @Test
    public void disagreeingExitsTheApp() throws Exception {
        LauncherActivity launcher = answerConsent("不同意");
        assertFalse(SharedPreferencesUtil.getArgeePrivacy(launcher));
        assertNull(nextStarted());
    }

    @Test
    public void storedConsentGoesStraightToMain() throws Exception {
        SharedPreferencesUtil.setArgeePrivacy(RuntimeEnvironment.getApplication(), true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // With consent stored no dialog appears, and the launcher finishes later on its own, hence
        // polling instead of an immediate check.
        waitFor(launcher::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheCountdownEndsStartsNothing() throws Exception {
        SharedPreferencesUtil.setArgeePrivacy(RuntimeEnvironment.getApplication(), true);
        Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
        // The activity is destroyed right after setup, then the test waits 2.5 s and idles, so a
        // delayed start still pending after destroy would have run before the null check.
        Thread.sleep(2500);
        idle();
        assertNull(nextStarted());
    }
}
