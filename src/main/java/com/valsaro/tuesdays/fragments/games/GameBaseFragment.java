/*
 * Base for game fragments that holds the InstantWinResultResponse, routes the hardware back key to
 * each subclass's onBackPressed, and owns the pause dialog. showGamePauseDialog builds a
 * non-cancelable dialog wired to the caller's resume callback and keeps it in a field.
 * isPausedDialogVisible and dismissPauseDialog then act on that field. A MediaPlayer's volume
 * follows the app's sound setting.
 */
package com.valsaro.tuesdays.fragments.games;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.dialog.DialogOnResume;
import com.valsaro.tuesdays.components.dialog.GamePauseDialog;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

@SuppressWarnings("squid:MaximumInheritanceDepth")
public abstract class GameBaseFragment extends FragmentBean implements View.OnKeyListener {
	protected boolean wasGamePaused;
	private GamePauseDialog gamePauseDialog;
	protected InstantWinResultResponse instantWinResultResponse;

	protected void afterInject() {
		setIsToolbarVisible(false);
	}

	/**
	 * Makes the root view focusable in touch mode and focused, so the key listener set here
	 * receives the back key.
	 */
	protected void init() {
		TrackingSystem_.getInstance_(getContext()).setScreen("RevealAnimation");

		if (getView() != null) {
			getView().setFocusableInTouchMode(true);
		}

		getView().requestFocus();
		getView().setOnKeyListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public abstract boolean onBackPressed();

	public void onAnimationCall() {

	}

	public void onGameTimeUpdate() {

	}

	/**
	 * Full volume on both channels when sound is enabled, zero volume otherwise.
	 */
	protected void setMediaPlayerSound(MediaPlayer mediaPlayer) {
		if (getKyobiApp().getAppService().getAppData().isSound()) {
			mediaPlayer.setVolume(1f, 1f);
		} else {
			mediaPlayer.setVolume(0f, 0f);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the back key is consumed; onBackPressed's return value is ignored, and true is
		// returned.
		boolean back = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			onBackPressed();
			back = true;
		}
		return back;
	}

	public void showGamePauseDialog(DialogOnResume dialogOnResume) {
		KLogger logger = getLogger();
		MainActivity mainActivity = getMainActivity();

		// Without the main activity no dialog is created; the attempt is logged if a logger
		// exists, and the field keeps its previous value.
		if (mainActivity == null) {
			if (logger != null) {
				logger.fine(MainActivityMissingMessage.getInstance());
			}

			return;
		}

		gamePauseDialog = new GamePauseDialog();
		gamePauseDialog.setOnCancelListener(null);
		gamePauseDialog.setOnResumeListener(dialogOnResume);
		gamePauseDialog.setMessage(getResources().getString(R.string.dialog_game_paused_text));
		gamePauseDialog.setTitle(getResources().getString(R.string.dialog_game_paused));
		gamePauseDialog.setCancelable(false);
		gamePauseDialog.setCanceledOnTouchOutside(false);
		gamePauseDialog.showImmersive(mainActivity);
	}

	/**
	 * Visible here means a dialog was created and not yet cleared by dismissPauseDialog.
	 */
	protected boolean isPausedDialogVisible() {
		return gamePauseDialog != null;
	}

	/**
	 * Precondition: isPausedDialogVisible() is true. Allowing state loss lets the dismissal run
	 * even after the activity has saved its state.
	 */
	protected void dismissPauseDialog() {
		gamePauseDialog.dismissAllowingStateLoss();
		gamePauseDialog = null;
	}
}
