/*
 * Shows the app's license and attribution text by loading a bundled HTML page into the WebView of
 * its layout.
 */
package com.ixnezo.aiphotoenhancer.activity;

import android.os.Bundle;
import android.webkit.WebView;

import app.base.BaseActivity;

import com.ixnezo.aiphotoenhancer.R;

public class AttributionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attribution);

        WebView mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.loadUrl("file:///android_asset/license.html");
    }


}
