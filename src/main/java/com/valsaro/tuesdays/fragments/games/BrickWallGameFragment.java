/*
 * Runs a tap-the-wall instant-win game whose outcome is already fixed by instantWinResultResponse.
 * onCreateView shows exactly one reveal background behind the wall: winner, exclusive prize or
 * plain non-winner. onViewCreated hooks the BrickWallView's game-over and animation callbacks, and
 * after the first layout pass it starts the wall and slides in the intro. Each animation callback
 * goes to onAnimationCall. The first one slides the intro away; later ones play the hit effects
 * and raise the brick pile. The isPauseDialog flag is shared by onGameOver, pauseGame,
 * onBackPressed, onPause and onResume to decide when a pause dialog may appear, and onGameOver
 * swaps in the result fragment.
 */
package com.valsaro.tuesdays.fragments.games;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.components.CardView;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.CircularImageView;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.dialog.DialogOnResume;
import com.valsaro.tuesdays.components.games.objects.BrickWallView;
import com.valsaro.tuesdays.components.mystuff.MyStuffUtils;
import com.valsaro.tuesdays.fragments.FragmentExclusiveNonWinner_;
import com.valsaro.tuesdays.fragments.FragmentNonWinner_;
import com.valsaro.tuesdays.fragments.FragmentPrizeAnimation_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import java.util.Random;

/**
 * Also listens for input devices: the listener is registered in onResume and unregistered in
 * onPause, on API 16 and up only, so a device removed while the game is in front pauses it.
 */
public class BrickWallGameFragment extends GameBaseFragment implements InputManager.InputDeviceListener{

    /**
     * Stays false until the first wall callback, which only dismisses the intro and plays no hit
     * effects.
     */
    private boolean isIntroPlayed = false;
    /**
     * Of these three backgrounds, onCreateView makes at most one visible, chosen from the result.
     */
    private ViewGroup winnerBackground = null;
    private ViewGroup nonExclusiveBackground = null;
    private ViewGroup nonWinnerBackground = null;

    protected TrackingSystem trackingSystem;

    private BrickWallView brickWallView = null;
    /**
     * The callbacks are kept in fields so that onGameOver can remove the same instances that
     * onViewCreated added.
     */
    private Consumer<BrickWallView> gameOverNotification = null;
    private Consumer<BrickWallView> animationNotification = null;

    /**
     * Animations are loaded again on each use; these fields hold only the most recent instance.
     */
    private Animation slideToLeft = null;
    private Animation slideFromLeft = null;

    private Animation animShake = null;
    private Animation animBlink = null;
    private Animation animFadeOutGrow = null;
    private Animation anim3DBricks = null;

    // Height of the last pile growth step.
    private int pile_chunk = 0;

    // For pause dialog
    private boolean isPauseDialog = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment framework.
        View view = inflater.inflate(2130968624, container, false);

        // Without a context nothing is set up, and the three background fields stay null.
        if (getContext() == null) {
            getLogger().failure(() -> "Context is null!");
        } else {
            setIsToolbarVisible(false);
            getMainActivity().getToolbar().setVisibility(View.GONE);

            TrackingSystem_.getInstance_(getContext()).setScreen("FlameThrower");

            winnerBackground = view.findViewById(R.id.winner);
            nonExclusiveBackground = view.findViewById(R.id.exclusive);
            nonWinnerBackground = view.findViewById(R.id.nonWinner);

            // All three start hidden. A winner takes precedence over an exclusive prize, which
            // takes precedence over a plain non-winner. onGameOver checks in the same order, so
            // the fragment shown after the game matches the background revealed during it.
            winnerBackground.setVisibility(View.INVISIBLE);
            nonExclusiveBackground.setVisibility(View.INVISIBLE);
            nonWinnerBackground.setVisibility(View.INVISIBLE);

            if (instantWinResultResponse.iSWinner()) {
                winnerBackground.setVisibility(View.VISIBLE);
                actionShowWinnerBackground();
            } else {
                if (instantWinResultResponse.getExclusivePrize() != null) {
                    nonExclusiveBackground.setVisibility(View.VISIBLE);
                    actionShowExclusiveNonWinnerBackground();
                } else {
                    nonWinnerBackground.setVisibility(View.VISIBLE);
                    actionShowNonWinnerBackground();
                }
            }
        }

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //region Background play actions

    private void actionShowNonWinnerBackground() {
        // The exit button is hidden so the background only shows the result while the wall covers
        // it.
        KyobiButton bnExit = nonWinnerBackground.findViewById(R.id.buttonMyStaff);
        bnExit.setVisibility(View.INVISIBLE);
    }

