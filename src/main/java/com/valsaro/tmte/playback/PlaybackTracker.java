package com.valsaro.tmte.playback;

/**
 * Counts the video messages played to their end.
 */
public class PlaybackTracker {
    private static final PlaybackTracker INSTANCE = new PlaybackTracker();

    private int completedVideos;

    public static PlaybackTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onVideoCompleted() {
        completedVideos++;
    }

    public synchronized int getCompletedVideos() {
        return completedVideos;
    }
}
