/*
 * Exercises the two track list screens, ActivityList and HomeNit, together with the player
 * service. Each test starts from the bundled offline lists with the audio output held, opens a
 * list, and clicks rows or buttons. Host.deliverToPlayer then moves the queued service starts into
 * the one player service. Playback state is read from PlayerAudioService's statics and from the
 * foreground notification, whose action intents are replayed as service starts. tearDown clears
 * the shared statics and turns rewards back off, so no state carries into the next test.
 */
package com.mivorio.dev540689.app554250;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app554250.Activities.ActivityList;
import com.mivorio.dev540689.app554250.Activities.ActivitySplash;
import com.mivorio.dev540689.app554250.Activities.HomeNit;
import com.mivorio.dev540689.app554250.AdManager.AdNetwork.StandInNetwork;
import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app554250.Helper.DatabaseHelper;
import com.mivorio.dev540689.app554250.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app554250.services.PlayerAudioService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The tall screen lets enough rows be laid out for findViewHolderForAdapterPosition to find them,
 * up to the fifth row after the ad row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp", shadows = HostAudioTrack.class)
public class ListTest {

    /**
     * Prefix of the paths the bundled offline lists give their tracks.
     */
    private static final String ASSETS = "file:///android_asset/audio/";

    @Before
    public void setUp() {
        Host.startOffline();
        // Held from the start so a played track cannot reach its end and move the list on while a
        // test checks it.
        HostAudioTrack.held = true;
    }

    @After
    public void tearDown() {
        Host.reset();
        StandInNetwork.setRewardsForTests(false);
    }

