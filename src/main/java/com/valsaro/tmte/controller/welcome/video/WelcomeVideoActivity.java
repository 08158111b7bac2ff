/*
 * Plays a raw video resource on a full-screen surface with timed-text subtitles, then decides
 * where to go next from the launching intent's extras. onCreate reads the resource id and mute
 * preference, sets up the surface, and calls playVideo; surfaceCreated attaches the player once a
 * display exists, and completion calls routeAfterVideo. onStop saves the position and marks a win
 * video as Paused, so onResume either resumes a normal video or routes onward for a win video.
 */
package com.valsaro.tmte.controller.welcome.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.tmte.MainActivity;
import com.valsaro.tmte.controller.games.MuteListener;
import com.valsaro.tmte.controller.home.BottomNavItem;
import com.valsaro.tmte.databinding.ActivityWelcomevideoBinding;
import com.valsaro.tmte.util.AccessibilityUtils;
import com.valsaro.tmte.util.AudioFocusManager;
import com.valsaro.tmte.util.AudioState;
import com.valsaro.tmte.util.UserPreferences;
import com.valsaro.tuesdays.R;

import timber.log.Timber;

public class WelcomeVideoActivity extends AppCompatActivity implements SurfaceHolder.Callback, MediaPlayer.OnTimedTextListener, MuteListener {

	private MediaPlayer mediaPlayer;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private TextView subtitleView;
	private boolean muted;

	/**
	 * Only becomes Playing in onCreate when the resource is the win video; onStop then changes it
	 * to Paused.
	 */
	private VideoState playbackState = VideoState.NotWinVideo;
	/**
	 * Playback position in milliseconds, saved by onStop and sought to in onResume.
	 */
	private int resumePosition; //this is in case of paused not for win
	private static Handler handler = new Handler();
	private int videoResId;

	private enum VideoState {Playing, Paused, Completed, NotWinVideo}

