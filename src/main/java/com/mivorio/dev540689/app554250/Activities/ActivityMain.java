/*
 * Runs the home screen: each menu tile plays a shared click sound and opens its screen through
 * AdManager's interstitial, with the launch passed as the ad's callback, while the about and share
 * tiles act in place. On first run a non-cancelable privacy dialog comes first. The banner and
 * interstitial are built only once it has been accepted: onCreate builds the interstitial and
 * every onResume builds the banner. The back key never leaves directly but slides up an in-layout
 * exit panel. showDialog, slideUp and slideDown animate that panel over 300 ms and share
 * panelHandler, so reopening it cancels pending hides. onDestroy frees the banner and the sound.
 */
package com.mivorio.dev540689.app554250.Activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivorio.dev540689.app554250.AdManager.AdManager;
import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app554250.Helper.Utils;
import com.mivorio.dev540689.app554250.PreferenceUtil.PrayerSharedPreference;
import com.mivorio.dev540689.app554250.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

public class ActivityMain extends AppCompatActivity {

    /**
     * Created in onCreate before any listener is set, and used by the privacy flow, the exit panel
     * and every tile handler.
     */
    AdManager adsManager;
    /**
     * Full-screen exit overlay found in showExitDialog; showDialog toggles its visibility and
     * alpha, so showExitDialog must run before showDialog is used.
     */
    View lytDialogExit;
    /**
     * Loaded once in onCreate; the same Animation instances are attached to several views.
     */
    Animation top, bottom;
    ApplicationPrefs applicationPrefs;
    PrayerSharedPreference prayerSharedPreference;
    /**
     * One player shared by every click handler; it is released in onDestroy, so no handler may use
     * it after that.
     */
    MediaPlayer sound;
    // Carries the exit panel's delayed hides, so showing the panel again can cancel them.
    final Handler panelHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_home);

        applicationPrefs = new ApplicationPrefs(getApplicationContext());
        adsManager = new AdManager(ActivityMain.this);
        // Until the user accepts, only the privacy dialog is shown here and no interstitial is
        // built; accepting builds it from the dialog instead.
        if (!applicationPrefs.isAcceptPrivacy()){
            setPrivacyAlert();
        }else {
            adsManager.buildInterstitial();
        }

        // Must follow the AdManager creation, because showExitDialog calls adsManager to build the
        // native ad.
        showExitDialog();

        prayerSharedPreference = new PrayerSharedPreference(ActivityMain.this);
        // MediaPlayer.create returns null when creation fails, which is why onDestroy checks
        // before releasing.
        sound  = MediaPlayer.create(ActivityMain.this, R.raw.sound);

        ConstraintLayout btnTabish = this.findViewById(R.id.btnTabish);
        ConstraintLayout btnStart = this.findViewById(R.id.btnStart);
        ConstraintLayout btnStartNit = this.findViewById(R.id.btnStartNit);
        ConstraintLayout btnMyFav = this.findViewById(R.id.btnMyFav);
        ConstraintLayout btnSiteWeb = this.findViewById(R.id.btnSiteWeb);
        ConstraintLayout btnPolicy = this.findViewById(R.id.btnPolicy);
        ConstraintLayout btnDua = this.findViewById(R.id.btnDua99AllahName);
        RelativeLayout btnAbout = this.findViewById(R.id.btn_about);
        RelativeLayout share = this.findViewById(R.id.share_app);


        RelativeLayout ImageQar2 = this.findViewById(R.id.ImageQar2);
        top = AnimationUtils.loadAnimation(this, R.anim.top);
        bottom = AnimationUtils.loadAnimation(this, R.anim.bottom);

        ImageQar2.setAnimation(bottom);
        btnAbout.setAnimation(bottom);
        btnAbout.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            aboutDialog();
            sound.start();
        });

        btnDua.setAnimation(bottom);
        btnDua.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), AllahNameActivity.class);
            sound.start();
            // CLEAR_TOP reuses an existing instance of that screen in the task and closes
            // everything above it, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (adsManager != null) {
                // The activity is started from the interstitial's callback, so any ad shown comes
                // before the new screen.
                adsManager.showInterstitial(view, () -> startActivity(intent));
            } else {
                startActivity(intent);
            }
        });

        btnTabish.setAnimation(bottom);
        btnTabish.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), TasbihCounterActivity.class);
            sound.start();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (adsManager != null) {
                adsManager.showInterstitial(view, () -> startActivity(intent));
            } else {
                startActivity(intent);
            }
        });

        btnStart.setAnimation(top);
        btnStart.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            Intent intent = new Intent(getApplicationContext(), ActivityList.class);
            sound.start();
            intent.putExtra("EXTRA_LIST_STATUS", false);
            if (adsManager != null) {
                adsManager.showInterstitial(view, () -> startActivity(intent));
            } else {
                startActivity(intent);
            }
        });

        btnStartNit.setAnimation(top);
        btnStartNit.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            Intent intent = new Intent(getApplicationContext(), HomeNit.class);
            sound.start();
            if (adsManager != null) {
                adsManager.showInterstitial(view, () -> startActivity(intent));
            } else {
                startActivity(intent);
            }
        });

        btnMyFav.setAnimation(bottom);
        btnMyFav.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            Intent intent = new Intent(getApplicationContext(), ActivityFavourite.class);
            sound.start();
            if (adsManager != null) {
                adsManager.showInterstitial(view, () -> startActivity(intent));
            } else {
                startActivity(intent);
            }
        });

        btnSiteWeb.setAnimation(top);
        btnSiteWeb.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            Intent intent = new Intent(getApplicationContext(), Website.class);
            sound.start();
            if (adsManager != null) {
                adsManager.showInterstitial(view, () -> startActivity(intent));
            } else {
                startActivity(intent);
            }
        });

        btnPolicy.setAnimation(bottom);
        btnPolicy.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            // Opens the same policy screen as the about dialog's terms link.
            Intent intent = new Intent(getApplicationContext(), FragmentWebView.class);
            sound.start();
            if (adsManager != null) {
                adsManager.showInterstitial(view, () -> startActivity(intent));
            } else {
                startActivity(intent);
            }
        });

        share.setAnimation(bottom);
        share.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            Utils.setShareApplication(getApplicationContext());
            sound.start();
        });

    }


    /**
     * The dialog cannot be closed by back or an outside touch, so one of its two buttons must
     * close it.
     */
    private void setPrivacyAlert(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") final View dialogView = getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        alertDialogBuilder.setView(dialogView).setCancelable(false);
        final AlertDialog alert = alertDialogBuilder.create();

        alert.show();

        // The window exists once show has run; clearing its background leaves only the inflated
        // layout drawn, and requireNonNull throws if the window is missing.
        Objects.requireNonNull(alert.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View accepts = dialogView.findViewById(R.id.accepts);
        View mPrivacy = dialogView.findViewById(R.id.privacy);
        // Stores acceptance and builds the banner here, because onResume already ran with the flag
        // false and skipped it.
        accepts.setOnClickListener(v -> {
            applicationPrefs.setAcceptPrivacy(true);
            adsManager.buildBanner();
            adsManager.buildInterstitial();
            alert.cancel();
        });

        // Opens the policy and closes the dialog without storing acceptance, so the dialog returns
        // on the next onCreate.
        mPrivacy.setOnClickListener(v -> {
            Utils.setPrivacyPolicyApplication(getApplicationContext(), applicationPrefs.getPrivacyPolicy());
            alert.cancel();
        });
    }

    /**
     * Non-cancelable about dialog: only ok and terms close it, while the more-apps button leaves
     * it open.
     */
    public void aboutDialog() {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        @SuppressLint("InflateParams") View root = getLayoutInflater().inflate(R.layout.dialog_about, null);
        builder.setView(root)
                .setCancelable(false);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView mTextView = root.findViewById(R.id.txt_app_version);
        // The shown version is the fixed text 2.0.0 appended to the string resource, not read from
        // the package.
        mTextView.setText(getString(R.string.sub_about_app_version) + " 2.0.0");

        View more, ok, terms;

        more = root.findViewById(R.id.accept);
        more.setOnClickListener(v -> Utils.setMoreApps(getApplicationContext()));

        ok = root.findViewById(R.id.ok);
        ok.setOnClickListener(v -> alertDialog.cancel());

        terms = root.findViewById(R.id.textterms);
        terms.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), FragmentWebView.class);
            startActivity(intent);
            alertDialog.cancel();
        });


    }


    /**
     * Only binds the exit panel's controls and builds the native ad; it does not show the panel.
     */
    private void showExitDialog() {
        ConstraintLayout lyt_panel_view = this.findViewById(R.id.lyt_panel_view);
        lytDialogExit = this.findViewById(R.id.lyt_dialog_exit);
        // Tapping the overlay outside the card hides the panel.
        lytDialogExit.setOnClickListener(v -> showDialog(false));
        lyt_panel_view.setBackgroundResource(R.color.semiTransparentColor);

        LinearLayout Minimize = this.findViewById(R.id.txt_minimize);
        LinearLayout Exit = this.findViewById(R.id.txt_exit);
        adsManager.isNativeNetworkAvailable();
        adsManager.buildNative();

        ConstraintLayout txt_cancel = this.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(v -> {
            // Hides the panel now, then queues a second hide on panelHandler 300 ms later; a
            // showDialog(true) within that time removes it along with the other pending hides.
            showDialog(false);
            panelHandler.postDelayed(() -> showDialog(false), 300);
        });

        // Hides the panel and opens the rate flow through Utils; the activity stays open.
        Minimize.setOnClickListener(v -> {
            showDialog(false);
            Utils.setRateApplication(getApplicationContext());
        });


        Exit.setOnClickListener(v -> {
            showDialog(false);
            // finish waits the 300 ms of the slide and fade, so the panel is seen closing; it is
            // posted on its own Handler, so reopening the panel does not cancel it.
            new Handler(Looper.getMainLooper()).postDelayed(this::finish, 300);
        });
    }


    /**
     * true shows the panel and false hides it; both directions take 300 ms.
     */
    public void showDialog(boolean action) {
        if (action) {
            // Drops every pending callback on panelHandler, including a GONE from an earlier hide;
            // without this, a quick reopen would vanish when that hide fired.
            panelHandler.removeCallbacksAndMessages(null);
            lytDialogExit.setVisibility(View.VISIBLE);
            slideUp(findViewById(R.id.dialog_card_view));
            ObjectAnimator.ofFloat(lytDialogExit, View.ALPHA, 0.1f, 1f).setDuration(300).start();
        } else {
            slideDown(findViewById(R.id.dialog_card_view));
            ObjectAnimator.ofFloat(lytDialogExit, View.ALPHA, 1f, 0.1f).setDuration(300).start();
            // GONE waits for the 300 ms fade to end; posting it on panelHandler lets
            // showDialog(true) cancel it.
            panelHandler.postDelayed(() -> lytDialogExit.setVisibility(View.GONE), 300);
        }
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // Starts the card one Home-view height below its place and moves it to 0, so with Home
        // 1600 px tall it enters from 1600 px down. If Home has not been laid out, its height is 0
        // and the card appears without moving. fillAfter keeps the end position.
        TranslateAnimation animate = new TranslateAnimation(0, 0, findViewById(R.id.Home).getHeight(), 0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }


    public void slideDown(View view){
        // Reverse of slideUp; visibility is left to the caller, and fillAfter holds the card
        // off-screen until the next slideUp replaces the animation.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, findViewById(R.id.Home).getHeight());
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }


    /**
     * Does not call super, so back never closes this screen; leaving goes through the panel's Exit
     * button.
     */
    public void onBackPressed() {
        showDialog(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the banner on every resume, but only after privacy acceptance.
        if (applicationPrefs.isAcceptPrivacy()){
            adsManager.buildBanner();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the banner first; sound stays null if MediaPlayer.create failed, hence its
        // check.
        if (adsManager != null) {
            adsManager.onDestroyBanner();
        }
        if (sound != null)
            sound.release();
    }
}
