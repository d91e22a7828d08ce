/*
 * Backs the information screen: each table row gets its own click listener, and the version text
 * shows the installed version name. buildDebugInfo gathers device and app details into a block
 * framed by dashed lines, using capitalize and getAppVersion on the activity passed in. sendEmail
 * opens an email app with the given recipients, subject and body. These helpers read resources and
 * package data through a live activity instance.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.TableRow;
import android.widget.TextView;

import app.base.BaseActivity;

import app.listener2.AttributionClickListener;
import app.listener2.ContactClickListener;
import app.listener2.FeatureRequestClickListener;
import app.listener2.OurAppsClickListener;
import app.listener2.PrivacyClickListener;
import app.listener2.TellFriendsClickListener;
import app.listener2.TermsClickListener;
import app.listener2.WriteReviewClickListener;

import com.ixnezo.aiphotoenhancer.R;

public class InformationActivity extends BaseActivity {

    public TextView versionText;

    /**
     * This is kept as a String[] because the EXTRA_EMAIL extra takes an array of addresses.
     */
    public static final String[] SUPPORT_EMAILS = {"support@contact.example"};

    /**
     * The method is static but reads resources, package info and capitalize through the activity
     * passed in. The text starts with three blank lines and two dashed lines, then the device,
     * Android and app lines, and ends with two more dashed lines.
     */
    public static String buildDebugInfo(InformationActivity informationActivity) {

        StringBuilder sb = new StringBuilder();

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-insensitive. Manufacturer maker with model x1 gives Maker x1.
        // Manufacturer maker with model X1 gives Maker X1.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            model = informationActivity.capitalize(model);
        } else {
            model = informationActivity.capitalize(manufacturer) + " " + model;
        }
        String deviceName = "Device Name : " + model;

        int sdkVersion = Build.VERSION.SDK_INT;
        String androidVersion = Build.VERSION.RELEASE;
        String androidVersionText = "Android SDK: " + sdkVersion + " (" + androidVersion + ")";

        String appName = informationActivity.getResources().getString(R.string.app_name);
        // If the lookup fails, this is null, and StringBuilder appends it as the text null.
        String appVersion = informationActivity.getAppVersion();

        sb.append("\n\n\n");
        sb.append("-----------------------------------" + "\n");
        sb.append("-----------------------------------" + "\n");

        sb.append("\n").append(deviceName).append("\n");
        sb.append("Android Version : ").append(androidVersionText).append("\n").append("Application Name : ");
        sb.append(appName).append("\n").append("Application Version : ").append(appVersion);
        sb.append("\n\n").append("-----------------------------------" + "\n")
                .append("-----------------------------------" + "\n");

        return sb.toString();
    }

    /**
     * Only the first character can change. Empty input gives an empty string, a string that
     * already starts upper-case is returned unchanged, and abc gives Abc.
     */
    public final String capitalize(String s) {

        if (s.length() == 0) {
            return "";
        }

        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    // Function to send mail

    public void sendEmail(String[] emailAddresses, String subject, String message) {

        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps, and the
        // recipients travel in the extra. startActivity throws ActivityNotFoundException when no
        // app handles it.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);

        startActivity(intent);
    }

    // Function to get version number
    public String getAppVersion() {
        // This returns the manifest version name, or null when the package lookup fails.
        try {
            return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        final TableRow ourAppsRow = findViewById(R.id.tr_our_apps);
        ourAppsRow.setOnClickListener(new OurAppsClickListener(this));

        final TableRow tellFriendsRow = findViewById(R.id.tr_tell_friends);
        tellFriendsRow.setOnClickListener(new TellFriendsClickListener(this));

        final TableRow contactRow = findViewById(R.id.tr_contact);
        contactRow.setOnClickListener(new ContactClickListener(this));

        final TableRow suggestRow = findViewById(R.id.tr_suggest);
        suggestRow.setOnClickListener(new FeatureRequestClickListener(this));

        final TableRow writeReviewRow = findViewById(R.id.tr_write_review);
        writeReviewRow.setOnClickListener(
                new WriteReviewClickListener(this));

        final TableRow privacyRow = findViewById(R.id.tr_privacy_policy);
        privacyRow.setOnClickListener(new PrivacyClickListener(this));

        final TableRow termsRow = findViewById(R.id.tr_terms);
        termsRow.setOnClickListener(new TermsClickListener(this));

        final TableRow attributionRow = findViewById(R.id.tr_attributions);
        attributionRow.setOnClickListener(new AttributionClickListener(this));

        final TableRow versionRow = findViewById(R.id.tr_app_version);

        final TableRow subsRow = findViewById(R.id.tr_account_status);

        versionText = findViewById(R.id.tv_app_version);

        final TextView statusText = findViewById(R.id.tv_status);

        // If the version is null, TextView treats it as empty text.
        versionText.setText(getAppVersion());
    }

}