	/**
	 * Three exits: from a game it broadcasts "gameFinishedReceiver" and opens MainActivity on the
	 * home tab with the reward extras; from enter-to-win it returns RESULT_OK with enterToWin 10
	 * and slides out; otherwise it just releases audio focus and finishes.
	 */
	private void routeAfterVideo() {
		if (getIntent() != null && getIntent().getBooleanExtra("isFromGame", false)) {
			String rewardId = getIntent().getStringExtra("rewardkey");
			String redemptionMethod = getIntent().getStringExtra("redemptionmethod");
			Intent returnGameControllerIntent = new Intent("gameFinishedReceiver");
			LocalBroadcastManager.getInstance(this).sendBroadcast(returnGameControllerIntent);
			Intent mainIntent = new Intent(this, MainActivity.class);
			mainIntent.putExtra("rewardkey", rewardId);
			mainIntent.putExtra("redemptionmethod", redemptionMethod);
			mainIntent.putExtra("SELECTED_BOTTOM_NAV_ITEM_INDEX", BottomNavItem.HOME.getIndex());
			startActivity(mainIntent);
			finish();
		} else if (getIntent() != null && getIntent().getBooleanExtra("fromEnterToWin", false)) {
			AudioFocusManager.getInstance().abandonFocus();
			Intent i = new Intent();
			i.putExtra("enterToWin", 10);
			setResult(RESULT_OK, i);
			finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_to_left);
		} else {
			AudioFocusManager.getInstance().abandonFocus();
			finish();
		}
	}

	private void setupSurface() {
		/*Setup the view in the view port prior to the start of the changes */
		surfaceView = (SurfaceView) findViewById(R.id.welcomevideoview);
		surfaceHolder = surfaceView.getHolder();
		/*We need to keep track of the surface change to set the video player propely*/
		surfaceHolder.addCallback(this);
		// playbackState is already set by onCreate before this runs, so the win video gets its
		// spoken description.
		if (playbackState == VideoState.Playing) {
			surfaceView.setContentDescription("You Won!");
		}
	}
	private void showSubtitle(TimedText text) {
		if (subtitleView != null) {
			subtitleView.setText(text.getText());
		}
	}

	private void onVideoCompleted(MediaPlayer player) {
		routeAfterVideo();
	}

	private void playVideo(int videoResId) {
		try {
			// Reuses an existing player; the mute volume is applied only for game and enter-to-win
			// launches.
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(this, videoResId);
				if (getIntent() != null && (getIntent().getBooleanExtra("isFromGame", false) ||
						getIntent().getBooleanExtra("fromEnterToWin", false))) {
					setMuted(muted);
				}
			}

			getApplicationContext().getSystemService("captioning");
			AudioState.setMuted(muted);
			mediaPlayer.setOnTimedTextListener(this);

			// Game launches start without asking for audio focus; other launches start only when
			// the focus request returns 1, leaving the player idle otherwise.
			if (getIntent().getBooleanExtra("isFromGame", false)) {
				showWinMessage();
				mediaPlayer.start();
			} else if (AudioFocusManager.getInstance().requestFocus(2) == 1) {
				mediaPlayer.start();
			}
			// Listeners are set after start, and any exception here, including a player that was
			// not created, is only logged.
			mediaPlayer.setOnCompletionListener(player -> onVideoCompleted(player));
			mediaPlayer.setOnErrorListener((mp, what, extra) -> {
				AudioFocusManager.getInstance().abandonFocus();
				return true;
			});
		} catch (Exception e) {
			Timber.e(e, "Error playing message");
			Timber.c("Exception %s", e.getMessage());
		}
	}

	private void showWinMessage() {
		Handler handler2 = new Handler();
		// The announcement is delayed by 2200 ms after playback starts.
		handler2.postDelayed(() -> AccessibilityUtils.announce("You Won!"), 2200);
	}

	@Override
	public void onBackPressed() {
		AudioFocusManager.getInstance().abandonFocus();
		Intent i = new Intent();
		// Back press reports enterToWin 11, unlike the 10 sent when the video completes.
		i.putExtra("enterToWin", 11);
		setResult(RESULT_OK, i);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityWelcomevideoBinding binding = (ActivityWelcomevideoBinding) DataBindingUtil.setContentView(this, R.layout.activity_welcomevideo);
		WelcomeVideoController controller = new WelcomeVideoController(this);
		binding.setController(controller);
		muted = UserPreferences.isMuted();
		if (getIntent() != null) {
			// Falls back to the welcome video when no "videoFilePath" extra is given.
			videoResId = getIntent().getIntExtra("videoFilePath", R.raw.tmo_welcome_video); //default
			if (videoResId == R.raw.tmt_win_video)
				playbackState = VideoState.Playing;
		}

		// Only enter-to-win launches show the toolbar with an up action.
		if (getIntent() != null && getIntent().getBooleanExtra("fromEnterToWin", false)) {
			binding.toolbarLayout.toolbar.setVisibility(View.VISIBLE);
			setSupportActionBar(binding.toolbarLayout.toolbar);
			controller.onToolbarShown();
			if(getSupportActionBar() != null) {
				getSupportActionBar().s(true);
				getSupportActionBar().t(true);
			}
		}

		setupSurface();
		playVideo(videoResId);
	}

	@Override
	protected void onDestroy() {
		// Stops before release if still playing, and nulls the field so later callbacks skip the
		// released player.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Focus is released here, and onBackPressed releases it again and sets the result.
			AudioFocusManager.getInstance().abandonFocus();
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (videoResId == R.raw.tmt_win_video) {
			overridePendingTransition(R.anim.win_video_stay, R.anim.win_video_slide_down);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Right after onCreate the player is usually already playing, so nothing happens; if it
		// never started, it is started from resumePosition 0. After onStop saved 12000, a normal
		// video seeks to 12000 and continues.
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			if (playbackState == VideoState.Paused) {
				routeAfterVideo();
			} else {
				mediaPlayer.seekTo(resumePosition);
				mediaPlayer.start();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			resumePosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.pause();

		}
		// Non-win videos keep NotWinVideo so they can resume; a win video becomes Paused.
		if (playbackState != VideoState.NotWinVideo) {
			playbackState = VideoState.Paused; //a win video is not resumed; onResume routes onward instead
		}
	}


	@Override
	public void onTimedText(MediaPlayer mp, TimedText text) {
		if (text != null) {
			// Subtitle text is applied through the shared handler rather than directly in the
			// player callback.
			handler.post(() -> showSubtitle(text));
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mediaPlayer != null) {
			// Uses the holder kept from setupSurface; if the player is not yet created, nothing is
			// attached.
			mediaPlayer.setDisplay(surfaceHolder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void setMuted(boolean muted) {
		this.muted = muted;
		if(mediaPlayer!=null) {
			// Sets both channels to 0 when muted and 1 otherwise; with no player, only the flag is
			// stored for playVideo.
			mediaPlayer.setVolume(muted ? 0.0f : 1.0f, muted ? 0.0f : 1.0f);
		}
	}
}
