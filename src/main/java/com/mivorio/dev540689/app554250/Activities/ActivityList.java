/*
 * Loads a track list into a RecyclerView and drives a shared player panel by sending commands to
 * PlayerAudioService and following its local broadcasts. onCreate wires the panel, registers the
 * receiver and only then calls loadList, the hook subclasses replace. The list arrives in
 * onAssetsHandleListener, which builds queue with ad rows inserted and hands it to listAdapter,
 * the other hook, so row positions index queue directly, ad rows included. Next and previous, from
 * the buttons or from the service's broadcasts, find the track playing in queue and move to the
 * nearest playable neighbour. A locked row is opened by a reward video.
 */
package com.mivorio.dev540689.app554250.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app554250.AdManager.AdManager;
import com.mivorio.dev540689.app554250.AdManager.InterfaceAd.OnRewardAdapter;
import com.mivorio.dev540689.app554250.Adapaters.AdapterList;
import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app554250.Helper.AssetOnline;
import com.mivorio.dev540689.app554250.Helper.AssetReader;
import com.mivorio.dev540689.app554250.Helper.PrefSettings;
import com.mivorio.dev540689.app554250.Helper.Utils;
import com.mivorio.dev540689.app554250.Interfaces.OnAssetReaderListener;
import com.mivorio.dev540689.app554250.Interfaces.OnPlayListListener;
import com.mivorio.dev540689.app554250.Models.AudioModels;
import com.mivorio.dev540689.app554250.R;
import com.mivorio.dev540689.app554250.services.PlayerAudioService;

import java.util.ArrayList;
import java.util.List;

/**
 * The track list opened by the home's "Start": ActivitySplash.onlinePlayList, or the bundled list
 * when that is empty, above a player panel that follows PlayerAudioService's broadcasts. HomeNit
 * and ActivityFavourite share the panel and the playback code.
 */
public class ActivityList extends AppCompatActivity implements OnPlayListListener, OnAssetReaderListener, OnRewardAdapter {

    /**
     * Built in onCreate before loadList runs, so listAdapter can hand it to the adapters.
     */
    protected AdManager adManager;
    protected PrefSettings prefSettings;
    protected RecyclerView recyclerView;
    /**
     * The list that next and previous walk: the one shown, or the favourites list tapped last.
     */
    protected List<AudioModels> queue = new ArrayList<>();
    private TextView playerTitle, timeElapsed, timeTotal;
    private ImageView btnPlayPause;
    private View playerLoading;
    private SeekBar seekBar;
    /**
     * The row whose reward video is showing; it is a single field, so a second locked tap before
     * the reward arrives replaces it.
     */
    private int lockedPosition;