    private void actionShowExclusiveNonWinnerBackground() {
        KyobiButton shopMoreButton = nonExclusiveBackground.findViewById(R.id.fragment_partner_prize_reveal_button);
        shopMoreButton.setVisibility(View.INVISIBLE);
        final CardView cardView = (CardView) nonExclusiveBackground.findViewById(R.id.fragment_partner_prize_reveal_card_view);
        final KyobiButton saveButton = nonExclusiveBackground.findViewById(R.id.fragment_partner_prize_reveal_button);
        // getExclusivePrize() is non-null here, because onCreateView only calls this method in
        // that case.
        cardView.setCardViewContentKey(instantWinResultResponse.getExclusivePrize().getContentKey());

        saveButton.setVisibility(View.INVISIBLE);
        final String termsAndConditionsString = getString(2131361991);
        final String termsAndConditionsStringLink = getString(2131361992);
        // The text and the link text are joined into one string, and start and end bound the link
        // part. For example, with 20 characters of text and 10 of link, the spans cover offsets 20
        // to 30.
        final String termsAndConditionsStringFull = termsAndConditionsString + termsAndConditionsStringLink;

        SpannableString spannableString = new SpannableString(termsAndConditionsStringFull);
        int start = termsAndConditionsString.length();
        int end = termsAndConditionsString.length() + termsAndConditionsStringLink.length();
        ClickableSpan clickableSpan = null;
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the link part of the terms text gets the color.
        final ForegroundColorSpan color = new ForegroundColorSpan(getRes().getColor(2131755116));
        spannableString.setSpan(color, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This default label with a trailing space is replaced by a formatted date whenever
        // expiresOn is set.
        String expiryDate = getString(2131362065) + " ";
        if (instantWinResultResponse.getExclusivePrize().getExpiresOn() != null) {
            expiryDate = MyStuffUtils.getDateToString(getKyobiApp().getContext(), instantWinResultResponse.getExclusivePrize().getExpiresOn(), 2131362238);
        }

        if (instantWinResultResponse.getExclusivePrize().getContentKey() != null) {
            // The reverse side of the card is filled from the CMS load callback. The partner
            // image, main image and title are given the content key directly.
            Cms.with(getContext(), instantWinResultResponse.getExclusivePrize().getContentKey())
                    .onLoad(cms -> {
                        String reverseContent = cms.getText(getString(2131362333), "");
                        cardView.setReverseContent(reverseContent);
                    })
                    .load();
            cardView.setImPartnerImage(instantWinResultResponse.getExclusivePrize().getContentKey(), 2131362337, 2130837587);
            cardView.setImageUrl(instantWinResultResponse.getExclusivePrize().getContentKey(), 2131362335);
            cardView.setTitle(instantWinResultResponse.getExclusivePrize().getContentKey(), getString(2131362341));
        }
        cardView.setContextText(spannableString);
        cardView.setExpiredDate(expiryDate);
        cardView.setCardContent();
        cardView.setMoreInfoListener(null);
    }

    private void actionShowWinnerBackground(){
        CircularImageView ivPrize = winnerBackground.findViewById(R.id.prizeImage);
        // Both the prize and its content key must be present; otherwise the prize image keeps
        // whatever the layout gives it.
        if (instantWinResultResponse.getPrize() != null && instantWinResultResponse.getPrize().getContentKey() != null) {
            Cms.with(getContext(), instantWinResultResponse.getPrize().getContentKey())
                    .onLoad(cms -> {
                        cms.applyImage(ivPrize, 2131362394, 2130837786);
                    })
                    .load();
        }
    }
    //endregion

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        brickWallView = (BrickWallView) view.findViewById(R.id.brickWallControllerId);

        // Both callbacks ignore the BrickWallView argument. Game over always reports the result
        // this fragment was built with.
        gameOverNotification = (item) -> {
            this.onGameOver(instantWinResultResponse);
        };

        animationNotification = (item) -> {
            this.onAnimationCall();
        };

        // Registered before the wall is set up, so the first callback can only come after the wall
        // has started in the layout listener below.
        brickWallView.addOnGameOver(gameOverNotification);
        brickWallView.addOnAnimationCall(animationNotification);

        final ViewTreeObserver obs = view.getViewTreeObserver();
        // Waits for the first layout pass because the pile offset below needs real view heights,
        // and getHeight() is 0 before layout.
        obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so this setup runs only once; older APIs use
                // the earlier name of the remove call.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The wall is set up and started, and the intro animation begun, only on API 16
                // and up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    brickWallView.setupWallView();
                    brickWallView.startNew();
                    brickWallView.setErase(true);
                    final View textView = getView().findViewById(R.id.tap_wall_intro_text);
                    final View disclaimerView = getView().findViewById(R.id.tap_wall_intro_text_disclaimer);
                    final View introView = getView().findViewById(R.id.introImage);
                    // The intro image slides in, and the tap prompt and disclaimer appear only
                    // once that slide has ended.
                    slideFromLeft = AnimationUtils.loadAnimation(getActivity(), 2131034182);
                    slideFromLeft.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            textView.setVisibility(View.VISIBLE);
                            disclaimerView.setVisibility(View.VISIBLE);
                        }
                    });
                    introView.startAnimation(slideFromLeft);

                    // Set pile to 1/2 off screen to begin
                    final View brickPile = getView().findViewById(R.id.brickPile);
                    // Integer division, so a pile 240 px tall moves down by 120 px. Later hits
                    // raise it in steps from this position.
                    brickPile.setY(brickPile.getY() + brickPile.getHeight() / 2);

                }
            }
        });
    }

    /**
     * Setting isPauseDialog stops pauseGame and onBackPressed from opening a dialog. Removing both
     * callbacks stops further wall events, and sounds are stopped before the fragment changes.
     * Only the plain non-winner path passes true as the first flag to change().
     */
    public void onGameOver(InstantWinResultResponse instantWinResultResponse) {
        isPauseDialog = true;
        brickWallView.removeOnAnimationCall(animationNotification);
        brickWallView.removeOnGameOver(gameOverNotification);
        brickWallView.stopSounds();
        getLogger().fine(()->"campaign: Succeeded finishing game bricks, send next fragment");

        if (instantWinResultResponse.iSWinner()) {
            changeFragment().change(
                    FragmentPrizeAnimation_.builder().instantWinResultResponse(instantWinResultResponse).build(),
                    false,
                    false,
                    ChangeFragment.AnimationType.GAME_ANIMATION);
        } else if (instantWinResultResponse.getExclusivePrize() != null) {
            changeFragment().change(
                    FragmentExclusiveNonWinner_.builder().instantWinResultResponse(instantWinResultResponse).build(),
                    false,
                    false,
                    ChangeFragment.AnimationType.GAME_ANIMATION);
        } else {
            changeFragment().change(
                    FragmentNonWinner_.builder().build(),
                    true,
                    false,
                    ChangeFragment.AnimationType.GAME_ANIMATION);
        }
    }

    @Override
    public void onAnimationCall() {
        // The first callback only dismisses the intro; every later call is treated as a hit on the
        // wall.
        if (isIntroPlayed == false) {

            final View textView = getView().findViewById(R.id.tap_wall_intro_text);
            final View disclaimerView = getView().findViewById(R.id.tap_wall_intro_text_disclaimer);

            textView.setVisibility(View.GONE);
            disclaimerView.setVisibility(View.GONE);

            final View introView = getView().findViewById(R.id.introImage);
            final View botBackgroundView = getView().findViewById(R.id.disclaimer_background_rect);
            final View botDisclaimerView = getView().findViewById(R.id.brick_wall_footer);
            // Tracking events are sent when the slide-out starts. When it ends, the intro is
            // removed and the footer background and disclaimer are shown.
            slideToLeft = AnimationUtils.loadAnimation(getActivity(), 2131034185);
            slideToLeft.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    trackingSystem.reportNewEvent("RevealAnimation", "StartButtonClick", " App_RevealAnimation_GameId_StartButtonClick", "GameId", "Brick Wall");
                    trackingSystem.reportKochavaEvent("GamePlay");
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    introView.setVisibility(View.GONE);
                    botBackgroundView.setVisibility(View.VISIBLE);
                    botDisclaimerView.setVisibility(View.VISIBLE);
                }
            });
            // The flag is set before the slide starts, so a hit that arrives during the slide
            // already takes the effects branch.
            isIntroPlayed = true;
            introView.startAnimation(slideToLeft);
        } else {


            // Animate crashing of brick.
            final View blinkView = getView().findViewById(R.id.blinkImage);
            // Each hit loads a fresh blink animation on the flash image. Its listener methods are
            // empty.
            animBlink = AnimationUtils.loadAnimation(getActivity(), 2131034166);
            animBlink.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                }
            });
            blinkView.startAnimation(animBlink);


            // Shake view
            final View gameView = getView().findViewById(R.id.brickWallControllerId);
            animShake = AnimationUtils.loadAnimation(getActivity(), 2131034180);
            gameView.startAnimation(animShake);


            // Center the cloud on the hit point and let it fade as it grows.
            final View cloudView = getView().findViewById(R.id.tapWallCloud);
            // Each view is centered on the hit point by subtracting half its size. For example, a
            // hit at x = 400 with a 200 px wide cloud puts the cloud at x = 300.
            cloudView.setX(brickWallView.getPosition_x() - (cloudView.getWidth() / 2));
            cloudView.setY(brickWallView.getPosition_y() - (cloudView.getHeight() / 2));

            animFadeOutGrow = AnimationUtils.loadAnimation(getActivity(), 2131034167);
            cloudView.startAnimation(animFadeOutGrow);


            // Show chunks breaking off.
            final View bricks3DView = getView().findViewById(R.id.bricks3d);
            // The chunk view is centered on the hit point the same way. Its listener clears the
            // animation and hides the view when it ends.
            bricks3DView.setX(brickWallView.getPosition_x() - (bricks3DView.getWidth() / 2));
            bricks3DView.setY(brickWallView.getPosition_y() - (bricks3DView.getHeight() / 2));
            anim3DBricks = AnimationUtils.loadAnimation(getActivity(), 2131034189);
            anim3DBricks.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    bricks3DView.clearAnimation();
                    bricks3DView.setVisibility(View.GONE);
                }
            });
            bricks3DView.startAnimation(anim3DBricks);

            // ANIMATE BRICKS TO FALL TO FLOOR (with rotation).
            // Start around the hit point, spin continuously and move down to a random side.

            Random random = new Random();
            // Arrays let the end listener of any one brick reach all four views and spinners.
            final View[] brickView = new View[4];
            final ObjectAnimator[] animRotate = new ObjectAnimator[4];
            final TranslateAnimation[] animTranslate = new TranslateAnimation[4];
            final AnimationSet[] animSet = new AnimationSet[4];

            final int spin_time = 500;

            // The display size sets how far the bricks fall: one full screen height down and two
            // thirds of the width sideways.
            WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display =  wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            brickView[0] = getView().findViewById(R.id.brick01);
            brickView[1] = getView().findViewById(R.id.brick02);
            brickView[2] = getView().findViewById(R.id.brick03);
            brickView[3] = getView().findViewById(R.id.brick04);

            // Bricks 0 and 2 start one brick width left of the hit, and bricks 1 and 3 start up to
            // 49 px right of it. Bricks 2 and 3 start a brick height plus up to 49 px below it, so
            // the four spread around the hit point.
            brickView[0].setX(brickWallView.getPosition_x() - brickView[0].getWidth());
            brickView[0].setY(brickWallView.getPosition_y() );
            brickView[1].setX(brickWallView.getPosition_x() + (random.nextInt(50)));
            brickView[1].setY(brickWallView.getPosition_y()  );
            brickView[2].setX(brickWallView.getPosition_x() - brickView[2].getWidth());
            brickView[2].setY(brickWallView.getPosition_y() + brickView[2].getHeight() + (random.nextInt(50)));
            brickView[3].setX(brickWallView.getPosition_x() + (random.nextInt(50)));
            brickView[3].setY(brickWallView.getPosition_y() + brickView[2].getHeight() + (random.nextInt(50)));

            for(int iter = 0; iter < 4; iter++) {
                brickView[iter].setVisibility(View.VISIBLE);
                // Five keyframes from 0 to 360 with a linear interpolator and 500 ms per cycle
                // give a steady two turns per second. It repeats until the fall ends and changes the
                // real rotation property, unlike the translate below.
                animRotate[iter] = ObjectAnimator.ofFloat(brickView[iter], "rotation", 0f, 90f, 180f, 270f, 360f);
                animRotate[iter].setDuration(spin_time);
                animRotate[iter].setRepeatCount(Animation.INFINITE);
                animRotate[iter].setInterpolator(new LinearInterpolator());
                animRotate[iter].start();



                // The brick moves left or right at random. For example, on a 1080 x 1920 screen it
                // moves 720 px sideways and 1920 px down over 2000 ms.
                animTranslate[iter] = new TranslateAnimation(0, random.nextInt(2) == 0 ? (float)(size.x / 1.5): -(float)(size.x / 1.5), 0, size.y);
                animTranslate[iter].setDuration(2000);
                animSet[iter] = new AnimationSet(false);
                animSet[iter].addAnimation(animTranslate[iter]);
                // fillAfter keeps each brick drawn at its end point until the end listener clears
                // it and hides it.
                animSet[iter].setFillEnabled(true);
                animSet[iter].setFillAfter(true);
                animSet[iter].setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // The first set to end stops every spinner, clears every brick and hides
                        // them all. Since all four sets share the 2000 ms duration, the other
                        // listeners repeat the same work.
                        for(int iter2 = 0; iter2 < 4; iter2++) {
                            animRotate[iter2].cancel();
                            brickView[iter2].clearAnimation();
                            brickView[iter2].setVisibility(View.INVISIBLE);
                        }

                    }
                });
            }

            // All sets are built first and then started in a separate loop, so the four falls
            // begin together.
            for(int iter3 = 0; iter3 < 4; iter3++) {
                brickView[iter3].startAnimation(animSet[iter3]);
            }



           // Grow pile little bit.

            final View brickPile = getView().findViewById(R.id.brickPile);
            // Integer division, so a pile 240 px tall grows by 20 px per hit.
            final int part_pile = brickPile.getHeight() / 12;// each piece of pile is 1/12 of it's size.
            // Apply the previous growth step before animating the next one.
            brickPile.setY(brickPile.getY() - pile_chunk);


            // The translate only moves the drawing, not the pile's Y. The end listener stores the
            // step in pile_chunk so the next hit can move Y by it before animating again. Example
            // with a 20 px step: the first hit starts from pile_chunk 0 and draws the pile 20 px
            // higher. The second hit moves Y up by 20 and then draws it 20 px higher again.
            TranslateAnimation animPileGrowTranslate = new TranslateAnimation(0, 0, 0, -part_pile);

            animPileGrowTranslate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    pile_chunk = part_pile;
                }
            });
            // A 900 ms rise, held at its end by fillAfter until the next hit moves Y.
            animPileGrowTranslate.setDuration(900);
            animPileGrowTranslate.setFillEnabled(true);
            animPileGrowTranslate.setFillAfter(true);
            brickPile.setVisibility(View.VISIBLE);
            brickPile.startAnimation(animPileGrowTranslate);

        }
    }

    /**
     * With a null handler, input device callbacks run on the calling thread's looper.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final InputManager inputManager = (InputManager) getActivity().getSystemService(
                    Context.INPUT_SERVICE);
            inputManager.registerInputDeviceListener(this, null);
        }

        // On resume, if pause dialog still visible, recreate it.
        if(isPauseDialog && !isPausedDialogVisible()) {
            // If onPause dismissed the dialog but left the flag set, the dialog is shown again
            // here. Confirming it clears the flag and ends the game. The flag is also set by
            // onGameOver, so this runs whenever it is set and no dialog is showing.
            showGamePauseDialog(() -> {
                // The flag is cleared before onGameOver, which sets it again immediately.
                this.isPauseDialog = false;
                this.onGameOver(instantWinResultResponse);
            });
        }

    }

    /**
     * Dismissing the dialog leaves isPauseDialog set, so onResume shows the dialog again. If no
     * dialog was up, pauseGame sets the flag and opens one. The input device listener is then
     * unregistered.
     */
    @Override
    public void onPause(){
        super.onPause();
        if(isPausedDialogVisible()) {
            dismissPauseDialog();
        }

        pauseGame();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final InputManager inputManager = (InputManager) getActivity().getSystemService(
                    Context.INPUT_SERVICE);
            inputManager.unregisterInputDeviceListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Always returns true, so back never leaves the game directly. It either opens the pause
     * dialog or does nothing while one is already active.
     */
    @Override
    public boolean onBackPressed() {

        // Do nothing if popup dialog active (don't stack multiple dialogs)
        if(!isPauseDialog) {
            pauseGame();
        }
        return true;
    }

    /**
     * isPauseDialog keeps dialogs from stacking. Confirming the dialog ends the game with the
     * fixed result, the same way finishing the wall does.
     */
    private void pauseGame(){
        if(!isPauseDialog){
            isPauseDialog = true;
            brickWallView.stopSounds();
            DialogOnResume dialogOnResume = () -> {
                this.onGameOver(instantWinResultResponse);
            };
            showGamePauseDialog(dialogOnResume);
        }
    }

    //region InputDeviceListener

    @Override
    public void onInputDeviceAdded(int deviceId) {

    }

    /**
     * Losing an input device pauses the game behind the same dialog guard.
     */
    @Override
    public void onInputDeviceRemoved(int deviceId) {
        pauseGame();
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {

    }
    //endregion
}
