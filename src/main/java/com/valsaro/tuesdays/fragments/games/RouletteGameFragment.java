/*
 * Runs a prize-wheel reveal. Once the layout has been measured, it builds a game engine with a
 * swipe input controller, a background and a wheel controller, and gives the wheel a random
 * starting rotation. At the same time it loads CMS content, and the wheel image must arrive before
 * the intro animation is created. The controller calls back through two consumers. Animation calls
 * either shake the wheel (animation_number 1 or 2) or start the real spin, whose angle and
 * duration come from the engine's swipeForce. Game-over calls, the end of the spin and a closed
 * pause dialog all route to a result screen chosen from instantWinResultResponse.
 */
package com.valsaro.tuesdays.fragments.games;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.input.InputManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.dialog.DialogOnResume;
import com.valsaro.tuesdays.components.games.gameEngine.GameEngine;
import com.valsaro.tuesdays.components.games.gameEngine.GameView;
import com.valsaro.tuesdays.components.games.input.SwipeInputController;
import com.valsaro.tuesdays.components.games.objects.RevealFullScreen;
import com.valsaro.tuesdays.components.games.objects.RouletteGameController;
import com.valsaro.tuesdays.components.games.sound.GameEvent;
import com.valsaro.tuesdays.components.games.utils.CmsUtils;
import com.valsaro.tuesdays.fragments.FragmentExclusiveNonWinner_;
import com.valsaro.tuesdays.fragments.FragmentNonWinner_;
import com.valsaro.tuesdays.fragments.FragmentPrizeAnimation_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.tracking.TrackKeys;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import java.util.HashMap;
import java.util.Random;

/**
 * Acts as an input-device listener so that removing a device pauses play, and as the CMS loading
 * callback that supplies the wheel image or forces a direct jump to the result screen.
 */
