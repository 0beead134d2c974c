/*
 * Plays one audio source at a time inside a started Android service that is driven by intent
 * actions. startAction packs an action, seven titles and a path into an intent. onStartCommand
 * stores these in public static fields, drives an ExoPlayer, and then passes the action through a
 * framework MediaSession whose callback rebuilds the foreground media notification and
 * rebroadcasts the action locally. Player state, errors, and a 500 ms position and duration loop
 * reach the app through LocalBroadcastManager actions, and incoming ACTION_SEEK_TO broadcasts
 * carry a position in seconds back to the player. Losing audio focus is turned into a PAUSE
 * action, and regaining it into a PLAY action when playback had been on.
 */
package com.mivorio.dev540689.app554250.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.session.MediaButtonReceiver;

import com.mivorio.dev540689.app554250.Activities.ActivityList;
import com.mivorio.dev540689.app554250.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.Objects;

public class PlayerAudioService extends Service implements AudioManager.OnAudioFocusChangeListener {

    public static final String TAG = "PlayerAudioService";
    /**
     * Compat session created lazily by mediaStyle, only to supply the token for the notification's
     * MediaStyle; it is released in onDestroy.
     */
    MediaSessionCompat mMediaSession;
    /**
     * Intent extra keys written by startAction and read back by onStartCommand.
     */
    private static final String STREAM_AUDIO_PATH = "STREAM_AUDIO";
    private static final String STREAM_AUDIO_NAME = "STREAM_NAME";
    private static final String STREAM_AUDIO_NAME1 = "STREAM_NAME1";
    private static final String STREAM_AUDIO_NAME2 = "STREAM_NAME2";
    private static final String STREAM_AUDIO_NAME3 = "STREAM_NAME3";
    private static final String STREAM_AUDIO_NAME4 = "STREAM_NAME4";
    private static final String STREAM_AUDIO_NAME5 = "STREAM_NAME5";
    private static final String STREAM_AUDIO_NAME6 = "STREAM_NAME6";
    /**
     * Read when playback ends: true seeks back to the start of the current item instead of
     * broadcasting ACTION_NEXT.
     */
    public static boolean isRepeat = false;
    /**
     * Set true when the player reaches STATE_READY, and false on buffering, end, timeline change,
     * error and stop; the position loop in sendAudioLengthInfo keeps rescheduling only while it is
     * true.
     */
    public static boolean isPlaying = false;
    public static boolean isRandom = false;
    /**
     * Set by pause and stop, cleared by play; while true, reaching STATE_READY does not tell the
     * player to play.
     */
    public static boolean isPaused = false;
    /**
     * True when the ready source path starts with "file:" or equals FROM_RECORDING_PLAYER;
     * resuming an unchanged source restarts the position loop only when this is true.
     */
    public static boolean playingRecording = false;
    /**
     * Reset to -1 whenever a non-recording source becomes ready.
     */
    public static int currentPlayinRecording = -1;
    /**
     * Framework session and a controller bound to that same session, created once by
     * initMediaSessions; transport calls on the controller arrive at the session callback.
     */
    private MediaSession mediaSession;
    private MediaController mediaController;
    private ExoPlayer exoPlayer;
    private WifiManager.WifiLock wifiLock;
    /**
     * Records whether the player wanted to play at the moment focus was lost, so that regaining
     * focus resumes only playback that was on.
     */
    private boolean shouldResumeAfterInterruption;
    /**
     * Handler that runs the repeating position broadcast; it is replaced on each call to
     * sendAudioLengthInfo.
     */
    private Handler handlerPlayerPosition;

    private AudioManager audioManager;
    private LocalBroadcastManager broadcastManager;

