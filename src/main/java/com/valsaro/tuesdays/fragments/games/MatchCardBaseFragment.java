/*
 * Base for card-matching game screens: it hides the toolbar while shown, takes view focus so the
 * back key reaches the subclass's onBackPressed, and wraps the game sound manager from
 * MainActivity in null-tolerant calls. It keeps a paused flag and a current state number that
 * subclasses read and set. At most one pause dialog is held at a time; its resume callback clears
 * the held reference and then runs the supplied action, which for showPauseDialog is resumeGame.
 * onAttach must store the context before onCreate casts it to MainActivity and calls the
 * subclass's initSounds hook.
 */
package com.valsaro.tuesdays.fragments.games;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.CtrlAnimation;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.dialog.DialogOnResume;
import com.valsaro.tuesdays.components.dialog.GamePauseDialog;
import com.valsaro.tuesdays.components.games.sound.GameSoundManager;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import java.util.List;

public abstract class MatchCardBaseFragment extends FragmentBean implements View.OnKeyListener {

    // the game's states, in the order a game goes through them
    protected static final int STATE_GENERATE_GAME = 0;
    protected static final int STATE_DEAL_ANIM_PREPARE = 1;
    protected static final int STATE_DEAL_ANIM_START = 2;
    protected static final int STATE_DEAL_ANIM_END = 3;
    protected static final int STATE_WIN = 4;
    protected static final int STATE_WIN_STARTED = 5;
    protected static final int STATE_WIN_ANIM_PREPARE = 6;
    protected static final int STATE_WIN_ANIM = 7;
    protected static final int STATE_WIN_ANIM_STARTED = 8;
    protected static final int STATE_WON = 9;
    protected static final int STATE_LOSE = 10;

    /**
     * Only setGamePaused changes this flag; isGameRunning returns its negation, so a new fragment
     * counts as running.
     */
    private boolean isPaused;
    protected int currentState;
    protected Context context;
    protected boolean isWinner;
    protected boolean navigateForward;

    protected GamePauseDialog gamePauseDialog;

    protected InstantWinResultResponse instantWinResultResponse;

    protected KLogger logger;
    protected Vibrator vb;

    private GameSoundManager soundManager;

    abstract void performState();

    abstract boolean onBackPressed();

    @Override
    public void onAttach(Context context) {
        // The toolbar is hidden before the superclass attach runs and shown again in onStop.
        setIsToolbarVisible(false);
        super.onAttach(context);

        // onCreate needs this context for the MainActivity cast and the vibrator lookup.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setIsToolbarVisible(false);
        // The cast throws ClassCastException if the host is any other activity; the music wrappers
        // below also tolerate a null manager.
        soundManager = ((MainActivity) context).getGameSoundManager();

        // initSounds is a subclass hook that runs here, before any view exists.
        initSounds();
        initVibration();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TrackingSystem_.getInstance_(getContext()).setScreen("RevealAnimation");

        // Take focus so the back key reaches onKey()
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(this);
        }
    }

    @Override
    public void onStop() {
        setIsToolbarVisible(true);
        super.onStop();
    }

    protected void setMediaPlayerSound(MediaPlayer mediaPlayer) {
        // The sound setting sets both channels to full or zero volume, so a muted player keeps
        // playing silently.
        if (getKyobiApp().getAppService().getAppData().isSound())
            mediaPlayer.setVolume(1.0f, 1.0f);
        else
            mediaPlayer.setVolume(0, 0);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean eventConsumed = false;
        // Other keys return false and pass on to other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The subclass's return value is ignored; a back key is consumed either way.
            onBackPressed();
            eventConsumed = true;
        }

        return eventConsumed;
    }

    abstract void resumeGame();

    private void initVibration() {
        vb = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    protected boolean isGamePaused() {
        return isPaused;
    }

    protected void setGamePaused(boolean gamePaused) {
        isPaused = gamePaused;
    }

    protected boolean isGameRunning() {
        return !isPaused;
    }

    protected boolean isPauseDialogVisible() {
        // This checks only that a dialog reference is held, not whether it is on screen.
        return gamePauseDialog != null;
    }

    protected void setState(int state) {
        currentState = state;
    }

    protected void playAnimations(List<CtrlAnimation> ctrlAnimationList) {
        for (int i = 0; i < ctrlAnimationList.size(); i++) {
            ctrlAnimationList.get(i).playAnim();
        }
    }

    protected void dismissGamePauseDialog() {
        // A held dialog that is not visible keeps its reference, so isPauseDialogVisible still
        // returns true.
        if (gamePauseDialog != null && gamePauseDialog.isVisible()) {
            gamePauseDialog.dismissAllowingStateLoss();
            gamePauseDialog = null;
        }
    }

    protected void log(String message) {
        if (!TextUtils.isEmpty(message) && logger != null) {
            // The supplier builds the message only if fine logging is enabled; null or empty
            // messages are skipped.
            logger.fine(() -> message);
        }
    }

    protected void setBackgroundMusic(final String assetSrc, final boolean isLooping) {
        if (soundManager != null) {
            soundManager.setBackgroundMusic(assetSrc, isLooping);
        }
    }

    protected boolean isSetBackgroundMusic() {
        return soundManager != null && soundManager.isSetBackgroundMusic();
    }

    protected void startBackgroundMusic() {
        if (soundManager != null) {
            soundManager.startBackgroundMusic();
        }
    }

    protected void resumeBackgroundMusic() {
        if (soundManager != null) {
            soundManager.resumeBackgroundMusic();
        }
    }

    protected void pauseBackgroundMusic() {
        if (soundManager != null) {
            soundManager.pauseBackgroundMusic();
        }
    }

    protected void stopBackgroundMusic() {
        if (soundManager != null) {
            soundManager.stopBackgroundMusic();
        }
    }

    /* Shows the pause dialog unless one is already shown;
     * closing it resumes the game.
     */
    protected void showPauseDialog() {
        if (!isPauseDialogVisible()) {
            showGamePauseDialog(() -> resumeGame());
        }
    }

    public void showGamePauseDialog(DialogOnResume dialogOnResume) {

        // This guard keeps to one dialog at a time; a second call is logged and ignored.
        if (gamePauseDialog != null) {
            if (logger != null) {
                logger.fine(() -> "Pause dialog already shown");
            }
            return;
        }

        MainActivity mainActivity = getMainActivity();

        // If the activity is not visible, no dialog is created and the field stays null, so a
        // later call can try again.
        if (mainActivity != null && mainActivity.isVisible()) {

            gamePauseDialog = new GamePauseDialog();
            gamePauseDialog.setOnCancelListener(null);
            gamePauseDialog.setOnResumeListener(() -> {
                // The reference is cleared before the callback runs, so resumeGame may open a new
                // dialog without hitting the guard above.
                gamePauseDialog = null;
                dialogOnResume.onDialogResume();
            });
            gamePauseDialog.setMessage(getResources().getString(R.string.game_exit_warning_message));
            gamePauseDialog.setTitle(getResources().getString(R.string.save_game_title));
            // With cancelling and outside touches turned off, the resume listener is the way the
            // dialog clears the held reference.
            gamePauseDialog.setCancelable(false);
            gamePauseDialog.setCanceledOnTouchOutside(false);
            gamePauseDialog.showImmersive(mainActivity);
        }
        else {
            if (logger != null) {
                logger.fine(() -> "MainActivity not visible, pause dialog not shown");
            }
        }
    }

    /**
     * This is called from onCreate after the sound manager is fetched, so it may use the music
     * wrappers.
     */
    abstract void initSounds();
}
