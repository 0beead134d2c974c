/*
 * Reuses FragmentWebView's screen and changes three things after its onCreate has run: the title,
 * the hidden launch button and the page it loads.
 */
package com.mivorio.dev540689.app554250.Activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivorio.dev540689.app554250.R;

/**
 * The stored website address, in the privacy policy screen's layout and WebView handling.
 */
public class Website extends FragmentWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.website);
        // The policy screen's open-outside button opens the policy, so it has no place here.
        findViewById(R.id.launch).setVisibility(View.GONE);
        ((WebView) findViewById(R.id.web)).loadUrl(applicationPrefs.getWebSite());
    }
}