    public DataSource.Factory dataSourceFactory;
    DefaultExtractorsFactory extractorsFactory;
    static PlayerAudioService service;
    /**
     * Starts empty, so the first non-empty path always counts as a changed stream; the titles and
     * path change only when an intent carries both a name and a path.
     */
    public static String AUDIO_PATH = "";
    public static String AUDIO_NAME = "";
    public static String AUDIO_NAME1 = "";
    public static String AUDIO_NAME2 = "";
    public static String AUDIO_NAME3 = "";
    public static String AUDIO_NAME4 = "";
    public static String AUDIO_NAME5 = "";
    public static String AUDIO_NAME6 = "";
    public static int currentPlayingRecording = -1;
    /**
     * Each action string serves both as an intent action sent to this service and as a local
     * broadcast action sent to listeners.
     */
    public static final String ACTION_PLAY = "ACTION_PLAY";
    public static final String ACTION_STOP = "ACTION_STOP";
    public static final String ACTION_BUFFERING = "ACTION_BUFFERING";
    public static final String ACTION_LOADED = "ACTION_LOADED";
    public static final String ACTION_ERROR = "ACTION_ERROR";
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    public static final String ACTION_AUDIO_LENGTH = "ACTION_AUDIO_LENGTH";
    public static final String ACTION_PAYLOAD = "ACTION_PAYLOAD";
    public static final String ACTION_SEEK_TO = "ACTION_SEEK_TO";
    public static final String ACTION_PREVIOUS = "ACTION_PREVIOUS";
    public static final String ACTION_NEXT = "ACTION_NEXT";
    public static final String ACTION_LOCKED = "ACTION_LOCKED";
    public static final String ACTION_NOTIFY_STOP = "ACTION_NOTIFY_STOP";
    public static final String FROM_RECORDING_PLAYER = "FROM_RECORDING_PLAYER";
    /**
     * Every startForeground call uses this id, so each rebuild replaces the single ongoing
     * notification instead of adding a new one.
     */
    public static final int ONGOING_NOTIFICATION_ID = 19;
    public static final String CHANNEL_DEFAULT_IMPORTANCE = "AudioChannel";


    /**
     * Starts the service, or delivers the intent to the one already running, with an action, seven
     * titles and a path. For control actions, callers pass the current AUDIO_* values back in so
     * the stored track stays the same.
     */
    public static void startAction(Context context, String action, String name, String name1, String name2, String name3, String name4, String name5, String name6, String audioPath) {
        Intent intent = new Intent(context, PlayerAudioService.class);
        intent.setAction(action);
        intent.putExtra(STREAM_AUDIO_NAME, name);
        intent.putExtra(STREAM_AUDIO_NAME1, name1);
        intent.putExtra(STREAM_AUDIO_NAME2, name2);
        intent.putExtra(STREAM_AUDIO_NAME3, name3);
        intent.putExtra(STREAM_AUDIO_NAME4, name4);
        intent.putExtra(STREAM_AUDIO_NAME5, name5);
        intent.putExtra(STREAM_AUDIO_NAME6, name6);
        intent.putExtra(STREAM_AUDIO_PATH, audioPath);
        context.startService(intent);
    }

