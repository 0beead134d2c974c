/*
 * Immutable record of a favourited track: seven name strings and a path, all fixed at
 * construction. The constructor also builds a combined key by joining the first track name and the
 * path, and getALlFavourite returns it. With trackName "A" and trackPath "b.mp3" the key is
 * "Ab.mp3". A null part is rendered as the text "null".
 */
package com.mivorio.dev540689.app554250.Models;

public class AudioFavourite {

    private final String trackName;
    private final String trackName1;
    private final String trackName2;
    private final String trackName3;
    private final String trackName4;
    private final String trackName5;
    private final String trackName6;
    private final String trackPath;
    private final String favourite;

    public AudioFavourite(String trackName,
                          String trackName1,
                          String trackName2,
                          String trackName3,
                          String trackName4,
                          String trackName5,
                          String trackName6,
                          final String trackPath) {
        this.trackName = trackName;
        this.trackName1 = trackName1;
        this.trackName2 = trackName2;
        this.trackName3 = trackName3;
        this.trackName4 = trackName4;
        this.trackName5 = trackName5;
        this.trackName6 = trackName6;
        this.trackPath = trackPath;
        // Computed once here; because every field is final, the key always matches what
        // getTrackName and getTrackPath return.
        favourite = trackName + trackPath;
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

    public String getALlFavourite() {
        return favourite;
    }
}