    static <T extends Activity> T open(Class<T> screen, int list) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView recycler = activity.findViewById(list);
        // Waits until the adapter is set and row 0 has a view holder, which happens only after the
        // list's data has loaded and a layout pass has run.
        Host.waitFor(() -> recycler.getAdapter() != null && recycler.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    static View row(Activity activity, int list, int position) {
        // A short looper step first lets pending rebinds and layout run, so the holder reflects
        // the last click; a position with no holder throws.
        Host.pass(20);
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Activity activity, int position) {
        return row(activity, R.id.recyclerView, position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String startedTrack() {
        // Consumes the next queued service start, so a test sees each start once; null means the
        // click started nothing.
        Intent start = shadowOf(Host.app()).getNextStartedService();
        return start == null ? null : start.getStringExtra("STREAM_AUDIO");
    }

    /** Plays the first row (the audio output held) and pauses it from the notification. */
    private ActivityList playFirstAndPause() {
        ActivityList list = open(ActivityList.class, R.id.recyclerView);
        row(list, 0).findViewById(R.id.trackPlay).performClick();
        // The first delivery creates the service from the play intent; the later one, once
        // isPlaying is set, returns the service so its notification can be read.
        Host.deliverToPlayer();
        Host.waitFor(() -> PlayerAudioService.isPlaying);
        Notification notification = shadowOf(Host.deliverToPlayer()).getLastForegroundNotification();
        // The notification's second action is the play and pause toggle, so replaying its saved
        // intent as a service start pauses the playing track.
        Host.app().startService(shadowOf(notification.actions[1].actionIntent).getSavedIntent());
        Host.deliverToPlayer();
        return list;
    }

    private static void broadcast(String action) {
        LocalBroadcastManager.getInstance(Host.app()).sendBroadcast(new Intent(action));
        // pass(0) runs the receivers' work for the broadcast, and the delivery hands any start
        // they queued to the player.
        Host.pass(0);
        Host.deliverToPlayer();
    }

    @Test
    public void showsTheFetchedTracksWithNativeRowsOrElseTheBundledList() {
        new ApplicationPrefs(Host.app()).setLinkQuran("http://localhost:8090/");
        ActivityList list = open(ActivityList.class, R.id.recyclerView);
        assertEquals("Al-Fatiha", text(row(list, 0), R.id.trackTitle));
        assertEquals("112", text(row(list, 1), R.id.trackTitle1));
        // NativeTimer 3: an ad row after the third track, hidden with the stand-in network
        assertEquals(5, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, row(list, 3).getVisibility());
        row(list, 0).findViewById(R.id.trackPlay).performClick();
        // The track's path is appended to the link saved in prefs.
        assertEquals("http://localhost:8090/audio/a1.wav", startedTrack());

        // With no fetched list, the same screen falls back to the bundled list and its asset
        // paths.
        ActivitySplash.onlinePlayList.clear();
        list = open(ActivityList.class, R.id.recyclerView);
        row(list, 0).findViewById(R.id.trackPlay).performClick();
        assertEquals(ASSETS + "a1.wav", startedTrack());
    }

    @Test
    public void homeNitShowsTheSecondListWithLinkQuranBeforeEachPath() {
        new ApplicationPrefs(Host.app()).setLinkQuran("http://localhost:8090/");
        HomeNit list = open(HomeNit.class, R.id.recyclerView);
        assertEquals("Al-Asr", text(row(list, 0), R.id.trackTitle));
        row(list, 0).findViewById(R.id.trackPlay).performClick();
        assertEquals("http://localhost:8090/audio/b1.wav", startedTrack());
    }

    @Test
    public void playingShowsTheTrackInThePanelAndPausesAndResumes() {
        ActivityList list = playFirstAndPause();
        assertTrue(PlayerAudioService.isPaused);
        // Lets the panel's pending updates run before its title and total time are read.
        Host.pass(600);
        assertEquals("Al-Fatiha", text(list.getWindow().getDecorView(), R.id.playerTitle));
        assertEquals("00:00:05", text(list.getWindow().getDecorView(), R.id.timeTotal));
        ImageView button = list.findViewById(R.id.btnPlayPause);
        assertEquals(R.drawable.ic_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The panel button queues a resume, so after delivery and a short step the icon switches
        // from play to pause.
        button.performClick();
        Host.deliverToPlayer();
        Host.pass(10);
        assertEquals(R.drawable.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        // the short track plays on to its end and the list moves on
        HostAudioTrack.held = false;
        // Delivering inside the condition hands the next track's start to the player as soon as
        // the end of the first one queues it.
        Host.waitFor(() -> {
            Host.deliverToPlayer();
            return !PlayerAudioService.AUDIO_PATH.endsWith("a1.wav");
        });
    }

    @Test
    public void resumingKeepsOneMediaSessionAndOneWifiLockThatStopReleases() {
        playFirstAndPause();
        PlayerAudioService service = Host.deliverToPlayer();
        WifiManager.WifiLock lock = ReflectionHelpers.getField(service, "wifiLock");
        Notification paused = shadowOf(service).getLastForegroundNotification();
        Host.app().startService(shadowOf(paused.actions[1].actionIntent).getSavedIntent());
        Host.deliverToPlayer();
        Notification playing = shadowOf(service).getLastForegroundNotification();
        // Equal session tokens in the paused and the resumed notification show that resuming
        // reused the session instead of making another.
        assertEquals(paused.extras.getParcelable(NotificationCompat.EXTRA_MEDIA_SESSION),
                playing.extras.getParcelable(NotificationCompat.EXTRA_MEDIA_SESSION));
        // The fourth action is stop; the Wi-Fi lock read before resuming must be released
        // afterwards.
        Host.app().startService(shadowOf(playing.actions[3].actionIntent).getSavedIntent());
        Host.deliverToPlayer();
        assertFalse(lock.isHeld());
    }

    @Test
    public void anOutputFailureWhileATrackPlaysIsToldAndTheTickerStops() {
        // Every write to the audio output now reports an error, so playback fails on its first
        // buffer.
        HostAudioTrack.failing = true;
        row(open(ActivityList.class, R.id.recyclerView), 0).findViewById(R.id.trackPlay).performClick();
        Host.deliverToPlayer();
        Host.waitFor(() -> Host.app().getString(R.string.play_error).equals(ShadowToast.getTextOfLatestToast()));
        // A further second of looper time after the error toast runs any ticker still scheduled
        // inside the test.
        Host.pass(1000);
    }

    @Test
    public void theSeekBarMovesThePlayer() {
        ActivityList list = playFirstAndPause();
        SeekBar seekBar = list.findViewById(R.id.seekBar);
        // Acts as a user drag to 3 would; the elapsed label then reading three seconds shows that
        // progress is taken as seconds.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 3, true);
        TextView elapsed = list.findViewById(R.id.timeElapsed);
        Host.waitFor(() -> elapsed.getText().toString().equals("00:00:03"));
    }

    @Test
    public void nextAndPreviousSkipLockedAndAdRowsAndStopAtTheEnds() {
        ActivityList list = playFirstAndPause();
        // The first track has nothing before it, so previous starts nothing.
        broadcast(PlayerAudioService.ACTION_PREVIOUS);
        assertNull(startedTrack());
        list.findViewById(R.id.btnNext).performClick();
        Host.deliverToPlayer();
        assertEquals(ASSETS + "a2.wav", PlayerAudioService.AUDIO_PATH);
        // From a2 at row 1, next passes over the locked row 2 and the ad row 3 to reach a4 at row
        // 4.
        broadcast(PlayerAudioService.ACTION_NEXT);
        assertEquals(ASSETS + "a4.wav", PlayerAudioService.AUDIO_PATH);
        // a4 is the last row, so next starts nothing; previous then skips the same two rows back
        // to a2.
        broadcast(PlayerAudioService.ACTION_NEXT);
        assertNull(startedTrack());
        list.findViewById(R.id.btnPrevious).performClick();
        Host.deliverToPlayer();
        assertEquals(ASSETS + "a2.wav", PlayerAudioService.AUDIO_PATH);
    }

    @Test
    public void theNotificationsNextAndStopReachTheList() {
        playFirstAndPause();
        Notification notification = shadowOf(Host.deliverToPlayer()).getLastForegroundNotification();
        // The third action is next; the extra delivery after pass(0) hands over the start the list
        // queues in answer.
        Host.app().startService(shadowOf(notification.actions[2].actionIntent).getSavedIntent());
        PlayerAudioService service = Host.deliverToPlayer();
        Host.pass(0);
        Host.deliverToPlayer();
        assertEquals(ASSETS + "a2.wav", PlayerAudioService.AUDIO_PATH);
        // The fourth action is stop, and the same service instance read earlier must have stopped
        // itself.
        Host.app().startService(shadowOf(notification.actions[3].actionIntent).getSavedIntent());
        Host.deliverToPlayer();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theNotificationOpensTheListOnThePlayingTrack() {
        playFirstAndPause().findViewById(R.id.btnNext).performClick();
        Notification notification = shadowOf(Host.deliverToPlayer()).getLastForegroundNotification();
        // The content intent opens the list, and after one next from Al-Fatiha the panel shows the
        // second track.
        ActivityList list = Host.open(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals("Al-Ikhlas", text(list.getWindow().getDecorView(), R.id.playerTitle));
    }

    @Test
    public void onlyTheListHoldingThePlayingTrackMovesOn() {
        // HomeNit's b1 plays, then a list is opened from the notification; the next broadcast must
        // be taken by the list holding b1, which passes over its locked row 1 to b3.
        HomeNit second = open(HomeNit.class, R.id.recyclerView);
        row(second, 0).findViewById(R.id.trackPlay).performClick();
        Notification notification = shadowOf(Host.deliverToPlayer()).getLastForegroundNotification();
        Host.open(shadowOf(notification.contentIntent).getSavedIntent());
        broadcast(PlayerAudioService.ACTION_NEXT);
        assertEquals(ASSETS + "b3.wav", PlayerAudioService.AUDIO_PATH);
    }

    @Test
    public void aTrackEndMovesOnOrRepeats() {
        // Not held here, so the short track really reaches its end.
        HostAudioTrack.held = false;
        ActivityList list = open(ActivityList.class, R.id.recyclerView);
        // With repeat on, the end of a1 restarts it inside the service, so no service start is
        // queued and the path stays on a1.
        list.findViewById(R.id.repeat).performClick();
        row(list, 0).findViewById(R.id.trackPlay).performClick();
        Host.deliverToPlayer();
        int[] steps = {0};
        // About 100 rounds of waitFor make roughly 1000 ms of looper time, enough for the track to
        // end at least once.
        Host.waitFor(() -> ++steps[0] > 100);
        assertNull(startedTrack());
        assertEquals(ASSETS + "a1.wav", PlayerAudioService.AUDIO_PATH);

        // With repeat off, the next track end makes the list queue the start of a2.
        list.findViewById(R.id.repeat).performClick();
        Host.waitFor(() -> shadowOf(Host.app()).peekNextStartedService() != null);
        assertEquals(ASSETS + "a2.wav", startedTrack());
    }

    @Test
    public void theStarWritesToTheScreensOwnFavourites() {
        // Each screen writes its own favourites table: ActivityList's star writes only to
        // DatabaseHelper and HomeNit's only to DatabaseHelperFav, and a second click removes the
        // row again.
        DatabaseHelper first = new DatabaseHelper(Host.app());
        DatabaseHelperFav second = new DatabaseHelperFav(Host.app());
        row(open(ActivityList.class, R.id.recyclerView), 0).findViewById(R.id.trackFavourite).performClick();
        assertEquals(1, first.getFavouriteList().size());
        assertEquals(0, second.getFavouriteList().size());
        View star = row(open(HomeNit.class, R.id.recyclerView), 0).findViewById(R.id.trackFavourite);
        star.performClick();
        assertEquals(1, second.getFavouriteList().size());
        star.performClick();
        assertEquals(0, second.getFavouriteList().size());
        assertEquals(1, first.getFavouriteList().size());
    }

    @Test
    public void aLockedRowUnlocksOnlyAfterARewardAndStaysUnlocked() {
        ActivityList list = open(ActivityList.class, R.id.recyclerView);
        // Row 2 is locked; with rewards off, a click shows the not-available toast and leaves the
        // lock showing.
        row(list, 2).performClick();
        assertEquals(list.getString(R.string.reward_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.trackLocked).getVisibility());

        // With rewards granted, the click unlocks the row; a screen opened afterwards with rewards
        // off still shows it unlocked, so the unlock outlives the screen.
        StandInNetwork.setRewardsForTests(true);
        row(list, 2).performClick();
        View unlocked = row(list, 2);
        assertEquals(View.GONE, unlocked.findViewById(R.id.trackLocked).getVisibility());
        assertEquals(View.VISIBLE, unlocked.findViewById(R.id.trackPlay).getVisibility());
        assertEquals(View.VISIBLE, unlocked.findViewById(R.id.Favourite).getVisibility());
        StandInNetwork.setRewardsForTests(false);
        list = open(ActivityList.class, R.id.recyclerView);
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.trackPlay).getVisibility());
    }

    @Test
    public void aRowThatShowedALockedTrackServesAnUnlockedOneWhole() {
        // HomeNit fits in an ActivityList array, so it is an ActivityList.
        ActivityList[] lists = {open(ActivityList.class, R.id.recyclerView), open(HomeNit.class, R.id.recyclerView)};
        // Position of the locked row in each list: 2 in ActivityList, 1 in HomeNit.
        int[] locked = {2, 1};
        for (int i = 0; i < lists.length; i++) {
            RecyclerView recycler = lists[i].findViewById(R.id.recyclerView);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(locked[i]);
            // Rebinding the locked row's holder with the unlocked track at position 0 reuses its
            // view, so the click must act on that track with no toast, and the favourite control
            // must show again.
            recycler.getAdapter().onBindViewHolder(holder, 0);
            holder.itemView.performClick();
            assertNull(ShadowToast.getLatestToast());
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.Favourite).getVisibility());
        }
    }
}
