/*
 * Plays the video message passed in the launching intent in a VideoView with a media controller,
 * starting as soon as the player is prepared. The playback position is captured on pause and in
 * saved state, read back in onCreate, and sought to in onResume. When playback ends, it reports
 * completion to the shared PlaybackTracker and navigates back.
 */
package com.valsaro.tmte;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.belmenia.sdk.Message;
import com.valsaro.tmte.playback.PlaybackTracker;
import com.valsaro.tuesdays.R;

import timber.log.Timber;

/**
 * The Video Activity.
 * Play the new carnival video message.
 */
public class TMTEVideoActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener {
    private static final String ARG_VIDEO_POSITION = "ARG_VIDEO_POSITION";
    private static final String ARG_VIDEO_MESSAGE = "ARG_VIDEO_MESSAGE";

    private VideoView videoView;
    private MediaController mediaController;
    private Message videoMessage;
    /**
     * Position in milliseconds, as returned by getCurrentPosition; onResume seeks to it.
     */
    private int playbackPosition = 0;

    private void initVideoView() {
        videoView = findViewById(R.id.videoview);
        videoView.setOnPreparedListener(this);
    }

    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        // Completion is reported before leaving, so the tracker is updated even though the
        // activity then finishes via back navigation.
        PlaybackTracker.getInstance().onVideoCompleted();
        onBackPressed();
    }

    private void loadVideo(Message videoMessage) {
        try {
            // The controller is created once and then reused, so a second load does not build a
            // new one.
            if (mediaController == null) {
                mediaController = new MediaController(this);
            }
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            String path = videoMessage.getLink();
            videoView.setVideoURI(Uri.parse(path));

        } catch (Exception e) {
            Timber.e(e, "Exception %s", e.getMessage());
        }

        videoView.requestFocus();
        videoView.setOnCompletionListener(mp -> onPlaybackCompleted(mp));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        initVideoView();
        if (getIntent() != null) {
            videoMessage = getIntent().getParcelableExtra(ARG_VIDEO_MESSAGE);
        }
        // A fresh launch starts at 0; after recreation, for example a rotation at 12000 ms, the
        // saved value is used and onResume seeks back to 12000.
        playbackPosition = 0;
        if (savedInstanceState != null) {
            playbackPosition = savedInstanceState.getInt(ARG_VIDEO_POSITION);
        }
        loadVideo(videoMessage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
            // Captured here so that returning from the background resumes at the same point.
            playbackPosition = videoView.getCurrentPosition();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // setVideoURI prepares the player asynchronously, so starting is deferred until this
        // callback.
        mediaPlayer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.seekTo(playbackPosition);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoView != null) {
            // Pausing first means the stored position is the point where playback actually
            // stopped.
            videoView.pause();
            outState.putInt(ARG_VIDEO_POSITION, videoView.getCurrentPosition());
        }
    }

}
