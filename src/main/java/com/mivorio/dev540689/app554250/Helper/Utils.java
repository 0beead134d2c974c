/*
 * Static helpers shared across the app: they open store, developer, privacy and email pages
 * through Intents, share text, format durations, check connectivity, and adjust window and view
 * appearance. Most intent helpers first check isIntentAvailable and show NotAvailableMessage in a
 * toast when no activity can handle the Intent. postDelayed and setAnimationViews schedule work on
 * a Handler, and the JSON and store URL constants are joined with package or developer names to
 * build links.
 */
package com.mivorio.dev540689.app554250.Helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.mivorio.dev540689.app554250.Config;
import com.mivorio.dev540689.app554250.Interfaces.OnCompleteListener;
import com.mivorio.dev540689.app554250.R;

import java.util.List;

public class Utils {


    /**
     * Key names for JSON audio fields, plus the keys "locked", "track" and "playList".
     */
    public static String JSON_AUDIO_NAME = "title",
            JSON_AUDIO_NAME1 = "number",
            JSON_AUDIO_NAME2 = "titleEn",
            JSON_AUDIO_NAME3 = "Version",
            JSON_AUDIO_NAME4 = "Ico",
            JSON_AUDIO_NAME5 = "MacMadina",
            JSON_AUDIO_NAME6 = "ImageSura",
            JSON_AUDIO_LOCKED = "locked",
            JSON_AUDIO_TRACK = "track",
            JSON_PLAY_LIST = "playList";

    /**
     * URL prefixes completed by appending a package name or developer id; GGMarket is the market:
     * scheme form that the store app handles directly.
     */
    public static String GG_APPS = "https://play.google.com/store/apps/details?id=";
    public static String GG_DEV = "https://play.google.com/store/apps/developer?id=";
    public static String GG_VENDING = "com.android.vending";
    public static String GGMarket = "market://details?id=";
    public static String AndroidAssets = "file:///android_asset/";
    public static String LIST = "List";



    public static String FILE_OFFLINE = "data.json";
    public static final int
                            FromPlayList = 0,
                            FromPlayFavourite = 1;