public class RouletteGameFragment extends GameBaseFragment implements InputManager.InputDeviceListener,View.OnClickListener, CmsUtils.CmsLoading {
	Animation animShake;
	GameEngine gameEngine;
	/**
	 * Random rotation from 0 to 339 degrees applied to the wheel view, then subtracted from the
	 * spin angle so the wheel always stops at a whole number of turns.
	 */
	public int startAngle;
	private Animation animCenter;
	private Animation animSlideOut;
	private Animation animScratch;
	RouletteGameController rouletteGameController;
	private  Animation animGrow;
	/**
	 * Both consumers are kept in fields so the game-over one can be removed again in onGameOver.
	 */
	Consumer<RouletteGameController> gameOverNotification;
	Consumer<RouletteGameController> animationNotification;
	protected boolean isWinner;
	/**
	 * One player is reused for the spin music: it is reset before each new data source and
	 * released in onDestroy.
	 */
	private final MediaPlayer mStart = new MediaPlayer();
	protected TrackingSystem trackingSystem;
	private boolean isIntroPlayed=false;
	/**
	 * Set when the spin starts; after that, closing the pause dialog jumps to the result instead
	 * of resuming play.
	 */
	private boolean isGameplayStarted=false;
	private RouletteGameIntroAnimation rouletteGameIntroAnimation;
	/**
	 * Set when CMS loading fails, so onPause no longer pauses the engine while the fragment is
	 * being replaced.
	 */
	private boolean isCmsError;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		TrackingSystem_.getInstance_(getContext()).setScreen("PrizeWheel");
		return inflater.inflate(R.layout.fragment_roulette_game,
				container, false);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);
		final ViewTreeObserver obs = view.getViewTreeObserver();
		// Engine setup needs measured views, so it runs on the first global layout pass, and the
		// listener removes itself so setup happens only once.
		obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// Before Jelly Bean only the older, differently named removal method exists.
				if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
					view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				else
				{
					view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				GameView gameView = (GameView) getView().findViewById(R.id.gameView);
				gameEngine = new GameEngine(getActivity(), gameView, 4);

				gameEngine.setInputController(new SwipeInputController(getView()));
				gameEngine.setSoundManager(getMainActivity().getGameSoundManager());
				gameEngine.setVibrator(getMainActivity().getVibrator());
				gameEngine.addGameObject(new RevealFullScreen(gameEngine, R.drawable.prizewheel_background), 0);

				rouletteGameController = new RouletteGameController(gameEngine,1);

				gameOverNotification = new Consumer<RouletteGameController>() {

					@Override
					public void run(RouletteGameController element) {
						// Reads the fragment's instantWinResultResponse field when the call
						// happens; the controller passed in is ignored.
						onGameOver(instantWinResultResponse);

					}

				};
				animationNotification = new Consumer<RouletteGameController>() {
					@Override
					public void run(RouletteGameController element) {
						onAnimationCall();
					}
				};

				rouletteGameController.addOnGameOver(gameOverNotification);
				rouletteGameController.addOnAnimationCall(animationNotification);

				gameEngine.addGameObject(rouletteGameController,1);
				Random rand = new Random();
				// nextInt(340) yields 0 to 339 inclusive.
				startAngle = rand.nextInt(340);
				View v = getView().findViewById(R.id.rouletteImage);

				v.setRotation(startAngle);

				gameEngine.startGame();

				if(getView() != null)  getView().findViewById(R.id.joystick_touch).setVisibility(View.GONE);
				View handImage = getView().findViewById(R.id.rouletteHandImage);

				animShake = AnimationUtils.loadAnimation(getActivity(),R.anim.rotate);

				handImage.startAnimation(animShake);

				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {

					// Register InputDevice Callbacks.
					InputManager inputManager = (InputManager) getActivity().getSystemService(Context.INPUT_SERVICE);
					// Unregistered in onDestroy under the same version check.
					inputManager.registerInputDeviceListener(RouletteGameFragment.this, null);

				}


			}


		});

		// The progress dialog stays up until the splash image loads in cmsLoaded or
		// cmsLoadedFailed dismisses it.
		getMainActivity().showProgressDialog();
		new CmsUtils(this.getActivity(), 1, instantWinResultResponse, this).loadCms();
	}
	/**
	 * Can be reached from the controller, from the end of the spin and from onPauseDialogClosed.
	 * Removing the consumer keeps the controller from calling it again. Winners get the prize
	 * animation; non-winners with an exclusive prize get the exclusive screen; all others get the
	 * plain non-winner screen, the only branch passing true as the second argument.
	 */
	public void onGameOver(InstantWinResultResponse instantWinResultResponse){
		getLogger().fine(() -> "Roulette game over");

		rouletteGameController.removeOnGameOver(gameOverNotification);
		setIsToolbarVisible(false);
		getMainActivity().getToolbar().setVisibility(View.GONE);
		getMainActivity().getToolbar().setTranslationY(0f);
		gameEngine.stopGame();
		if (getKyobiApp() != null) {
			getKyobiApp().getTrackingSystem().reportEvent(TrackKeys.getReveals().getRevealFinished("Spinner"));

		}
		if (instantWinResultResponse.iSWinner())

			changeFragment().change(FragmentPrizeAnimation_.builder().instantWinResultResponse(instantWinResultResponse).build(), false, false, ChangeFragment.AnimationType.GAME_ANIMATION);
		else {
			if (instantWinResultResponse.getExclusivePrize() != null)
				changeFragment().change(FragmentExclusiveNonWinner_.builder().instantWinResultResponse(instantWinResultResponse).build(), false, false, ChangeFragment.AnimationType.GAME_ANIMATION);
			else
				changeFragment().change(FragmentNonWinner_.builder().build(), true, false, ChangeFragment.AnimationType.GAME_ANIMATION);

		}
	}
	@Override
	public void onAnimationCall(){
		// Values 1 and 2 play the shake animation on the wheel; any other value starts the spin.
		if (gameEngine.animation_number == 1 || (gameEngine.animation_number == 2)) {
			View v = getView().findViewById(R.id.rouletteImage);
			animScratch = AnimationUtils.loadAnimation(getActivity(), R.anim.scratch);
			animScratch.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// While animation_number is still 1 when the shake ends, the method calls
					// itself, so the shake loops until the number changes or the view is gone.
					if (gameEngine.animation_number == 1 && getView() != null)

						onAnimationCall();

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			v.startAnimation(animScratch);

		} else {
			isGameplayStarted=true;
			try {

				// Opening or preparing the asset can fail; the failure is only logged and the spin
				// still runs without music.
				AssetFileDescriptor descriptor = getContext().getAssets().openFd("sounds/PrizeWheel_Music.mp3");
				// Reset returns the reused player to its idle state so setDataSource is allowed
				// again.
				mStart.reset();

				mStart.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());

				descriptor.close();

				mStart.prepare();
				setMediaPlayerSound(mStart);
				mStart.setLooping(false);
				mStart.start();

			} catch (Exception e) {
				getLogger().failure(() -> "Failed to play prize wheel music: " + e);
			}
			gameEngine.VibrateforMs(500);
			setIsToolbarVisible(false);
			getMainActivity().getToolbar().setVisibility(View.GONE);
			getMainActivity().getToolbar().setTranslationY(0f);

			boolean directionLeft = gameEngine.swipeForce < 0;
			final int rotation_angle;
			int rotation_duration;

			View handImage = getView().findViewById(R.id.rouletteHandImage);
			handImage.clearAnimation();
			handImage.setVisibility(View.GONE);
			View v = getView().findViewById(R.id.rouletteImage);

			// The swipe magnitude picks the tier: under 200 gives two turns over 13 s, under 600
			// three turns over 17 s, and anything larger six turns over 18 s. A negative force
			// spins left, and zero counts as rightward. Example: swipeForce -350 with startAngle
			// 40 gives -1080 - 40 = -1120 degrees over 17000 ms. The wheel then ends at 40 - 1120
			// = -1080, an exact multiple of 360.
			if (Math.abs(gameEngine.swipeForce) < 200) {
				if (directionLeft) {
					rotation_angle = -720 - startAngle;
				} else {
					rotation_angle = 720 - startAngle;
				}
				rotation_duration = 13000;
			} else if (Math.abs(gameEngine.swipeForce) < 600) {
				if (directionLeft) {
					rotation_angle = -1080 - startAngle;
				} else {
					rotation_angle = 1080 - startAngle;
				}
				rotation_duration = 17000;
			} else {
				if (directionLeft) {
					rotation_angle = -2160 - startAngle;
				} else {
					rotation_angle = 2160 - startAngle;
				}
				rotation_duration = 18000;
			}

			// Rotates about the view's own centre, starting from its already applied startAngle
			// rotation.
			RotateAnimation ra = new RotateAnimation(0,
					rotation_angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			ra.setDuration(rotation_duration);
			// The spin slows toward its end.
			ra.setInterpolator(new DecelerateInterpolator(1.5f));
			animGrow = AnimationUtils.loadAnimation(getActivity(), R.anim.grow);
			View centerImage = getView().findViewById(R.id.rouletteCenterImage);

			animCenter = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_fast);
			animCenter.setFillEnabled(true);
			animCenter.setFillAfter(true);

			centerImage.setVisibility(View.VISIBLE);
			centerImage.startAnimation(animCenter);

			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);

			FrameLayout rootLayout = (FrameLayout) getView().findViewById(R.id.roulette_fragment);

			// Vertical centre of the wheel in parent coordinates. The y shift below moves it to
			// half the root's measured height; for example, startY 1500 and root height 2000 give
			// -500, so the wheel moves up 500 px.
			int startY = (int) (v.getY() + v.getHeight() / 2);

			// Move the wheel from its place towards the centre of the screen while it spins
			TranslateAnimation translateAnimation = new TranslateAnimation(
					0,
					-(size.x / 2),
					0,
					-(startY - rootLayout.getMeasuredHeight() / 2));
			// The move takes 2 s while the rotation runs much longer. The set ends with its
			// longest child, so onAnimationEnd fires after the spin finishes.
			translateAnimation.setDuration(2000);
			// false lets each child keep its own interpolator instead of sharing the set's.
			AnimationSet as = new AnimationSet(false);
			as.addAnimation(ra);
			as.addAnimation(animGrow);
			as.addAnimation(translateAnimation);
			// Fill-after keeps the wheel at its final position and angle instead of snapping back
			// before the screen changes.
			as.setFillEnabled(true);
			as.setFillAfter(true);
			as.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					trackingSystem.reportNewEvent("RevealAnimation", "StartButtonClick", " App_RevealAnimation_GameId_StartButtonClick", "GameId",
							"Spinner");
					trackingSystem.reportKochavaEvent("GamePlay");
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// If the game was paused mid-spin, nothing happens here; onPauseDialogClosed
					// later goes to the result because isGameplayStarted is set.
					if (!gameEngine.isPaused()) {
						gameEngine.onGameEvent(GameEvent.RouletteBoom);
						onGameOver(instantWinResultResponse);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			v.startAnimation(as);

			View introTextUp = getView().findViewById(R.id.roulette_intro_text_up);
			View introTextBottom = getView().findViewById(R.id.roulette_intro_text_bottom);
			animSlideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out);
			animSlideOut.setFillEnabled(true);
			animSlideOut.setFillAfter(true);
			// One animation instance drives both intro texts, so they slide out together.
			introTextUp.startAnimation(animSlideOut);
			introTextBottom.startAnimation(animSlideOut);
		}
	}
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
		getMainActivity().getToolbar().setTranslationY(-500f);
		setIsToolbarVisible(false);
		// wasGamePaused is set only by pauseGame, so the dialog appears only after an actual
		// pause.
		if(gameEngine!=null && gameEngine.isRunning()&&wasGamePaused) {
			showGamePauseDialog(new DialogOnResume() {
				@Override
				public void onDialogResume() {
					onPauseDialogClosed();
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// An open dialog is dismissed here and shown again by onResume while wasGamePaused holds.
		if(isPausedDialogVisible())
			dismissPauseDialog();
		// Skipped after a CMS failure, since the fragment is already being replaced.
		if (gameEngine!=null && gameEngine.isRunning()&&!isCmsError) {
			pauseGame();
		}
	}
	@Override
	public void onDestroy() {
		if(rouletteGameIntroAnimation!=null)
			rouletteGameIntroAnimation.clean();
		if(gameEngine!=null)
			gameEngine.stopGame();
		mStart.release();
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
			InputManager inputManager = (InputManager) getActivity().getSystemService(Context.INPUT_SERVICE);
			inputManager.unregisterInputDeviceListener(this);

		}
		super.onDestroy();
	}

	@Override
	public void onStop() {

		setIsToolbarVisible(false);
		getMainActivity().getToolbar().setVisibility(View.GONE);
		getMainActivity().getToolbar().setTranslationY(0f);
		super.onStop();
	}
	@Override
	public boolean onBackPressed() {
		// Returns true only when the engine was running, after pausing it; otherwise it returns
		// false and does not pause.
		boolean wasRunning = gameEngine.isRunning();
		if (wasRunning) {
			pauseGame();
		}
		return wasRunning;
	}
	private void pauseGame(){
		// Pausing twice has no extra effect. The music is stopped, not paused, and nothing here
		// restarts it.
		if (!gameEngine.isPaused()) {
			wasGamePaused = true;
			gameEngine.pauseGame();
			if (mStart.isPlaying()) {
				mStart.stop();
			}
		}
	}
	/**
	 * Before the spin, this just resumes the engine. After it, the spin views are cleared and
	 * hidden, the engine resumes and the result screen follows at once, because the paused spin's
	 * end callback skipped it.
	 */
	final void onPauseDialogClosed() {
		if (!isGameplayStarted)
			gameEngine.resumeGame();
		wasGamePaused = false;
		if(isGameplayStarted) {
			if (getView() != null) {
				View introTextUp = getView().findViewById(R.id.roulette_intro_text_up);
				introTextUp.clearAnimation();
				introTextUp.setVisibility(View.GONE);
				View introTextBottom = getView().findViewById(R.id.roulette_intro_text_bottom);
				introTextBottom.clearAnimation();
				introTextBottom.setVisibility(View.GONE);
				View centerImage = getView().findViewById(R.id.rouletteCenterImage);
				centerImage.clearAnimation();
				centerImage.setVisibility(View.GONE);
				View handImage = getView().findViewById(R.id.rouletteHandImage);
				handImage.clearAnimation();
				handImage.setVisibility(View.GONE);
				View rotateImage = getView().findViewById(R.id.rouletteImage);
				rotateImage.clearAnimation();
				rotateImage.setVisibility(View.GONE);
			}
				gameEngine.resumeGame();
				onGameOver(instantWinResultResponse);

		}
	}
	@Override
	public void onInputDeviceAdded(int deviceId) {

	}

	@Override
	public void onInputDeviceRemoved(int deviceId) {
		// Losing an input device while playing pauses the game.
		if (gameEngine.isRunning()) {
			pauseGame();
		}
	}

	@Override
	public void onInputDeviceChanged(int deviceId) {

	}

	@Override
	public void cmsLoaded(HashMap<String, String> cmsTxtContents, HashMap<String, Bitmap> cmsBitmaps) {
		String url = cmsTxtContents.get("PRIZE_WHEEL_SPINNER");

		// The same URL fills both the wheel and the splash image, but only the splash load decides
		// success. On success it dismisses the progress dialog and creates the intro animation; on
		// error it falls back to cmsLoadedFailed.
		Picasso.with(this.getActivity()).load(url).into((ImageView) this.getView().findViewById(R.id.rouletteImage));
		Picasso.with(this.getActivity()).load(url).into((ImageView) this.getView().findViewById(R.id.rouletteImageSplash), new Callback() {
			@Override
			public void onSuccess() {
				getMainActivity().dismissProgressDialog();
				rouletteGameIntroAnimation = new RouletteGameIntroAnimation(getActivity(), getView());

			}

			@Override
			public void onError() {
				cmsLoadedFailed();
			}
		});
	}

	@Override
	public void cmsLoadedImagePaths(HashMap<String, String> cmsTxtContents, HashMap<String, String> cmsImagePaths) {

	}

	@Override
	public void cmsLoadedFailed() {
		isCmsError = true;
		getMainActivity().dismissProgressDialog();
		// Routes like onGameOver but tolerates a null response, which falls through to the plain
		// non-winner screen.
		if(instantWinResultResponse != null && instantWinResultResponse.iSWinner())
			changeFragment().change(FragmentPrizeAnimation_.builder().instantWinResultResponse(instantWinResultResponse).build(), false, false, ChangeFragment.AnimationType.GAME_ANIMATION);
		else if(instantWinResultResponse != null && instantWinResultResponse.getExclusivePrize() != null)
			changeFragment().change(FragmentExclusiveNonWinner_.builder().instantWinResultResponse(instantWinResultResponse).build(), false, false, ChangeFragment.AnimationType.GAME_ANIMATION);
		else changeFragment().change(FragmentNonWinner_.builder().build(), true, false, ChangeFragment.AnimationType.GAME_ANIMATION);
	}
}
