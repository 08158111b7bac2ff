/*
 * Runs a dart-throwing balloon game on a GameEngine, then sends the player to a result screen
 * taken from instantWinResultResponse. Setup waits for the first layout pass: the engine, sound
 * players and a BalloonGameController are built there, and the controller's callbacks then drive
 * balloon launches, dart throws and the countdown text. The engine is started only after CMS
 * loading ends, from the Picasso success callback or from cmsLoadedFailed. Balloon animators write
 * each balloon's height into balloonYposition, and the hit test reads it, guarded by
 * isBalloonAlreadyHit. The sixth counted hit plays the win sequence and calls onGameOver, which
 * stops everything and switches fragment.
 */
package com.valsaro.tuesdays.fragments.games;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.input.InputManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.games.gameEngine.GameEngine;
import com.valsaro.tuesdays.components.games.gameEngine.GameView;
import com.valsaro.tuesdays.components.games.input.CompositeInputController;
import com.valsaro.tuesdays.components.games.objects.BalloonGameController;
import com.valsaro.tuesdays.components.games.objects.RevealFullScreen;
import com.valsaro.tuesdays.components.games.sound.GameEvent;
import com.valsaro.tuesdays.components.games.utils.CmsUtils;
import com.valsaro.tuesdays.fragments.FragmentExclusiveNonWinner_;
import com.valsaro.tuesdays.fragments.FragmentNonWinner_;
import com.valsaro.tuesdays.fragments.FragmentPrizeAnimation_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.tracking.TrackKeys;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import java.io.IOException;
import java.util.HashMap;

public class BalloonGameFragment extends GameBaseFragment implements InputManager.InputDeviceListener, View.OnClickListener, CmsUtils.CmsLoading {
    /**
     * Field initializers run before this body, so the array already exists; every balloon starts
     * flagged as hit and cannot be hit until startAnimationForBalloon launches it and clears its
     * flag.
     */
    public BalloonGameFragment() {
        /*
           Invalidate all balloon hit
         */
        for (int iter = 0; iter < 8; iter++) {
            isBalloonAlreadyHit[iter] = true;
        }

    }

    /**
     * Intro music: prepared and started in the layout callback, stopped on pause and on game over,
     * released in onDestroy.
     */
    final MediaPlayer mStart = new MediaPlayer();

    /**
     * Pop sound: prepared at setup but started only when the sixth hit lands.
     */
    final MediaPlayer mBoom = new MediaPlayer();

    private boolean isIntroPlayed = false;

    /**
     * Indexed by balloon slot 0 to 7; each entry holds the current translationY written by that
     * balloon's update listener, and checkHitBox reads it as the top of the hit box.
     */
    private float[] balloonYposition = new float[8];

    /**
     * True means a dart cannot count against that slot. It is set by the constructor and by a
     * successful hit, and cleared when the balloon launches or starts a new pass.
     */
    private boolean[] isBalloonAlreadyHit = new boolean[8];




    GameEngine gameEngine;

    protected TrackingSystem trackingSystem;
    private CmsUtils cmsUtils;

    private Animation animDartThrow;

    private Animation animMoveUp;

    /**
     * Successful hits so far: reset to 0 at setup, raised by checkHitBox, and compared against 6
     * in onAnimationCall to end the game.
     */
    public int hitToWin;

    /**
     * Hit box width, one third of the engine width; on a 1080 by 1920 engine this is 360 pixels.
     */
    int widthBalloonSprite;


    /**
     * Hit box height, one quarter of the engine height; 480 pixels on a 1920 high engine.
     */
    int heightBalloonSprite;

    /**
     * Set by cmsLoadedFailed; it suppresses the prize icon on the winning hit and stops onPause
     * from pausing the game.
     */
    private boolean isCmsError;



