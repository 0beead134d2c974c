/*
 * Shows the privacy-policy URL stored in ApplicationPrefs in a WebView, with a progress bar, a
 * failed panel, swipe-to-refresh and a retry button. loadData sets up the WebView and starts
 * loading. MyWebViewClient drives the progress bar and refresh indicator and shows the failed
 * panel on error, while reloads queue hideFailed to clear that panel 5 s later when
 * checkConnection reports a network. Links for some apps are handed to those apps and non-web
 * schemes go to the system. The launch button opens the policy in another app when one can handle
 * it.
 */
package com.mivorio.dev540689.app554250.Activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivorio.dev540689.app554250.Config;
import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app554250.Helper.Utils;
import com.mivorio.dev540689.app554250.R;

import java.util.List;
import java.util.Objects;

public class FragmentWebView extends AppCompatActivity {

    ApplicationPrefs applicationPrefs;
    private RelativeLayout launch;
    private ProgressBar progressBar;
    private WebView myWebView;
    private View lyt_failed;
    private ImageView btn_failed_retry;
    private SwipeRefreshLayout swipe;
    private MediaPlayer sound;
    /**
     * One shared instance, so removeCallbacks in onReceivedError cancels every queued hide at
     * once.
     */
    private final Runnable hideFailed = () -> lyt_failed.setVisibility(View.GONE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Played only by the launch button and released in onDestroy.
        sound = MediaPlayer.create(this, R.raw.sound);


        setContentView(R.layout.activity_privacy_policy);
        applicationPrefs = new ApplicationPrefs(getApplicationContext());
        // Runs before progressBar, lyt_failed and swipe are looked up; the client callbacks that
        // use them arrive later on the main thread, after onCreate returns.
        loadData();
        progressBar = findViewById(R.id.progressBar);
        lyt_failed = findViewById(R.id.lyt_failed);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            TextView mTitle = findViewById(R.id.toolbar_title);
            // The title comes from this custom TextView because the built-in title is turned off.
            mTitle.setText(R.string.button_privacy_policy);
        }

        launch = findViewById(R.id.launch);
        launch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setAnimationViews(launch);
                // Opens the policy outside the app in a new task.
                OpenPrivacy();
                sound.start();
            }
        });

        btn_failed_retry = findViewById(R.id.btn_failed_retry);
        btn_failed_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setAnimationViews(btn_failed_retry);
                // Retry reloads and, with a network present, queues the 5 s hide of the failed
                // panel.
                requestAction();
            }
        });

        swipe = findViewById(R.id.swipe);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // requestAction reloads again and queues hideFailed too, so one swipe issues two
                // reloads and queues the hide twice.
                myWebView.reload();
                requestAction();
                // The failed panel is hidden 5 s later only if a network is present.
                // onReceivedError shows it again and cancels that hide if the reload fails.
                if (checkConnection()) {
                    lyt_failed.postDelayed(hideFailed, 5000);
                }
            }
        });
    }


    public void loadData() {
        myWebView = findViewById(R.id.web);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setBuiltInZoomControls(false);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.setWebViewClient(new MyWebViewClient());
        myWebView.loadUrl(applicationPrefs.getPrivacyPolicy());
        // Back with history steps back one page and consumes the key; otherwise it returns false,
        // so the activity handles back and closes.
        myWebView.setOnKeyListener((v, keyCode, event) -> {
            WebView check = (WebView) v;
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (keyCode == KeyEvent.KEYCODE_BACK)) {
                if (check.canGoBack()) {
                    check.goBack();
                    return true;
                }
            }
            return false;
        });

        // Hides the WebView while a page shows a custom view and shows it again when that view is
        // hidden.
        myWebView.setWebChromeClient(new WebChromeClient() {
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                myWebView.setVisibility(View.INVISIBLE);
            }

            public void onHideCustomView() {
                super.onHideCustomView();
                myWebView.setVisibility(View.VISIBLE);
            }
        });
    }


    private void requestAction() {
        swipeProgress(true);
    }

    /**
     * false only stops the refresh indicator. true queues the indicator on the swipe view, reloads
     * the page, and queues hideFailed if a network is up.
     */
    private void swipeProgress(final boolean show) {
        if (!show) {
            swipe.setRefreshing(false);
            return;
        }
        swipe.post(() -> swipe.setRefreshing(true));
        myWebView.reload();
        if (checkConnection()) {
            lyt_failed.postDelayed(hideFailed, 5000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sound != null)
            sound.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen; the item is still passed to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                socialHandler(url, "intent://instagram", "com.instagram.android");
                socialHandler(url, "instagram://", "com.instagram.android");
                socialHandler(url, "twitter://", "com.twitter.android");
                socialHandler(url, "https://maps.google.com", "com.google.android.apps.maps");
                socialHandler(url, "https://api.whatsapp.com", "com.whatsapp");
                socialHandler(url, "https://play.google.com/store/apps/details?id=", null);
                return false;
            } else {
                // Other schemes, such as mailto: or tel:, go to whatever app handles them;
                // returning true keeps the WebView from loading them, and a missing handler is
                // only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        public void onPageFinished(WebView view, String url) {
            // Ends both the swipe indicator and the progress bar once a page finishes.
            swipe.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressBar.setVisibility(View.GONE);
            checkConnection();
            // Cancels any queued hide, so the failed panel stays until a later reload with a
            // network queues a new one.
            lyt_failed.removeCallbacks(hideFailed);
            lyt_failed.setVisibility(View.VISIBLE);
        }

        /**
         * resolveActivity is checked before starting, so nothing happens when no app matches; a
         * null packageName leaves the target unrestricted.
         */
        public void socialHandler(String url, String string, String packageName) {
            final PackageManager packageManager = Objects.requireNonNull(getPackageManager());
            if (url != null && url.startsWith(string)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    intent.setPackage(packageName);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Wi-Fi or mobile as the active type counts as connected without checking its state; any other
     * type counts only if connected or connecting, and no active network gives false.
     */
    private boolean checkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            } else {
                return (activeNetwork != null) && activeNetwork.isConnectedOrConnecting();
            }
        } else {
            return false;
        }

    }


    public void OpenPrivacy() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(applicationPrefs.getPrivacyPolicy()));
        // setFlags replaces any flags with NEW_TASK and CLEAR_TASK, then addFlags adds CLEAR_TOP
        // to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starts only when some app can handle the URL; otherwise it shows
        // Config.NotAvailableMessage.
        if (isAvailable(intent)) {
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), Config.NotAvailableMessage, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Queries the activities that accept the intent with MATCH_DEFAULT_ONLY; an empty result gives
     * false.
     */
    public boolean isAvailable(Intent intent) {
        final PackageManager mgr = getPackageManager();
        List<ResolveInfo> list =
                mgr.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return !list.isEmpty();
    }

}