    /**
     * Registered for the service's actions in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (PlayerAudioService.ACTION_NEXT.equals(action)) {
                playNeighbour(1);
            } else if (PlayerAudioService.ACTION_PREVIOUS.equals(action)) {
                playNeighbour(-1);
            } else if (PlayerAudioService.ACTION_AUDIO_LENGTH.equals(action)) {
                // Both values arrive as strings. A negative total is clamped to 0 before it
                // becomes the bar's maximum, and the bar and both labels use the same units.
                long total = Math.max(Long.parseLong(intent.getStringExtra("total")), 0);
                long position = Long.parseLong(intent.getStringExtra(PlayerAudioService.ACTION_PAYLOAD));
                seekBar.setMax((int) total);
                seekBar.setProgress((int) position);
                timeElapsed.setText(Utils.formatSeconds(position));
                timeTotal.setText(Utils.formatSeconds(total));
            } else if (PlayerAudioService.ACTION_ERROR.equals(action)) {
                Toast.makeText(ActivityList.this, R.string.play_error, Toast.LENGTH_SHORT).show();
            }
            // Runs for every action: only ACTION_BUFFERING shows the spinner, so the next
            // broadcast of any kind hides it. The play button is redrawn from the service's static
            // flags each time.
            playerLoading.setVisibility(PlayerAudioService.ACTION_BUFFERING.equals(action) ? View.VISIBLE : View.INVISIBLE);
            updatePlayButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentLayout());
        adManager = new AdManager(this);
        adManager.buildBanner();
        prefSettings = new PrefSettings(this);

        playerTitle = findViewById(R.id.playerTitle);
        timeElapsed = findViewById(R.id.timeElapsed);
        timeTotal = findViewById(R.id.timeTotal);
        btnPlayPause = findViewById(R.id.btnPlayPause);
        playerLoading = findViewById(R.id.playerLoading);
        seekBar = findViewById(R.id.seekBar);
        // Opened from the player's notification, the panel shows the track that plays.
        String title = getIntent().getStringExtra("EXTRA_AUDIO_TITLE");
        playerTitle.setText(title != null ? title : PlayerAudioService.AUDIO_NAME);
        updatePlayButton();

        btnPlayPause.setOnClickListener(v -> togglePlay());
        findViewById(R.id.btnPrevious).setOnClickListener(v -> playNeighbour(-1));
        findViewById(R.id.btnNext).setOnClickListener(v -> playNeighbour(1));
        CheckBox repeat = findViewById(R.id.repeat);
        repeat.setChecked(PlayerAudioService.isRepeat);
        // Writes the service's static flag directly, so the setting holds for every screen that
        // shares it.
        repeat.setOnCheckedChangeListener((button, checked) -> PlayerAudioService.isRepeat = checked);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user send a seek; otherwise the progress set by the length
                // broadcast would echo back to the service as a seek.
                if (fromUser) {
                    Intent seekTo = new Intent(PlayerAudioService.ACTION_SEEK_TO);
                    seekTo.putExtra(PlayerAudioService.ACTION_PAYLOAD, String.valueOf(progress));
                    LocalBroadcastManager.getInstance(ActivityList.this).sendBroadcast(seekTo);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        // Play, pause, stop and loaded are heard too, though the receiver only refreshes the
        // spinner and the play button for them.
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{PlayerAudioService.ACTION_NEXT, PlayerAudioService.ACTION_PREVIOUS,
                PlayerAudioService.ACTION_PLAY, PlayerAudioService.ACTION_PAUSE, PlayerAudioService.ACTION_STOP,
                PlayerAudioService.ACTION_BUFFERING, PlayerAudioService.ACTION_LOADED, PlayerAudioService.ACTION_ERROR,
                PlayerAudioService.ACTION_AUDIO_LENGTH}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(playerReceiver, filter);
        // Called last, so the panel, the ad manager and the settings exist when a subclass's list
        // arrives. Any override must set recyclerView, which the list and reward callbacks use.
        loadList();
    }

    protected int contentLayout() {
        return R.layout.activity_list;
    }

    protected void loadList() {
        recyclerView = findViewById(R.id.recyclerView);
        // An empty online list falls back to the bundled tracks.
        if (ActivitySplash.onlinePlayList.isEmpty()) {
            new AssetReader(this).setOnAssetsHandleListener(this);
        } else {
            new AssetOnline(this, ActivitySplash.onlinePlayList).setOnAssetsHandleListener(this);
        }
    }

    /**
     * Hook that HomeNit overrides with its own adapter. Whatever it returns must report taps with
     * positions into the list it was given, since clicks index queue.
     */
    protected RecyclerView.Adapter<?> listAdapter(List<AudioModels> tracks) {
        AdapterList adapter = new AdapterList(this, tracks, adManager);
        adapter.setOnPlayListListener(this);
        return adapter;
    }

    @Override
    public void onAssetsHandleListener(List<AudioModels> listData) {
        // A new list each time, so an earlier adapter keeps the list it was built on.
        queue = new ArrayList<>();
        // A native-ad row stands after every NativeTimer tracks when a native network is set.
        int nativeTimer = new ApplicationPrefs(this).getNativeTimer();
        // Example: with NativeTimer 3 and seven tracks the rows are t0 t1 t2 ad t3 t4 t5 ad t6,
        // nine in all. A timer of 0 or less turns the ad rows off, and it also keeps the modulo
        // below from dividing by zero.
        boolean withNative = adManager.isNativeNetworkAvailable() && nativeTimer > 0;
        for (int i = 0; i < listData.size(); i++) {
            queue.add(listData.get(i));
            if (withNative && (i + 1) % nativeTimer == 0) {
                queue.add(new AudioModels(true));
            }
        }
        recyclerView.setAdapter(listAdapter(queue));
    }

    /**
     * AssetOnline reports this from its worker thread before it delivers the list, so nothing here
     * may touch a view.
     */
    @Override
    public void onListFailed(String s) {
    }

