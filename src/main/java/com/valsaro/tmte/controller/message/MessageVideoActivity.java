/*
 * Plays one video full screen, starting from the window, position, play state and volume passed in
 * the launching intent, and returns the same four values as the activity result when the user
 * leaves. onCreate reads the extras and wires the custom fullscreen and volume buttons inside the
 * PlayerView. initializePlayer builds the player from the saved fields, and releasePlayer copies
 * the player's state back into them, so a rebuilt player resumes where the old one stopped. On API
 * 23 and below the player lives from onResume to onPause; above that it lives from onStart to
 * onStop.
 */
package com.valsaro.tmte.controller.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valsaro.tmte.databinding.ActivityMessageVideoBinding;
import com.valsaro.tuesdays.R;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

public class MessageVideoActivity extends AppCompatActivity {

    private ActivityMessageVideoBinding binding;
    private ExoPlayer player;
    private PlayerView playerView;
    private String mediaUrl;

    /**
     * Playback state kept across player rebuilds: seeded from the intent in onCreate, refreshed by
     * releasePlayer and reapplied by initializePlayer.
     */
    private long playbackPosition = 0;
    private boolean playing = true;
    private int windowIndex = 0;
    private float volume;

    /**
     * Builds a progressive source that fetches the single URL over HTTP, with a user agent derived
     * from the app name.
     */
    private MediaSource buildMediaSource(String mediaURL) {
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(getApplicationContext(), getApplicationContext().getString(R.string.app_name)));
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(mediaURL)));
    }

    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        // Hides the status and navigation bars; the sticky immersive flag lets a swipe reveal them
        // briefly without leaving full screen.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void initializePlayer() {

        player = new ExoPlayer.Builder(this, new DefaultRenderersFactory(this))
                .setTrackSelector(new DefaultTrackSelector(this))
                .setLoadControl(new DefaultLoadControl())
                .build();
        playerView.setPlayer(player);

        // State is applied before preparing so playback starts at the saved window and position;
        // with the intent defaults that is window 0, position 0, paused.
        player.setPlayWhenReady(playing);
        player.seekTo(windowIndex, playbackPosition);

        player.setVolume(volume);

        // Without a mediaUrl extra the player is created but never given a source, so nothing
        // plays.
        if (mediaUrl != null) {
            MediaSource mediaSource = buildMediaSource(mediaUrl);
            // Both flags are false so the window and position set by seekTo above are kept, not
            // reset to the start.
            player.prepare(mediaSource, false, false);
        }
    }

    private void onFullScreenClick(View view) {
        // full screen clicked is just the back button
        this.onBackPressed();
    }

    /**
     * The icon is the only record of mute state: if its drawable shares a ConstantState with
     * ic_volume_up, the video is muted and the icon switched; otherwise, including when either
     * state is null, volume goes to 1.
     */
    private void onVolumeClick(ImageView volumeIcon, View view) {
        Drawable.ConstantState muteState = volumeIcon.getDrawable().getConstantState();
        Drawable unMute = ContextCompat.getDrawable(this, R.drawable.ic_volume_up);

        if (muteState != null && unMute != null && muteState.equals(unMute.getConstantState())) {
            player.setVolume(0);
            volumeIcon.setImageResource(R.drawable.ic_volume_off);
        } else {
            player.setVolume(1);
            volumeIcon.setImageResource(R.drawable.ic_volume_up);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // Read before release, since the next initializePlayer restores from these fields and
            // not from the released player.
            playbackPosition = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
            playing = player.getPlayWhenReady();
            volume = player.getVolume();
            player.release();
            player = null;
        }
    }

    @Override
    public void onBackPressed(){
        Intent returnIntent = new Intent();
        // Uses the same keys that onCreate reads, so the caller can resume inline playback from
        // where this screen stopped.
        returnIntent.putExtra("currentWindowPosition", player.getCurrentWindowIndex());
        returnIntent.putExtra("currentPosition", player.getCurrentPosition());
        returnIntent.putExtra("isVideoPlaying", player.getPlayWhenReady());
        returnIntent.putExtra("volumeState", player.getVolume());
        setResult(RESULT_OK, returnIntent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_video);

        mediaUrl = getIntent().getStringExtra("mediaUrl");

        windowIndex = getIntent().getIntExtra("currentWindowPosition", 0);
        playbackPosition = getIntent().getLongExtra("currentPosition",0);

        playbackPosition = getIntent().getLongExtra("currentPosition", 0);
        // Defaults to false, so a launch without this extra starts paused.
        playing = getIntent().getBooleanExtra("isVideoPlaying", false);

        playerView = binding.playerView;
        ImageView fullscreenBtn = playerView.findViewById(R.id.imgbtn_fullScreen);
        ImageView volumeBtn = playerView.findViewById(R.id.imgbtn_volume);

        fullscreenBtn.setImageResource(R.drawable.ic_fullscreen_exit);
        fullscreenBtn.setOnClickListener(this::onFullScreenClick);

        // A missing extra gives volume 0, which starts muted and shows ic_volume_off; any nonzero
        // value shows ic_volume_up.
        volume = getIntent().getFloatExtra("volumeState", 0);
        int icon = volume == 0 ? R.drawable.ic_volume_off : R.drawable.ic_volume_up;
        volumeBtn.setImageResource(icon);
        volumeBtn.setOnClickListener(v -> onVolumeClick(volumeBtn, v));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the rebuild in onResume on API 23 and below.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();

        // On API 23 and below this is where the player is built; above that onStart has normally
        // built it already, so the null check skips.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Above API 23 the player is built here and released in onStop, so it stays alive while
        // the activity is visible but paused.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }
}