    /**
     * Sends a bare action with no extras through LocalBroadcastManager, so only receivers inside
     * this app process get it.
     */
    private void sendBroadcastAction(String action){
        Intent i = new Intent(action);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    /**
     * The state argument names the button to show: "play" adds a Play button that sends
     * ACTION_PLAY, and any other value adds Pause. startForeground keeps the service in the
     * foreground and replaces notification 19 with the rebuilt one.
     */
    private void buildNotification(String state) {
        //open ActivityList when notification clicked
        Intent notificationIntent = new Intent(getApplicationContext(), ActivityList.class);
        // The tap intent carries the current titles and path to ActivityList; FLAG_UPDATE_CURRENT
        // replaces the extras of the existing PendingIntent with these values.
        notificationIntent.putExtra("EXTRA_AUDIO_TITLE", AUDIO_NAME);
        notificationIntent.putExtra("EXTRA_AUDIO_TITLE1", AUDIO_NAME1);
        notificationIntent.putExtra("EXTRA_AUDIO_TITLE2", AUDIO_NAME2);
        notificationIntent.putExtra("EXTRA_AUDIO_TITLE3", AUDIO_NAME3);
        notificationIntent.putExtra("EXTRA_AUDIO_TITLE4", AUDIO_NAME4);
        notificationIntent.putExtra("EXTRA_AUDIO_TITLE5", AUDIO_NAME5);
        notificationIntent.putExtra("EXTRA_AUDIO_TITLE6", AUDIO_NAME6);
        notificationIntent.putExtra("EXTRA_AUDIO", AUDIO_PATH);
        PendingIntent pendingContentIntent;
        // FLAG_IMMUTABLE exists only from API 23, and API 31 and later reject PendingIntents that
        // have no mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingContentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            pendingContentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_DEFAULT_IMPORTANCE);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        // Notification channels exist from API 26; creating a channel again with the same id on
        // each rebuild does not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_DEFAULT_IMPORTANCE, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(getString(R.string.app_name));
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManagerCompat.createNotificationChannel(notificationChannel);
        }
        builder.setStyle(mediaStyle())
                .setSmallIcon(R.drawable.ic_music_note) //notification small icon
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.Star1)) // small icon color
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingContentIntent) // Open ActivityList when click on it
                .setContentTitle(AUDIO_NAME)
                .setContentText(getString(R.string.app_name));
        // The order of the actions matters: indexes 0 to 3 are Previous, Play/Pause, Next and
        // Stop, which are the indexes passed to setShowActionsInCompactView.
        builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_previous, "Previous",
                pendingAction(ACTION_PREVIOUS)).build());
        if (state.equalsIgnoreCase("play")) {
            builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_play, "Play",
                    pendingAction(ACTION_PLAY)).build());
        } else {
            builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_pause, "Pause",
                    pendingAction(ACTION_PAUSE)).build());
        }
        builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_next, "Next",
                pendingAction(ACTION_NEXT)).build());
        // The close button sends ACTION_NOTIFY_STOP, which onStartCommand turns into a full
        // ACTION_STOP.
        builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_close, "Stop",
                pendingAction(ACTION_NOTIFY_STOP)).build());

        startForeground(ONGOING_NOTIFICATION_ID, builder.build());
    }

    /**
     * Builds a PendingIntent that restarts this service with the given action. All of them use
     * request code 0, but their actions differ, so each one is still distinct.
     */
    private PendingIntent pendingAction(String action){
        Intent intent = new Intent(this, PlayerAudioService.class);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getService(this,0,intent,PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getService(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The cancel button fires a media-button intent for PlaybackStateCompat.ACTION_STOP, built by
     * MediaButtonReceiver.
     */
    private androidx.media.app.NotificationCompat.MediaStyle mediaStyle(){
        if (mMediaSession == null)
            mMediaSession = new MediaSessionCompat(this, "PlayerAudioService");
        return new androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mMediaSession.getSessionToken())
                .setShowCancelButton(true)
                .setShowActionsInCompactView(0, 1, 2, 3)
                .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP));
    }

    /**
     * Decodes a new launcher-icon bitmap on every call.
     */
    public Bitmap getLargeIcon() {
        return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
    }

    /**
     * Android creates services through a public no-argument constructor.
     */
    public PlayerAudioService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before any action so that mediaController exists when the second action chain below
        // calls it.
        initializeBroadcast();
        if (intent != null) {
            if (intent.getAction() != null) {
                String action = intent.getAction();
                String audioName = intent.getStringExtra(STREAM_AUDIO_NAME);
                String audioName1 = intent.getStringExtra(STREAM_AUDIO_NAME1);
                String audioName2 = intent.getStringExtra(STREAM_AUDIO_NAME2);
                String audioName3 = intent.getStringExtra(STREAM_AUDIO_NAME3);
                String audioName4 = intent.getStringExtra(STREAM_AUDIO_NAME4);
                String audioName5 = intent.getStringExtra(STREAM_AUDIO_NAME5);
                String audioName6 = intent.getStringExtra(STREAM_AUDIO_NAME6);
                String audioUrl = intent.getStringExtra(STREAM_AUDIO_PATH);
                // A new source is loaded when there is no player yet or the path changed
                boolean streamChanged = false;
                if (exoPlayer == null)
                    streamChanged = true;

                // Both the name and the path must be present; intents from pendingAction carry no
                // extras, so notification buttons keep the current titles and stream.
                if (audioName != null && audioUrl != null) {
                    AUDIO_NAME = audioName;
                    AUDIO_NAME1 = audioName1;
                    AUDIO_NAME2 = audioName2;
                    AUDIO_NAME3 = audioName3;
                    AUDIO_NAME4 = audioName4;
                    AUDIO_NAME5 = audioName5;
                    AUDIO_NAME6 = audioName6;
                    // Example: AUDIO_PATH "a.mp3" and a new extra "b.mp3" set streamChanged, so
                    // the new source is loaded; the same path with a live player just resumes
                    // playback.
                    if (!AUDIO_PATH.equals(audioUrl)){
                        streamChanged = true;
                    }
                    AUDIO_PATH = audioUrl;
                }

                // The first chain drives the player. The second chain below runs for every action,
                // except a play whose audio focus was denied.
                if (intent.getAction().equals(ACTION_PLAY)) {
                    // Cleared before the focus request so that the STATE_READY that follows
                    // prepare calls startPlaying.
                    isPaused = false;
                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    //Request audio focus for playback
                    int result = audioManager.requestAudioFocus(this,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);

                    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        // The lock keeps the radio up for network streams while the screen is off.
                        // One lock serves every play. It is released by ACTION_STOP or onDestroy.
                        if (wifiLock == null)
                            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "wifiLock");
                        if (wifiLock!=null && !wifiLock.isHeld()){
                            wifiLock.acquire();
                        }
                        if (exoPlayer == null)
                            initializeExoplayer();
                        // Always true for a newly built player, because streamChanged was set when
                        // exoPlayer was null, so a new player always gets a source.
                        if (streamChanged) {
                            // This local factory, not the field of the same name, is the one
                            // passed to buildMediaAsset.
                            DefaultBandwidthMeter defaultBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(getApplicationContext());
                            // Produces DataSource instances through which media data is loaded.
                            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                                    Util.getUserAgent(getApplicationContext(), "Exo2"), defaultBandwidthMeter);

                            MediaSource mediaSource = buildMediaAsset(dataSourceFactory, Uri.parse(AUDIO_PATH));
                            exoPlayer.setMediaSource(mediaSource);
                            // prepare starts loading the source; the listener reports readiness
                            // and starts the position loop on STATE_READY.
                            exoPlayer.prepare();
                            exoPlayer.setPlayWhenReady(true);
                        }else{
                            exoPlayer.setPlayWhenReady(true);
                            // An unchanged source that was paused stays in STATE_READY, so no
                            // state change occurs; for recordings the position loop is therefore
                            // restarted here directly.
                            if (playingRecording)
                                sendAudioLengthInfo();
                        }
                    } else {
                        // Focus denied: returns before the second chain, so no transport call or
                        // notification update happens.
                        return super.onStartCommand(intent, flags, startId);
                    }
                } else if (action.equalsIgnoreCase(ACTION_PAUSE)) {
                    if (exoPlayer != null) {
                        isPaused = true;
                        // Pausing through playWhenReady keeps the loaded source and position, and
                        // setting isPaused first stops a later STATE_READY from restarting
                        // playback.
                        exoPlayer.setPlayWhenReady(false);

                    }
                } else if (action.equalsIgnoreCase(ACTION_STOP)) {
                    if (exoPlayer != null) {
                        // Stops and releases the player, then broadcasts ACTION_STOP so listeners
                        // reset.
                        exoPlayer.stop();
                        isPlaying = false;
                        isPaused = true;
                        exoPlayer.release();
                        playingRecording = false;
                        sendBroadcastAction(ACTION_STOP);
                    }
                    if (wifiLock!=null && wifiLock.isHeld())
                        wifiLock.release();
                    // Ends the started service whether or not a player existed; onDestroy then
                    // releases focus, the receiver and both sessions.
                    stopSelf();
                }

                // Second chain: the transport calls go through mediaController to the session
                // callback, which builds the notification again and rebroadcasts the action; the
                // callback for play, next and previous uses the Pause button.
                if (action.equalsIgnoreCase(ACTION_PLAY)) {
                    mediaController.getTransportControls().play();
                    buildNotification("play");

                } else if (action.equalsIgnoreCase(ACTION_PAUSE)) {
                    mediaController.getTransportControls().pause();
                    buildNotification("play");

                } else if (action
                        .equalsIgnoreCase(ACTION_STOP)) {
                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(5354);

                }else if (action
                        .equalsIgnoreCase(ACTION_PREVIOUS)) {
                    mediaController.getTransportControls().skipToPrevious();
                    buildNotification("pause");
                }
                else if (action
                        .equalsIgnoreCase(ACTION_NEXT)) {
                    mediaController.getTransportControls().skipToNext();
                    buildNotification("pause");
                }else if (action.equalsIgnoreCase(ACTION_NOTIFY_STOP)) {
                    // The notification's close button comes back through startAction as
                    // ACTION_STOP with the current titles and path, so the first chain stops and
                    // releases everything.
                    startAction(this, ACTION_STOP, AUDIO_NAME, AUDIO_NAME1, AUDIO_NAME2, AUDIO_NAME3, AUDIO_NAME4, AUDIO_NAME5, AUDIO_NAME6, AUDIO_PATH);
                }

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The session is created only once. The seek receiver is registered on the shared
     * LocalBroadcastManager on every call.
     */
    private void initializeBroadcast() {
        if (mediaSession==null)
            initMediaSessions();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filterSeekTo = new IntentFilter();
        filterSeekTo.addAction(ACTION_SEEK_TO);
        broadcastManager.registerReceiver(seekbarBroadcastReceiver, filterSeekTo);
    }

    /**
     * The payload is a position in whole seconds. For example, "42" seeks to 42000 ms in the
     * current item, and "" is ignored. A missing payload or one that is not a number throws inside
     * the outer try, and the stack trace is printed.
     */
    BroadcastReceiver seekbarBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!intent.getStringExtra(ACTION_PAYLOAD).equals("")) {
                    if (exoPlayer !=null) {
                        long seekTo =Long.parseLong(Objects.requireNonNull(intent.getStringExtra(ACTION_PAYLOAD)));
                        try {
                            exoPlayer.seekTo(exoPlayer.getCurrentMediaItemIndex(), seekTo * 1000);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Returns the instance stored by createInstance, or null if createInstance has not run.
     */
    public static PlayerAudioService getInstance() {
        return service;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static PlayerAudioService createInstance() {
        if (service == null)
            service = new PlayerAudioService();

        return service;
    }

    /**
     * Builds the player with an adaptive track selector and the default load control, and attaches
     * the listener that turns player events into static flags and local broadcasts.
     */
    private void initializeExoplayer() {

        AdaptiveTrackSelection.Factory adaptiveTrackSelection = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getApplicationContext(),adaptiveTrackSelection);
        DefaultLoadControl loadControl = new DefaultLoadControl();

        exoPlayer = new ExoPlayer.Builder(getApplicationContext())
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();

        exoPlayer.addListener(new Player.Listener() {

            // A timeline change, including the one caused by setting a new source, marks playback
            // stopped and broadcasts ACTION_STOP, so listeners reset before the new source becomes
            // ready.
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
                isPlaying = false;
                sendBroadcastAction(ACTION_STOP);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                // On end, repeat mode seeks to 0 in the current window while playWhenReady stays
                // true, so the item plays again; otherwise ACTION_NEXT is broadcast for listeners
                // to pick the next track.
                if (playbackState == Player.STATE_ENDED) {
                    isPlaying=false;
                    if (PlayerAudioService.isRepeat) {
                        exoPlayer.seekTo(exoPlayer.getCurrentWindowIndex(),0);
                    }else {
                        sendBroadcastAction(ACTION_NEXT);
                    }
                } else {
                    if (playbackState == ExoPlayer.STATE_BUFFERING) {
                        isPlaying = false;
                        sendBroadcastAction(ACTION_BUFFERING);
                    }else {
                        // Reaching STATE_READY, including after a seek has buffered, restarts the
                        // position loop and broadcasts ACTION_LOADED.
                        if (playbackState == ExoPlayer.STATE_READY) {
                            try {
                                if (!isPaused) {
                                    startPlaying();
                                }
                                if (AUDIO_PATH.startsWith("file:")||AUDIO_PATH.equals(FROM_RECORDING_PLAYER)){
                                    isPlaying = true;
                                    playingRecording =true;
                                }else {
                                    isPlaying = true;
                                    playingRecording = false;
                                    currentPlayinRecording = -1;
                                }
                                sendAudioLengthInfo();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Sent even if the block above threw, so listeners always learn that
                            // the source is ready.
                            sendBroadcastAction(ACTION_LOADED);
                        }
                    }
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
                sendBroadcastAction(ACTION_ERROR);
                // Clearing the field makes the next ACTION_PLAY build a new player and reload the
                // stream. The position ticker stops with the player.
                exoPlayer.release();
                exoPlayer = null;
                isPlaying = false;
                stopSelf();
            }
        });
    }

    /**
     * Creates a progressive source for a single URI. Constant-bitrate seeking lets ExoPlayer
     * estimate seek positions from the bitrate in files that have no seek table.
     */
    private MediaSource buildMediaAsset(DataSource.Factory dataSourceFactory, Uri audioLink) {
        this.dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getString(R.string.app_name)));
        extractorsFactory = new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true);
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(audioLink));
    }

    /**
     * The first tick runs 500 ms after the call, then every 500 ms while isPlaying is true. Each
     * tick broadcasts "total" and ACTION_PAYLOAD as whole seconds; for example, a duration of
     * 185400 ms and a position of 61990 ms give "185" and "61". Once isPlaying is false, a last
     * tick is followed by a "0"/"0" message and the loop ends. The same Intent object is reused
     * for every tick.
     */
    private void sendAudioLengthInfo() {
        Intent i = new Intent(ACTION_AUDIO_LENGTH);
        final LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
        if (handlerPlayerPosition != null) {
            handlerPlayerPosition = null;
        }
        // new Handler() binds to the calling thread's looper; the listener and onStartCommand both
        // call this on the service's main thread.
        handlerPlayerPosition = new Handler();
        try {
            handlerPlayerPosition.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (exoPlayer == null)
                        return;
                    i.putExtra("total", String.valueOf(exoPlayer.getDuration()/1000));
                    i.putExtra(ACTION_PAYLOAD, String.valueOf(exoPlayer.getCurrentPosition()/1000));
                    broadcaster.sendBroadcast(i);
                    if (isPlaying & handlerPlayerPosition!=null) {
                        handlerPlayerPosition.postDelayed(this, 500);
                    }else{
                        i.putExtra("total", "0");
                        i.putExtra(ACTION_PAYLOAD, "0");
                        broadcaster.sendBroadcast(i);
                    }
                }
            }, 500);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Lets a prepared player start playing once it reaches STATE_READY, unless isPaused is set.
     */
    private void startPlaying() {
        exoPlayer.setPlayWhenReady(true);
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        // Zero and negative values cover AUDIOFOCUS_LOSS, LOSS_TRANSIENT and
        // LOSS_TRANSIENT_CAN_DUCK; all of them pause playback by sending ACTION_PAUSE back through
        // onStartCommand.
        if(focusChange <= 0) {
            try {
                // Captured before the pause is sent, because the pause clears playWhenReady.
                shouldResumeAfterInterruption= exoPlayer !=null && exoPlayer.getPlayWhenReady();
            }catch (Exception e){
                e.printStackTrace();
            }
            startAction(this, ACTION_PAUSE, AUDIO_NAME, AUDIO_NAME1, AUDIO_NAME2, AUDIO_NAME3, AUDIO_NAME4, AUDIO_NAME5, AUDIO_NAME6, AUDIO_PATH);

        }else if (shouldResumeAfterInterruption) {
            // Resumes through ACTION_PLAY, which requests focus again and takes the
            // unchanged-stream path.
            startAction(this, ACTION_PLAY, AUDIO_NAME, AUDIO_NAME1, AUDIO_NAME2, AUDIO_NAME3, AUDIO_NAME4, AUDIO_NAME5, AUDIO_NAME6, AUDIO_PATH);
        }
    }

    private void initMediaSessions() {
        // The controller is built on this session's own token, so the transport calls in
        // onStartCommand arrive at the callback set below.
        mediaSession = new MediaSession(getApplicationContext(), "PlayerSession");

        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaController = new MediaController(getApplicationContext(), mediaSession.getSessionToken());


        // Each callback rebuilds the notification with the button that matches the new state and
        // rebroadcasts the action for the app's listeners.
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                super.onPlay();
                buildNotification("pause");
                sendBroadcastAction(ACTION_PLAY);
            }

            @Override
            public void onPause() {
                super.onPause();
                buildNotification("play");
                sendBroadcastAction(ACTION_PAUSE);
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                buildNotification("pause");
                sendBroadcastAction(ACTION_NEXT);
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                buildNotification("pause");
                sendBroadcastAction(ACTION_PREVIOUS);
            }

        });
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (mediaSession!=null)
            mediaSession.release();
        return super.onUnbind(intent);
    }
    @Override
    public void onDestroy() {
        try {
            if (audioManager != null)
                audioManager.abandonAudioFocus(this);
            if (broadcastManager != null)
                broadcastManager.unregisterReceiver(seekbarBroadcastReceiver);
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
            }
            if (wifiLock != null && wifiLock.isHeld())
                wifiLock.release();
            if (mediaSession != null)
                mediaSession.release();
            if (mMediaSession != null)
                mMediaSession.release();
        }catch (Exception ignore){
        }
        super.onDestroy();
    }
}