    /**
     * Builds the developer page URL from GG_DEV and Config.DeveloperName and opens it only if some
     * activity can handle it.
     */
    public static void setMoreApps(Context context){
        Intent sendIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(GG_DEV+Config.DeveloperName));
        // NEW_TASK is required when a non-Activity context starts an activity; CLEAR_TASK and
        // CLEAR_TOP make the target open in a fresh task.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isIntentAvailable(context,sendIntent)) {
            context.startActivity(sendIntent);
        }else {
            Toast.makeText(context, NotAvailableMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Message body with two labelled lines and the app name; setShareApplication appends the store
     * link after it.
     */
    public static String GG_TXT(Context context) {

        return context.getString(R.string.share_text) + " : " +
                context.getString(R.string.app_name) + "\n\n" +
                context.getString(R.string.share_text2)  + " : " + "\n\n";
    }

    /**
     * Tries the market: link pinned to the store app package first; if that throws
     * ActivityNotFoundException, it retries with the https store page, still pinned to the same
     * package, and shows a toast when that cannot be resolved either.
     */
    public static void setRateApplication(Context context) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GGMarket + context.getPackageName()));
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                sendIntent.setPackage(GG_VENDING);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This launch has no availability check, so a missing store app reaches the catch
            // block below instead.
            context.startActivity(sendIntent);

        } catch (ActivityNotFoundException anfe) {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(GG_APPS + context.getPackageName()));
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                sendIntent.setPackage(GG_VENDING);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isIntentAvailable(context,sendIntent)) {
                context.startActivity(sendIntent);
            }else {
                Toast.makeText(context, NotAvailableMessage, Toast.LENGTH_SHORT).show();
            }

        }

    }

    public static String NotAvailableMessage = "There is no app available";
    /**
     * The link is parsed as given, so any scheme an installed app handles can open; with no
     * handler, the toast is shown.
     */
    public static void setPrivacyPolicyApplication(Context context, String link) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(link));
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isIntentAvailable(context,sendIntent)) {
            context.startActivity(sendIntent);
        }else Toast.makeText(context, NotAvailableMessage, Toast.LENGTH_SHORT).show();

    }


    public static void shareText(Context context,String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapped in a chooser titled "Share", so the user picks the target app each time.
        context.startActivity(Intent.createChooser(share, "Share"));
    }




    /**
     * Sends a plain text email to Config.contactMail with the package name in the subject,
     * preferring a handler whose package ends in ".gm" or whose activity name contains "gmail".
     */
    public static void setReportBugs(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Config.contactMail});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT," Report bugs : " + context.getPackageName());
        emailIntent.setType("text/plain");

        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        // Each match overwrites best, so the last matching handler wins; with none, the Intent
        // stays implicit and the system picks.
        for (ResolveInfo info : infos) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
            }
        }
        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }
        context.startActivity(emailIntent);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the same ones
        // startActivity can reach for an implicit Intent.
        return list.size() > 0;
    }


    /**
     * Example: 3725 gives hours 3725/3600 = 1, minutes 125/60 = 2 and seconds 125%60 = 5, so
     * "01:02:05". Hours are not capped, so 360000 gives "100:00:00".
     */
    public static String formatSeconds(final long totalSeconds) {
        long Minutes = totalSeconds % 3600 / 60;
        long Seconds = totalSeconds % 3600 % 60;
        long Hours = totalSeconds / 3600;
        return ((Hours < 10 ? "0" : "") + Hours) +
                ":" + ((Minutes < 10 ? "0" : "") + Minutes) +
                ":" + ((Seconds >= 10 ? "" : "0") + Seconds);
    }

    public static boolean connectionChecker(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // On API 23 and up, only a cellular or Wi-Fi transport counts, so an active network with
        // neither transport returns false; a null ConnectivityManager also returns false.
        if (cm != null) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // On older versions, Wi-Fi and mobile types return true without checking
                // connection state; other types fall back to isConnectedOrConnecting.
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                    return true;
                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                    return true;
                else return activeNetwork.isConnectedOrConnecting();
            }
        }
        return false;
    }


    /**
        ^_^ : set Animation To  Views
     */
    public static void setAnimationViews(View card) {
        card.setScaleX(0.96f);
        card.setScaleY(0.96f);
        // This Handler uses the calling thread's Looper, so the method must be called on a Looper
        // thread such as the UI thread; the view shrinks to 96% and springs back after 50 ms.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            card.setScaleX(1f);
            card.setScaleY(1f);
        }, 50);
    }

    /**
        ^_^ : draw behind a transparent status bar
     */
    public static void setFullScreen(Activity activity) {


        Window window = activity.getWindow();

        // Clearing translucency and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // setStatusBarColor take effect; LAYOUT_FULLSCREEN places the content under the status
        // bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        window.setStatusBarColor(Color.TRANSPARENT);
    }


    /**
     * Shares the GG_TXT message followed by the store link for this package, or shows a toast if
     * nothing can receive plain text.
     */
    public static void setShareApplication(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                GG_TXT(context) + GG_APPS + context.getPackageName());
        sendIntent.setType("text/plain");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Utils.isIntentAvailable(context, sendIntent)) {
            context.startActivity(sendIntent);
        } else {
            Toast.makeText(context, Utils.NotAvailableMessage, Toast.LENGTH_SHORT).show();
        }

    }


    public static void postDelayed(OnCompleteListener onComplete, int delayTime) {
        // Bound to the main Looper, so onComplete runs on the UI thread whatever thread calls
        // this; delayTime is in milliseconds.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(onComplete::onComplete, delayTime);
    }

    public static void log(String txt) {
        Log.d("applog_tag", txt);
    }

    /**
     * Uses the same tag as log, so ad messages and general messages share one logcat filter.
     */
    public static void adLogs(String txt) {
        Log.d("applog_tag", txt);
    }

}
