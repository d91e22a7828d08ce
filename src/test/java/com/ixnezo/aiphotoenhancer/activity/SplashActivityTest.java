/*
 * Tests the launch screen's two branches on the recorded installer package. With no installer it
 * shows a dialog whose positive button opens the app's store page and whose negative button
 * finishes the screen. With the store's installer it opens onboarding on a fresh preference store
 * and the library once "isFirst" is false. Each test clears the shared PurchaseConfigurator
 * instance and grants INTERNET first, and launch() runs 500 ms of main-looper time so delayed work
 * is done before the checks.
 */
package com.ixnezo.aiphotoenhancer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.ixnezo.aiphotoenhancer.OnboarderActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import premium.PurchaseConfigurator;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clearing the static instance keeps state from an earlier test out of this one.
        PurchaseConfigurator.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    }

    private SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 500 ms of looper time lets delayed launch work, such as the dialog or the next screen,
        // happen before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void withoutStoreInstallerShowsDialogWhoseButtonsOpenTheStoreOrClose() {
        SplashActivity activity = launch();
        // The first log on the "FirebaseAnalytics" tag must be the open event with its open_time
        // value.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("open open_time="));
        // No installer package is set in this test, so the launch must end in the "Sorry" dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry", shadowOf(dialog).getTitle().toString());
        assertEquals("Please download app from Play Store.", shadowOf(dialog).getMessage().toString());
        assertEquals("Continue", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        // A second launch makes a new dialog, so getLatestAlertDialog below returns that one and
        // not the first.
        SplashActivity closed = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void storeInstallerOpensOnboardingOnFirstRunAndLibraryLater() {
        // Records com.android.vending as the installer, the branch that skips the dialog.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        SplashActivity first = launch();
        assertEquals(OnboarderActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // commit() writes the flag synchronously, so the next launch already reads false and goes
        // to the library.
        app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        SplashActivity later = launch();
        assertEquals(LibraryActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
