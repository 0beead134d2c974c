/*
 * Track entry used in audio lists: seven name strings, a path, and locked and new-track flags, all
 * set together by the full constructor. A second constructor sets only hasNative, leaving every
 * string null and both flags false. The full constructor leaves hasNative false, so the two kinds
 * of instance carry disjoint data. The fields are private and have only getters, so an instance
 * never changes after construction.
 */
package com.mivorio.dev540689.app554250.Models;

public class AudioModels {
    private String trackName;
    private String trackName1;
    private String trackName2;
    private String trackName3;
    private String trackName4;
    private String trackName5;
    private String trackName6;
    private String trackPath;
    private boolean locked;
    private boolean isNewTrack;
    private boolean hasNative;

    /**
     * Instances built here carry no track data, so the name getters and getTrackPath return null
     * and isLocked and isNewTrack return false.
     */
    public AudioModels(boolean hasNative) {
        this.hasNative = hasNative;
    }

    public AudioModels(String trackName,
                String trackName1,
                String trackName2,
                String trackName3,
                String trackName4,
                String trackName5,
                String trackName6,
                final String trackPath,
                final boolean locked,
                final boolean isNewTrack) {
        this.trackName = trackName;
        this.trackName1 = trackName1;
        this.trackName2 = trackName2;
        this.trackName3 = trackName3;
        this.trackName4 = trackName4;
        this.trackName5 = trackName5;
        this.trackName6 = trackName6;
        this.trackPath = trackPath;
        this.locked = locked;
        this.isNewTrack = isNewTrack;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getTrackName1() {
        return trackName1;
    }

    public String getTrackName2() {
        return trackName2;
    }

    public String getTrackName3() {
        return trackName3;
    }

    public String getTrackName4() {
        return trackName4;
    }

    public String getTrackName5() {
        return trackName5;
    }

    public String getTrackName6() {
        return trackName6;
    }

    public String getTrackPath() {
        return trackPath;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isNewTrack() {
        return isNewTrack;
    }

    public boolean isHasNative() {
        return hasNative;
    }
}