    @Override
    public void onPlayListItemsClick(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position) {
        // Position indexes queue, the same list the adapter holds, so ad rows are counted.
        play(queue.get(position));
    }

    @Override
    public void onPlayListLocked(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, int position) {
        lockedPosition = position;
        // The listener is set before show, so an earned reward comes back to
        // onAdapterEarnedReward.
        adManager.buildRewardVideo();
        adManager.setOnRewardAdapter(this);
        adManager.showRewardVideo();
    }

    @Override
    public void onAdapterEarnedReward() {
        AudioModels track = queue.get(lockedPosition);
        // Stores the reward keyed by the track's names and its queue position, the same key
        // playNeighbour checks, then redraws only that row.
        prefSettings.setAudioRewardVideo(track.getTrackName(), track.getTrackName1(), track.getTrackName2(), track.getTrackName3(), track.getTrackName4(), track.getTrackName5(), track.getTrackName6(), lockedPosition);
        recyclerView.getAdapter().notifyItemChanged(lockedPosition);
    }

    @Override
    public void onAdapterRewardFailed(String error) {
        Toast.makeText(this, R.string.reward_not_available, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdapterRewardLoaded() {
    }

    @Override
    public void onAdapterVideoSkipped() {
    }

    protected void play(AudioModels track) {
        PlayerAudioService.startAction(this, PlayerAudioService.ACTION_PLAY, track.getTrackName(), track.getTrackName1(), track.getTrackName2(), track.getTrackName3(), track.getTrackName4(), track.getTrackName5(), track.getTrackName6(), track.getTrackPath());
        // The title changes at once, ahead of any broadcast from the service.
        playerTitle.setText(track.getTrackName());
    }

    /**
     * Plays the nearest playable track before (-1) or after (1) the one playing, skipping ad rows
     * and rows still locked. Nothing happens past either end of the queue, nor when the track
     * playing belongs to another screen's list: that screen moves on.
     */
    protected void playNeighbour(int step) {
        // The loop keeps the last match, so with duplicate paths the later row counts. With
        // nothing playing (empty path) index stays -1: next starts at row 0 and previous finds
        // nothing.
        int index = -1;
        for (int i = 0; i < queue.size(); i++) {
            if (PlayerAudioService.AUDIO_PATH.equals(queue.get(i).getTrackPath())) {
                index = i;
            }
        }
        if (index < 0 && !PlayerAudioService.AUDIO_PATH.isEmpty()) {
            return;
        }
        for (int i = index + step; i >= 0 && i < queue.size(); i += step) {
            AudioModels track = queue.get(i);
            // A locked row counts as playable only when the stored reward for its names returns
            // this same position. Example: queue t0 ad t1 t2, t1 locked with no reward, t0
            // playing: next skips the ad row and t1 and plays t2.
            if (!track.isHasNative() && (!track.isLocked() || prefSettings.getAudioRewardVideo(track.getTrackName(), track.getTrackName1(), track.getTrackName2(), track.getTrackName3(), track.getTrackName4(), track.getTrackName5(), track.getTrackName6(), i) == i)) {
                play(track);
                return;
            }
        }
    }

    private boolean isPlaying() {
        // Playing means started and not paused, both read from the service's static flags.
        return PlayerAudioService.isPlaying && !PlayerAudioService.isPaused;
    }

    private void updatePlayButton() {
        btnPlayPause.setImageResource(isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    private void togglePlay() {
        // With nothing loaded, play starts the first playable track of queue; otherwise the
        // current track's fields are sent again with pause or play.
        if (PlayerAudioService.AUDIO_PATH.isEmpty()) {
            playNeighbour(1);
            return;
        }
        PlayerAudioService.startAction(this, isPlaying() ? PlayerAudioService.ACTION_PAUSE : PlayerAudioService.ACTION_PLAY,
                PlayerAudioService.AUDIO_NAME, PlayerAudioService.AUDIO_NAME1, PlayerAudioService.AUDIO_NAME2, PlayerAudioService.AUDIO_NAME3,
                PlayerAudioService.AUDIO_NAME4, PlayerAudioService.AUDIO_NAME5, PlayerAudioService.AUDIO_NAME6, PlayerAudioService.AUDIO_PATH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no broadcast reaches this activity's views
        // after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playerReceiver);
        adManager.onDestroyBanner();
    }
}
