/*
 * Shows the splash, fetches the remote JSON at Config.JSON_URL through ConnectionHelper, and keeps
 * the parsed playlists and app list in static fields. When the fetch reports back,
 * startHomeActivity runs consent collection if any of the four ad slots is set to admob. Both
 * consent outcomes, like the non-admob path, call ContinueWithoutAdsProcess, which waits
 * Config.TIME_SPLASH seconds, opens ActivityMain and finishes the splash. Back exits the whole
 * process.
 */
package com.mivorio.dev540689.app554250.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mivorio.dev540689.app554250.AdManager.ConsentManager.ConsentManager;
import com.mivorio.dev540689.app554250.AdManager.ConsentManager.ConsentStatus;
import com.mivorio.dev540689.app554250.Config;
import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app554250.Helper.ConnectionHelper;
import com.mivorio.dev540689.app554250.Interfaces.OnConnectionListener;
import com.mivorio.dev540689.app554250.Models.AppsModels;
import com.mivorio.dev540689.app554250.Models.AudioModels;
import com.mivorio.dev540689.app554250.R;

import java.util.ArrayList;
import java.util.List;

public class ActivitySplash extends Activity {

    protected String link;
    /**
     * Static, so they outlive this activity; they start empty, and a null list from the fetch
     * keeps the earlier value.
     */
    public static List<AudioModels> onlinePlayList = new ArrayList<>();
    public static List<AudioModels> playList = new ArrayList<>();
    public static List<AppsModels> moreApps = new ArrayList<>();
    Animation top, bottom;
    TextView textView1, textView2;
    private ApplicationPrefs applicationPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_splash);
        applicationPrefs = new ApplicationPrefs(getApplicationContext());
        textView1 = this.findViewById(R.id.textView1);
        textView2 = this.findViewById(R.id.textView2);

        top = AnimationUtils.loadAnimation(this, R.anim.top);
        bottom = AnimationUtils.loadAnimation(this, R.anim.bottom);

        textView1.setAnimation(bottom);
        textView2.setAnimation(bottom);

        makeConnectionAds(Config.JSON_URL);

    }

    private void makeConnectionAds(String url) {
        link = url;
        ConnectionHelper connectionHelper = new ConnectionHelper(this, url);
        connectionHelper.setOnConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnectionSuccessful(List<AudioModels> onlinePlayList, List<AudioModels> playList, List<AppsModels> moreApps) {
                if (onlinePlayList != null) {
                    ActivitySplash.onlinePlayList = onlinePlayList;
                }
                if (playList != null) {
                    ActivitySplash.playList = playList;
                }
                // Only a non-null moreApps leads on to startHomeActivity; a success that brings a
                // null moreApps leaves the splash on screen.
                if (moreApps != null) {
                    ActivitySplash.moreApps = moreApps;
                    startHomeActivity();
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                // A failed fetch still moves on, with the static lists keeping their earlier
                // contents.
                startHomeActivity();
            }
        });
    }


    /**
     * Both callbacks continue the same way, so a consent error still reaches the home screen.
     */
    private void buildConsentPrivacy() {
        ConsentManager consentManager = new ConsentManager(this);
        consentManager.setConsentStatus(new ConsentStatus() {
            @Override
            public void ConsentSuccessfully(String message) {
                ContinueWithoutAdsProcess();
            }

            @Override
            public void ConsentError(String error) {
                ContinueWithoutAdsProcess();
            }
        });
    }


    private void startHomeActivity() {
        if (isAdMobNetwork()) {
            buildConsentPrivacy();
        } else {
            ContinueWithoutAdsProcess();
        }
    }

    /**
     * True if any of the banner, interstitial, native or reward settings equals admob ignoring
     * case, so AdMob also matches.
     */
    private boolean isAdMobNetwork(){
        return  applicationPrefs.getBannerNetwork().equalsIgnoreCase("admob") ||
                applicationPrefs.getInterstitialNetwork().equalsIgnoreCase("admob") ||
                applicationPrefs.getNativeNetwork().equalsIgnoreCase("admob") ||
                applicationPrefs.getRewardNetwork().equalsIgnoreCase("admob");
    }



    public void ContinueWithoutAdsProcess() {
        // TIME_SPLASH is cast to long before the multiplication, so 3 gives a 3000 ms delay; the
        // no-argument Handler binds to the calling thread's looper and throws if that thread has
        // none.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(getApplicationContext(), ActivityMain.class));
            // Finishing removes the splash, so back from the home screen does not return to it.
            finish();
        }, (long) Config.TIME_SPLASH * 1000);
    }


    /**
     * ExitApp kills the process after super.onBackPressed, which also drops any delayed
     * ActivityMain start still queued.
     */
    public void onBackPressed() {
        super.onBackPressed();
        ExitApp();
    }


    public void ExitApp(){
        this.moveTaskToBack(true);
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
