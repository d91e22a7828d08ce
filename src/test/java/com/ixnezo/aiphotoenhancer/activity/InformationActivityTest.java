/*
 * Clicks each row of the information screen and checks the intent it starts. Also checks that the
 * attribution screen points its web view at the bundled license page, which mentions OpenCV.
 */
package com.ixnezo.aiphotoenhancer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnezo.aiphotoenhancer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    private Intent click(InformationActivity activity, int row) {
        activity.findViewById(row).performClick();
        // Takes the next queued start, so each call reads the intent of its own click, provided
        // each row starts exactly one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsStartTheirIntents() {
        // setupActivity runs the whole lifecycle up to visible before the rows are clicked.
        InformationActivity activity = Robolectric.setupActivity(InformationActivity.class);
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());

        assertEquals("https://play.google.com/store/apps/developer?id=vendor.example", click(activity, R.id.tr_our_apps).getDataString());
        // The share row starts a chooser, so the send intent itself sits in its EXTRA_INTENT
        // extra.
        Intent share = click(activity, R.id.tr_tell_friends).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixnezo.aiphotoenhancer", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent contact = click(activity, R.id.tr_contact);
        // SENDTO with a bare mailto: data lets only mail apps answer.
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto:", contact.getDataString());
        assertEquals("support@contact.example", contact.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Goru - Contact", contact.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body carries device and app details built at click time.
        String body = contact.getStringExtra(Intent.EXTRA_TEXT);
        // Robolectric's maker and model are both "robolectric": the maker is not repeated.
        assertTrue(body, body.contains("Device Name : Robolectric\n"));
        assertTrue(body, body.contains("Application Name : AI Photo Enhancer\nApplication Version : 1.0"));
        // The suggest row builds the same kind of mail intent with its own subject.
        assertEquals("Goru Feature Request", click(activity, R.id.tr_suggest).getStringExtra(Intent.EXTRA_SUBJECT));

        // The review row opens the store app through the market scheme rather than a web link.
        assertEquals("market://details?id=com.ixnezo.aiphotoenhancer", click(activity, R.id.tr_write_review).getDataString());
        assertEquals("https://vendor.example/privacy", click(activity, R.id.tr_privacy_policy).getDataString());
        assertEquals("https://vendor.example/terms", click(activity, R.id.tr_terms).getDataString());
        assertEquals(AttributionActivity.class.getName(), click(activity, R.id.tr_attributions).getComponent().getClassName());
    }

    @Test
    public void attributionShowsTheLicensePage() throws Exception {
        AttributionActivity activity = Robolectric.setupActivity(AttributionActivity.class);
        WebView webView = activity.findViewById(R.id.web_view);
        // The shadow records the last URL passed to loadUrl.
        assertEquals("file:///android_asset/license.html", shadowOf(webView).getLastLoadedUrl());
        // The asset is read directly to confirm the page exists and has content.
        assertTrue(new String(activity.getAssets().open("license.html").readAllBytes()).contains("OpenCV"));
    }
}
