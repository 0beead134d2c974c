/*
 * Drives the Robolectric environment for the app's tests. It advances the main looper's clock and
 * polls conditions while the app's background threads run in real time. It also builds activities
 * from the intents the app starts, and hands the service starts the app queues to a single
 * PlayerAudioService controller. That controller sits in a static field shared by every test in
 * the JVM, so reset must run between tests to destroy it and clear the app's static player flags
 * and the LocalBroadcastManager singleton. startOffline calls reset first, then runs the splash to
 * fill the static play lists, so it belongs before any list screen is opened.
 */
package com.mivorio.dev540689.app554250;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.session.MediaSession;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivorio.dev540689.app554250.Activities.ActivitySplash;
import com.mivorio.dev540689.app554250.services.PlayerAudioService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: time, the app's worker threads, and the activities and the
 * service the app starts.
 */
public final class Host {

    /**
     * The one service controller that deliverToPlayer creates on the first queued start and reuses
     * for every later one. Null means no service is running; the field goes back to null when the
     * service stops itself or reset runs.
     */
    private static ServiceController<PlayerAudioService> player;

    /** Tells the media player what the click sound is. */
    public static void knowMedia() {
        // Every data source, whatever it is, gets a 500 ms duration and no preparation delay, so
        // any sound the app loads can prepare without per-file setup.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Lets the app's time pass in short steps, with real time for its threads, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is wall-clock time, not looper time, so a condition still false after 10 s of
        // real time fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round moves the main looper 10 ms forward so delayed tasks run, then sleeps 5
            // ms so background threads can post their results back to the main thread.
            pass(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    public static void pass(long millis) {
        // Runs every main-looper task due within the next millis of looper time and advances the
        // clock; pass(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Intent nextStarted() {
        // Pops the oldest activity start the app recorded, so each call consumes one; returns null
        // when none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the activity of the intent as Android would. */
    public static <T extends Activity> T open(Intent intent) {
        try {
            // Builds the class named by the intent's component and carries it through setup, so
            // the intent's extras reach onCreate; a class that cannot be found fails the test.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The splash's work without its screen: the bundled settings and lists, as an offline start has them. */
    public static void startOffline() {
        // Clearing both lists before the splash makes waitFor see the list refilled by this start,
        // not one left by an earlier test.
        reset();
        ActivitySplash.onlinePlayList.clear();
        ActivitySplash.playList.clear();
        Robolectric.buildActivity(ActivitySplash.class).setup();
        waitFor(() -> !ActivitySplash.playList.isEmpty());
        // Lets the splash's delayed move to the next screen fire, then consumes that start so a
        // test's own checks of started activities begin empty.
        pass(Config.TIME_SPLASH * 1000L);
        nextStarted();
        knowMedia();
    }

    /** An app on this device that takes intents like this one. */
    public static void installViewer(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "Viewer";
        // Registers the resolve info for intents equal to this one only, so matching view intents
        // find an app while all others still resolve to nothing.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Hands the service starts the app asked for to the one running player service. */
    public static PlayerAudioService deliverToPlayer() {
        // Starts from the running service, so a call with nothing queued still returns it; with no
        // service and nothing queued it returns null.
        PlayerAudioService service = player == null ? null : player.get();
        Intent intent;
        // Drains every queued service start in order, oldest first, so starts the app makes in
        // answer to earlier ones are handled in the same call.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            // Only the first queued intent creates the service; later ones run onStartCommand on
            // the same instance, as repeated starts reach one running service.
            if (player == null) player = Robolectric.buildService(PlayerAudioService.class, intent).create();
            service = player.withIntent(intent).startCommand(0, 1).get();
            // A service that called stopSelf is destroyed and forgotten, so the next queued start
            // creates a fresh instance; its intent reaches no session callback.
            if (shadowOf(service).isStoppedBySelf()) {
                player.destroy();
                player = null;
            } else {
                transportControls(service, intent.getAction());
            }
        }
        return service;
    }

    /**
     * The system's part of a media session: the service's controller calls (play, pause, previous,
     * next for those actions) reach the session's callback.
     */
    private static void transportControls(PlayerAudioService service, String action) {
        // Walks the service's mediaSession field and then two nested fields each named mCallback
        // to reach the platform callback; the lookup depends on those field names.
        MediaSession.Callback callback = ReflectionHelpers.getField(
                ReflectionHelpers.getField(ReflectionHelpers.getField(service, "mediaSession"), "mCallback"), "mCallback");
        // Any action other than these four calls nothing here and is left to onStartCommand alone.
        if (PlayerAudioService.ACTION_PLAY.equals(action)) callback.onPlay();
        if (PlayerAudioService.ACTION_PAUSE.equals(action)) callback.onPause();
        if (PlayerAudioService.ACTION_PREVIOUS.equals(action)) callback.onSkipToPrevious();
        if (PlayerAudioService.ACTION_NEXT.equals(action)) callback.onSkipToNext();
    }

    /** Ends the player service and clears what the app's statics keep between tests. */
    public static void reset() {
        if (player != null) player.destroy();
        player = null;
        // Dropping the LocalBroadcastManager singleton keeps receivers registered by one test's
        // activities from getting the next test's broadcasts.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        HostAudioTrack.held = false;
        HostAudioTrack.failing = false;
        // The player's track and state statics outlive the service, so they are cleared too;
        // otherwise the next test would start with the last test's track and flags.
        PlayerAudioService.AUDIO_PATH = "";
        PlayerAudioService.AUDIO_NAME = "";
        PlayerAudioService.isPlaying = false;
        PlayerAudioService.isPaused = false;
        PlayerAudioService.isRepeat = false;
    }
}
