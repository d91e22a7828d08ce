/*
 * Launch screen that sets up the purchase configuration and logs an "open" analytics event when it
 * is created. Half a second after each resume, it checks which package installed the app. If the
 * installer is one of two accepted store packages, it reads the "isFirst" preference and routes to
 * onboarding or to the library. Otherwise it shows a dialog whose Continue, Close and dismiss
 * actions are handled by listener classes that receive this activity.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import app.base.BaseActivity;
import premium.PurchaseConfigurator;
import app.listener2.SplashDismissListener;
import app.listener2.SplashExitListener;
import app.listener2.SplashRetryListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixnezo.aiphotoenhancer.OnboarderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class SplashActivity extends BaseActivity {

    public FirebaseAnalytics analytics;
    /**
     * Opens the store listing for this app's own package; if no app handles the market link, the
     * exception is swallowed and nothing happens.
     */
    public static void openPlayStore(SplashActivity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // no app can open the store link
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * Set instance of Purchase Configurator.
         * */
        if (PurchaseConfigurator.instance == null) PurchaseConfigurator.instance = new PurchaseConfigurator(this);
        // The instance is created only once, with this activity as its argument, but configure
        // runs on every onCreate.
        PurchaseConfigurator.configure();
        PurchaseConfigurator pc = PurchaseConfigurator.instance;


        analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        // The event carries the current time as the text form of a Date, in the device's default
        // time zone.
        params.putString("open_time", Calendar.getInstance().getTime().toString());
        analytics.logEvent("open", params);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The Handler is created on the main thread in onResume, so run executes on the UI thread
        // 500 ms later, once for every resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // only installs from the Play Store are accepted
                Context context = SplashActivity.this;
                ArrayList<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending",
                        "com.google.android.feedback"));
                // A null installer, as returned for some sideloaded installs, fails the check
                // below just like an unknown package name.
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

                if (installer != null && validInstallers.contains(installer)) {
                    // Preferences are loaded lazily from the configurator's stored context, so
                    // they must exist before "isFirst" is read.
                    if (PurchaseConfigurator.preferences == null) {
                        PurchaseConfigurator.preferences = PurchaseConfigurator.context
                                .getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                    }
                    // The default of true means that a missing key counts as a first run and sends
                    // the user to onboarding.
                    Boolean isFirstRun = PurchaseConfigurator.preferences.getBoolean("isFirst", true);
                    PurchaseConfigurator pc = PurchaseConfigurator.instance;
                    System.out.println("isFirst Splash = " + isFirstRun);

                    if (isFirstRun) {
                        startActivity(new Intent(SplashActivity.this, OnboarderActivity.class));
                    } else {
                        startActivity(new Intent(SplashActivity.this, LibraryActivity.class));
                    }

                } else {

                    // This avoids building and showing a dialog over an activity that is already
                    // closing, for example when the user left during the 500 ms delay.
                    if (!isFinishing()) {

                        new AlertDialog.Builder(SplashActivity.this)
                                .setTitle("Sorry")
                                .setMessage("Please download app from Play Store.")
                                .setPositiveButton("Continue", new SplashRetryListener(SplashActivity.this))
                                .setNegativeButton("Close", new SplashExitListener(SplashActivity.this))
                                .show()
                                .setOnDismissListener(new SplashDismissListener(SplashActivity.this));

                    }

                }
            }
        }, 500);
    }

}
