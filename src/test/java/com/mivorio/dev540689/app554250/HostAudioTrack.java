/*
 * Shadows AudioTrack so its play head advances only while the track is playing and the static held
 * flag is off, and so writes can be made to report an error. Both flags are static, shared by
 * every track, and cleared by Host.reset.
 */
package com.mivorio.dev540689.app554250;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

import java.nio.ByteBuffer;

/**
 * The host's audio output, as a device's: a paused or stopped track plays nothing, so its play
 * head stays put (Robolectric's own counts every byte written as played). A test may hold the
 * output to look at a track while it plays, or make it fail.
 */
@Implements(AudioTrack.class)
public class HostAudioTrack extends ShadowAudioTrack {

    static boolean held;
    static boolean failing;

    @RealObject
    private AudioTrack track;
    private int head;

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        // While held or not playing, the last head read is returned again, so a track paused at
        // 4000 frames still reads 4000 later.
        if (!held && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) head = super.getPlaybackHeadPosition();
        return head;
    }

    @Implementation
    @Override
    protected int native_write_native_bytes(ByteBuffer audioData, int positionInBytes, int sizeInBytes, int format, boolean blocking) {
        return failing ? AudioTrack.ERROR : super.native_write_native_bytes(audioData, positionInBytes, sizeInBytes, format, blocking);
    }
}