    /**
     * Copied from the response in loadCms.
     */
    protected boolean isWinner;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports the screen name to tracking before the layout is inflated.
        TrackingSystem_.getInstance_(getContext()).setScreen("Balloon");
        return inflater.inflate(R.layout.fragment_balloon_game, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup is deferred to the first global layout because the engine's width and height,
        // which size the hit boxes and place the dart, need a measured GameView.
        ViewTreeObserver obs = view.getViewTreeObserver();
        obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener removes itself first so the setup below runs once; older platforms
                // only offer the older method name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }



                GameView gameView = (GameView) getView().findViewById(R.id.gameView);
                gameEngine = new GameEngine(getActivity(), gameView, 4);
                gameEngine.setInputController(new CompositeInputController(getView(), getMainActivity()));
                gameEngine.setSoundManager(getMainActivity().getGameSoundManager());
                gameEngine.setVibrator(getMainActivity().getVibrator());
                // The background object goes on layer 0 and the balloon controller on layer 1.
                gameEngine.addGameObject(new RevealFullScreen(gameEngine, R.drawable.wheel_background), 0);

                // An IOException from either asset is caught and ignored, so setup carries on to
                // the controller and input registration.
                try {
                    AssetFileDescriptor descriptorStart = getContext().getAssets().openFd("sounds/Balloon_Music.mp3");
                    mStart.setDataSource(descriptorStart.getFileDescriptor(), descriptorStart.getStartOffset(), descriptorStart.getLength());
                    descriptorStart.close();

                    mStart.prepare();
                    setMediaPlayerSound(mStart);
                    mStart.setLooping(false);
                    mStart.start();

                    AssetFileDescriptor descriptorBoom = getContext().getAssets().openFd("sounds/roulette_start_boom.wav");
                    mBoom.setDataSource(descriptorBoom.getFileDescriptor(), descriptorBoom.getStartOffset(), descriptorBoom.getLength());
                    descriptorBoom.close();

                    mBoom.prepare();
                    mBoom.setLooping(false);
                    mBoom.setVolume(1.0f, 1.0f);

                } catch (IOException ex) {

                }

                balloonGameController = new BalloonGameController(gameEngine, 1);
                // The lambdas are kept in fields so the same instances can be unsubscribed later;
                // onGameOver removes the game-over one.
                gameOverNotification = element -> onGameOver(instantWinResultResponse);
                animationNotification = element -> onAnimationCall();
                gameTimeUpdateNotification = element -> onGameTimeUpdate();

                balloonGameController.addOnGameOver(gameOverNotification);
                balloonGameController.addOnAnimationCall(animationNotification);
                balloonGameController.addOnGameTimeUpdate(gameTimeUpdateNotification);
                gameEngine.addGameObject(balloonGameController, 1);

                ImageView dart = (ImageView)getView().findViewById(R.id.balloon_dart);
                // Parks the dart at the bottom-right corner, outside the visible area, until the
                // first throw moves it to the touch point.
                dart.setX(gameEngine.width);
                dart.setY(gameEngine.height);
                hitToWin = 0;
                widthBalloonSprite =  gameEngine.width / 3;
                heightBalloonSprite = gameEngine.height / 4;

                // Registers for input device changes so that removing a device pauses a running
                // game; onDestroy unregisters it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    InputManager inputManager = (InputManager) getActivity().getSystemService(Context.INPUT_SERVICE);
                    inputManager.registerInputDeviceListener(BalloonGameFragment.this, null);
                }

            }
        });

        // CMS loading starts straight away; the engine itself is started only from the CMS
        // callbacks.
        loadCms();

    }

    //GameEngine callback for game end - send result and close game
    BalloonGameController balloonGameController;
    Consumer<BalloonGameController> gameOverNotification;
    Consumer<BalloonGameController> animationNotification;
    Consumer<BalloonGameController> gameTimeUpdateNotification;

    /**
     * Stops the dart and all eight balloon frame animations, then unsubscribes, stops the music
     * and engine, and reports the reveal as finished. It then routes: a winner goes to the prize
     * animation; otherwise a non-null exclusive prize leads to the exclusive non-winner screen,
     * and anything else leads to the plain non-winner screen, the only route passing true as the
     * first flag.
     */
    public void onGameOver (InstantWinResultResponse instantWinResultResponse) {
        getLogger().fine(() -> "Exiting Pop Balloon game");

        if (getView() != null) {
            ImageView dart = (ImageView) getView().findViewById(R.id.balloon_dart);
            if (dart != null) {
                dart.clearAnimation();
            }
        }

        for (int i = 1; i <= 8; i++) {
            try {
                String pkgName = "balloon_animation_"+ i;
                // The view ids balloon_animation_1 to 8 are looked up by name through reflection
                // on R.id; the fields are static, so getInt ignores its argument. A missing name
                // is printed and that balloon is skipped.
                int animId = R.id.class.getField(pkgName).getInt(0);
                if (getView() != null) {
                    ImageView iv = getView().findViewById(animId);

                    if(iv != null) {
                        ((AnimationDrawable) iv.getBackground()).stop();

                        iv.clearAnimation();
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }


        balloonGameController.removeOnGameOver(gameOverNotification);
        mStart.stop();

        gameEngine.stopGame();
        if(getKyobiApp() != null) {
            getKyobiApp().getTrackingSystem().reportEvent(TrackKeys.getReveals().getRevealFinished("Balloon"));
        }
        if (instantWinResultResponse.iSWinner()) {
            changeFragment()
                    .change(FragmentPrizeAnimation_.builder()
                                    .instantWinResultResponse(instantWinResultResponse)
                                    .build(),
                            false, false, ChangeFragment.AnimationType.GAME_ANIMATION);
        } else {
            if(instantWinResultResponse.getExclusivePrize() != null) {
                changeFragment()
                        .change(FragmentExclusiveNonWinner_.builder()
                                        .instantWinResultResponse(instantWinResultResponse)
                                        .build(),
                                false, false, ChangeFragment.AnimationType.GAME_ANIMATION);
            } else {
                changeFragment()
                        .change(FragmentNonWinner_.builder().build(),
                                true, false, ChangeFragment.AnimationType.GAME_ANIMATION);
            }
        }
    }
    // Handle balloon animation
    private void startAnimationForBalloon(int drawableRes, int balloonId){
        // The first argument is used as a view id. The balloon rises from translationY 1950 to
        // -600 over 10 seconds at constant speed, repeating forever.
        if (getView() != null) {
            View balloonView = getView().findViewById(drawableRes);
            ObjectAnimator translateYAnimation;
            translateYAnimation = ObjectAnimator.ofFloat(balloonView, "translationY", 1950f,-600f);

            translateYAnimation.setRepeatCount(ValueAnimator.INFINITE);
            balloonView.setVisibility(View.VISIBLE);
            AnimatorSet set = new AnimatorSet();


            // A duration set on the AnimatorSet overrides the duration of the animators it plays,
            // so each pass lasts 10 seconds.
            set.setDuration(10000);

            set.setInterpolator(new LinearInterpolator());

            set.play(translateYAnimation);

            set.start();

            // The flag is cleared only after launch, so the slot becomes hittable once the balloon
            // is moving.
            isBalloonAlreadyHit[balloonId] = false;

            translateYAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (getView() != null) {
                        ImageView iv = getView().findViewById(drawableRes);
                        if(iv != null) {
                            ((AnimationDrawable) iv.getBackground()).stop();
                            ((AnimationDrawable) iv.getBackground()).selectDrawable(0);
                            isBalloonAlreadyHit[balloonId] = false;
                        }
                    }
                }
            });

            translateYAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Called on every frame, which keeps the stored height matching what is drawn
                    // for the hit test.
                    balloonYposition[balloonId] = (float)animation.getAnimatedValue();
                }
            });

        }
    }
    // Check if hit any of balloon
    private boolean checkHitBox(float clickX, float clickY, int balloonNumber){
        // Hit boxes sit in two columns: even slots on the left at x 0 and odd slots at half the
        // width, both shifted right by width/16. Vertically the box starts at the balloon's
        // current height, moved up by height/32.
        boolean hit = false;

        //Position Balloon
        int START_X = gameEngine.width / 16;
        int START_Y = - (gameEngine.height / 32);

        if(isBalloonAlreadyHit[balloonNumber] == false) {

            int BALLOON_X;
            if(balloonNumber % 2 == 0){
                BALLOON_X = 0;
            }else{
                BALLOON_X = gameEngine.width / 2;
            }

            int BALLOON_Y = (int)balloonYposition[balloonNumber];

            // With a 1080 by 1920 engine, slot 3 at height 800 gives x between 607 and 967 and y
            // between 740 and 1220. The bounds are strict, so a tap exactly on an edge misses.
            if (clickX > (BALLOON_X + START_X) && clickX < (BALLOON_X + START_X) + widthBalloonSprite
                    && clickY > (BALLOON_Y + START_Y) && clickY < (BALLOON_Y + START_Y) + heightBalloonSprite) {
                // Flagging the slot keeps later taps from counting the same balloon twice during
                // this pass.
                isBalloonAlreadyHit[balloonNumber] = true;
                hitToWin ++;
                hit = true;
            }
        }
        return hit;
    }
    // Move the prize icon from the popped balloon to the screen center and scale it up
    private void showPrize(ImageView iv){
        View view = getView();
        if(view != null && iv != null) {
            View prize = view.findViewById(R.id.balloonPrizeIcon);

            prize.setX(iv.getX());
            prize.setY(iv.getY());

            prize.setVisibility(View.VISIBLE);

            int animationDuration = 800;
            FrameLayout rootLayout = (FrameLayout) view.findViewById(R.id.balloon_fragment);


            // The start point is the balloon's horizontal centre and a third of the way down. With
            // x 607 and width 360 that gives 787; on a 1080 wide root the centre is 540, so the
            // icon moves by -247.
            int pixelsFromStartX = (int) (iv.getX() + iv.getWidth() / 2);
            int pixelsFromStartY = (int) (iv.getY() + iv.getHeight() / 3);

            int screenCenterX = rootLayout.getMeasuredWidth() / 2;
            int screenCenterY = rootLayout.getMeasuredHeight() / 2;

            TranslateAnimation animTranslate = new TranslateAnimation(0, -(pixelsFromStartX - screenCenterX), 0, -(pixelsFromStartY - screenCenterY));
            animTranslate.setDuration(animationDuration);

            AnimationSet animSet = new AnimationSet(false);
            animSet.addAnimation(animTranslate);
            animSet.setFillEnabled(true);
            // Fill-after keeps the icon at the centre when the translate ends instead of snapping
            // back to its start position.
            animSet.setFillAfter(true);

            prize.startAnimation(animSet);

            // The scale is a property animation and runs in parallel with the view-level
            // translate, for the same duration.
            float scaleUpValue = 2.7f;
            ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(prize, View.SCALE_X, scaleUpValue);
            ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(prize, View.SCALE_Y,scaleUpValue);
            scaleUpX.setDuration(animationDuration);
            scaleUpY.setDuration(animationDuration);
            AnimatorSet scaleUp = new AnimatorSet();
            scaleUp.play(scaleUpX).with(scaleUpY);
            scaleUp.start();
        }
    }
    //Handle input event
    @Override
    public void onAnimationCall(){
        // The engine's animation_number picks the event: 4 is a dart throw at the touch point, and
        // 0 to 3 each launch the next pair of balloons.
        if (gameEngine.animation_number == 4 ) {
            if (getView() != null) {
                ImageView dart = (ImageView) getView().findViewById(R.id.balloon_dart);

                dart.setX(gameEngine.inputController.xPos);
                dart.setY(gameEngine.inputController.yPos);
                // Two stages: the throw animation runs first, then its end listener starts the
                // move-up animation on the same dart.
                animDartThrow = AnimationUtils.loadAnimation(getActivity(), R.anim.dart_throw);
                animDartThrow.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (getView() != null) {
                            ImageView dart_in = (ImageView) getView().findViewById(R.id.balloon_dart);
                            animMoveUp = AnimationUtils.loadAnimation(getActivity(), R.anim.dart_move_up);
                            animMoveUp.setInterpolator(new LinearInterpolator());
                            dart_in.startAnimation(animMoveUp);
                        }
                    }
                });
                dart.startAnimation(animDartThrow);
            }

            boolean isDartSuccess = false;
            // The loop does not stop at the first hit, so one tap can count several balloons whose
            // boxes overlap.
            for (int i = 1; i <= 8; i++) {

                if (checkHitBox(gameEngine.inputController.xPos, gameEngine.inputController.yPos, i - 1)) {
                    // The count is captured now because the delayed block runs 400 ms later, after
                    // hitToWin may have risen again from another balloon in the same tap.
                    final int hitCount = hitToWin;
                    try {
                        String pkgName = "balloon_animation_"+ i;
                        int animId = R.id.class.getField(pkgName).getInt(0);
                        if (getView() != null) {
                            ImageView iv = (ImageView) getView().findViewById(animId);
                            isDartSuccess = true;
                            // After 400 ms, roughly as the dart lands, the balloon's pop frames
                            // start and the hit sound event is sent.
                            new Handler().postDelayed(() -> {
                                ((AnimationDrawable) iv.getBackground()).start();
                                gameEngine.onGameEvent(GameEvent.BalloonThrowHit);

                                // Only the sixth counted hit ends the game: it shows the prize
                                // when CMS loaded, plays the pop sound and calls onGameOver 600 ms
                                // later.
                                if (hitCount == 6) {
                                    if (!isCmsError) {
                                        showPrize(iv);
                                    }
                                    mBoom.start();
                                    new Handler().postDelayed(() -> this.onGameOver(instantWinResultResponse), 600);

                                }
                            }, 400);
                        }
                    } catch (Exception ex) {
                        // Any failure here, including a reflection lookup or a background that is
                        // not frame-based, is logged and the loop continues.
                        getLogger().failure(() -> String.valueOf(ex));
                    }
                }
            }
            // A tap that hits no balloon still gets a miss sound after the same 400 ms delay.
            if (isDartSuccess == false) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gameEngine.onGameEvent(GameEvent.BalloonThrowMiss);
                    }
                }, 400);
            }
        }

        if (gameEngine.animation_number == 0) {
            // Each launch event starts one left balloon and one right balloon, matching the even
            // and odd columns used by checkHitBox.
            startAnimationForBalloon(R.id.balloon_animation_1, 0);
            startAnimationForBalloon(R.id.balloon_animation_2, 1);

        }
        if (gameEngine.animation_number == 1) {
            startAnimationForBalloon(R.id.balloon_animation_3, 2);
            startAnimationForBalloon(R.id.balloon_animation_4, 3);
        }
        if (gameEngine.animation_number == 2) {
            startAnimationForBalloon(R.id.balloon_animation_5, 4);
            startAnimationForBalloon(R.id.balloon_animation_6, 5);
        }
        if (gameEngine.animation_number == 3) {
            startAnimationForBalloon(R.id.balloon_animation_7, 6);
            startAnimationForBalloon(R.id.balloon_animation_8, 7);
        }
    }
    // Handle game time update and change time counter
    @Override
    public void onGameTimeUpdate(){
        // Writes the engine's current countdown value into the counter text.
        if (getView() != null) {
            TextView textView = getView().findViewById(R.id.balloon_game_counter_number_text);

            textView.setText(""+gameEngine.gameTimeCounter);
        }
    }

    @Override
    public void onResume() {
        // Returning to a running game that was paused shows the pause dialog again; closing it
        // calls onPausedDialogClosed.
        super.onResume();

        if (gameEngine !=null) {
            if (gameEngine.isRunning() && wasGamePaused) {
                showGamePauseDialog(()->onPausedDialogClosed());
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPause() {
        // The dialog is dismissed on pause so that onResume can show it again.
        super.onPause();

        // hide paused dialog if shown
        if (isPausedDialogVisible()) {
            dismissPauseDialog();
        }

        // A game running after a CMS failure is left unpaused.
        if (gameEngine!=null && gameEngine.isRunning() && !isCmsError) {
            pauseGame();
        }

    }

    @Override
    public void onDestroy() {
        // Stops the engine and releases both players, which cannot be used after release. The
        // input listener registered during setup is removed here.
        super.onDestroy();
        if(gameEngine!=null)
            gameEngine.stopGame();
        mStart.release();
        mBoom.release();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            InputManager inputManager = (InputManager)getActivity().getSystemService(Context.INPUT_SERVICE);
            inputManager.unregisterInputDeviceListener(this);
        }
    }

    // all hardware back button
    @Override
    public boolean onBackPressed() {
        // Returns true when the back press was used to pause the game, so the caller does not also
        // navigate away.
        if (gameEngine.isRunning()) {
            // pause and show paused dialog
            pauseGame();

            // event was handled
            return true;
        }

        // event was not handled
        return false;
    }

    /**
     * Closing the pause dialog does not continue play: the engine is resumed, then the round is
     * ended at once through onGameOver, which routes to the result screen.
     */
    final void onPausedDialogClosed() {
        wasGamePaused = false;
        gameEngine.resumeGame();
        onGameOver(instantWinResultResponse);
    }

    private void pauseGame() {
        // Does nothing if the engine is already paused. Otherwise it sets wasGamePaused, which
        // onResume checks.
        if (!gameEngine.isPaused()) {
            wasGamePaused = true;
            mStart.stop();
            gameEngine.pauseGame();
            if (getView() != null) {

                ImageView dart = (ImageView) getView().findViewById(R.id.balloon_dart);

                if(dart != null) {
                    dart.clearAnimation();
                    dart.setVisibility(View.GONE);

                }
                TextView textView = getView().findViewById(R.id.balloon_game_counter_number_text);
                if (textView != null) {
                    // Resets the counter text to 0. The game time counter is set to 1 each time a
                    // balloon view is found below.
                    textView.setText("0");
                }

                for (int i = 1; i <= 8; i++) {
                    try {
                        String pkgName = "balloon_animation_" + i;
                        int animId = R.id.class.getField(pkgName).getInt(0);
                        ImageView iv = getView().findViewById(animId);
                        if (iv != null) {
                            ((AnimationDrawable) iv.getBackground()).stop();
                            iv.clearAnimation();
                            // Balloons are hidden as well as stopped, so nothing stays visible
                            // behind the pause dialog.
                            iv.setVisibility(View.GONE);
                            gameEngine.gameTimeCounter = 1;
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    @Override
    public void onInputDeviceAdded(int deviceId) {

    }

    @Override
    public void onInputDeviceRemoved(int deviceId) {
        // Losing an input device during play pauses the game in the same way as the back button.
        if (gameEngine.isRunning()) {
            // pause and show paused dialog
            pauseGame();
        }
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {

    }
    private void loadCms(){
        // Collects CMS content for the current result. The callback is this fragment, so the
        // outcome arrives in cmsLoaded or cmsLoadedFailed.
        cmsUtils = new CmsUtils(getContext(), 6, instantWinResultResponse, this, getMainActivity());

        if(getMainActivity() != null) {
            // The progress dialog stays up until one of the CMS callbacks dismisses it.
            getMainActivity().showProgressDialog();
        }

        isWinner = instantWinResultResponse.iSWinner();

        cmsUtils.loadCms();
    }

    // CMS has been loaded
    @Override
    public void cmsLoaded(HashMap<String, String> cmsTxtContents, HashMap<String, Bitmap> cmsBitmaps) {
        // The text entry under this key is used as the image location that Picasso loads into the
        // prize icon.
        String prizeImage = cmsTxtContents.get("POP_BALLOON_PRIZE_ICON");

        Picasso.with(getActivity()).load(prizeImage)
                .into(((ImageView)getView().findViewById(R.id.balloonPrizeIcon)), new Callback() {
                    @Override
                    public void onSuccess() {
                        // The engine is started only once the prize image has loaded and the
                        // activity is still present, so the game never begins without its icon.
                        MainActivity mainActivity = getMainActivity();
                        if(mainActivity != null) {
                            mainActivity.dismissProgressDialog();
                            gameEngine.startGame();
                        }
                    }

                    @Override
                    public void onError() {
                        // An image loading error takes the same path as a CMS failure.
                        cmsLoadedFailed();
                    }
                });


    }

    @Override
    public void cmsLoadedImagePaths(HashMap<String, String> cmsTxtContents, HashMap<String, String> cmsImagePaths) {
    }

    @Override
    public void cmsLoadedFailed() {
        // The flag hides the prize icon later and keeps onPause from pausing the game. The game
        // still starts below, so a CMS failure does not block play.
        isCmsError = true;

        MainActivity mainActivity = getMainActivity();
        if(mainActivity != null) {
            mainActivity.dismissProgressDialog();
            gameEngine.startGame();
        }

        getLogger().failure(() -> "Failed to load CMS for Pop the Balloon");
    }
}
