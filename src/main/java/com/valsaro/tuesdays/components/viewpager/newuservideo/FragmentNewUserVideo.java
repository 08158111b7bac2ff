/*
 * Runs a one-screen intro video whose two-button bar changes meaning between a BEFORE and an AFTER
 * status. init wires the left and right halves of the double button to buttonBlack and buttonPink,
 * which pick their action by the string resource id that setButtonContent stored as each button's
 * tag. Playing goes through setupVideoView: it loads a bundled raw resource into the VideoView and
 * hides the rest of the layout, and when the video completes it calls doAfterVideo. doAfterVideo
 * either returns to the how-it-works screen or relabels the buttons and runs a chain of slide
 * animations, each stage started from the end listener of the one before. The status, the saved
 * playback position and backToHowItWorks are kept as instance state, so onPause and onResume can
 * continue from where playback stopped.
 */
package com.valsaro.tuesdays.components.viewpager.newuservideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeHomeScreen;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons;
import com.valsaro.tuesdays.components.viewpager.FragmentHomeViewPager_;
import com.valsaro.tuesdays.fragments.FragmentHowItWorks_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;
import com.valsaro.tuesdays.timers.VideoTimer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment that shows the new user video.
 *
 *         <b>Before the video two buttons are shown: play (right) and watch later (left). After the video ends
 *         the right button moves on and the left button plays the video again, unless the screen was opened
 *         from "How it works", in which case that screen is shown again.</b>
 */
@EFragment(resName = "page_video_fragment_new_user_fragment")
public class FragmentNewUserVideo extends FragmentBean implements View.OnKeyListener {

    /**
     * Target of setupVideoView; onPause pauses it and reads its current position, and it is the
     * view that receives back-key events.
     */
    @ViewById(resName = "kb_new_user_video_view")
    protected VideoView videoViewNewUser;
    /**
     * Left and right TextViews of this button get text and tag from setButtonContent, and the tags
     * decide what buttonBlack and buttonPink do.
     */
    @ViewById(resName = "kb_button_left_black")
    protected KyobiButton doubleKyobiButton;
    /**
     * Its visibility is the flag for "video is showing": isVideoPlaying, onPause and onKey all
     * test it.
     */
    @ViewById(resName = "tutorial_video_container")
    protected FrameLayout videoContainer;
    @ViewById(resName = "content")
    protected LinearLayout contentLayout;
    @ViewById(resName = "black_space")
    protected LinearLayout blackSpace;
    @ViewById(resName = "man_layout")
    protected LinearLayout manLayout;

    @ViewById(resName = "tmobile_text")
    protected ImageView tmobileText;
    @ViewById(resName = "free_stuff_text")
    protected ImageView freeStuffText;
    @ViewById(resName = "tuesdays_text")
    protected ImageView tuesdaysText;
    @ViewById(resName = "every_tuesday")
    protected ImageView everyTuesday;
    @ViewById(resName = "just_for_being")
    protected ImageView justForBeing;
    @ViewById(resName = "tv_skip_button")
    protected TextView tvSkipButton;

    /**
     * Set to BEFORE in doBeforeVideo and to AFTER at the end of doAfterVideo.
     */
    @InstanceState
    protected VideoStatus status;

    /**
     * Brought to front and hidden in init, shown when a replay starts, and hidden again by
     * runnable about one second later.
     */
    ImageView image;

    /**
     * Part of the bean to check was used double click
     */
    @Bean
    protected ClickTwoButtons clickTwoButtons;

    @Bean
    protected ChangeHomeScreen changeHomeScreen;

    /**
     * Captured in onPrepared from the player that VideoView prepared.
     */
    private MediaPlayer videoMediaPlayer;

    /**
     * When true, init uses a zero animation offset, tracking uses the returning-user event names,
     * doAfterVideo goes straight back to the how-it-works screen and next pops the back stack.
     */
    @InstanceState
    protected boolean backToHowItWorks;

    // the value present the position of the current video.
    @InstanceState
    protected int videoPosition;

    @Bean
    protected TrackingSystem trackingSystem;

    @SuppressWarnings("unused")
    @InstanceState
    protected String videoUrl;

    // animations
    private Animation slideFromTopBlackPanel;
    /**
     * Each animation is loaded as its own instance even when several use the same resource, so the
     * duration and listener set on one view's animation do not leak to another view.
     */
    private Animation slideFromBottom;
    private Animation slideFromLeftBlackButton;
    private Animation slideFromLeftContentLayout;
    private Animation slideFromLeftMan;
    private Animation slideFromLeftTmobileText;
    private Animation slideFromRightTuesdayText;
    private Animation slideFromRightPinkButton;
    private Animation slideFromLeftFreeStuffText;
    private Animation slideFromRightEveryTuesday;
    private Animation fadeIn;

    /**
     * Runs once the views are bound. The back-key listener is attached first, and the animations
     * are loaded before doBeforeVideo so the fields exist before any stage of the animation chain
     * can run.
     */
    @AfterViews
    void init() {
        // Reports the screen as "VideoStart" to the tracking singleton.
        TrackingSystem_.getInstance_(getContext()).setScreen("VideoStart");
        image.bringToFront();
        image.setVisibility(View.INVISIBLE);
        initBackButtonListener();
        setAnimations();
        doBeforeVideo();

        // A 0 ms offset when returning to how-it-works and 500 ms otherwise, matching the 500
        // offset that next passes when it leaves this screen.
        if (backToHowItWorks) {
            setAnimationOffset(0);
        } else {
            setAnimationOffset(500);
        }

        // The left (black) half routes to buttonBlack and the right (pink) half to buttonPink.
        doubleKyobiButton.setOnDoubleButtonClickListener(new KyobiButton.OnDoubleButtonClickListener() {
            @Override
            public void onLeftClicked() {
                buttonBlack();
            }

            @Override
            public void onRightClicked() {
                buttonPink();
            }
        });
        getMainActivity().setButtonHamburgerVisibility(View.INVISIBLE);
    }

    /**
     * Called again from doAfterVideo, which replaces every animation with a new instance before
     * the after-video chain starts.
     */
    protected void setAnimations() {
        slideFromTopBlackPanel = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_top);
        slideFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_bottom);

        slideFromRightPinkButton = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_right);
        slideFromLeftBlackButton = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_left);

        slideFromLeftContentLayout = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_left);
        slideFromLeftMan = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_left);

        slideFromLeftTmobileText = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_left);
        slideFromRightTuesdayText = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_right);
        slideFromRightPinkButton = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_right);
        slideFromLeftFreeStuffText = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_left);
        slideFromRightEveryTuesday = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_right);
        fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
    }

    /**
     * Marks the video as watched, clears the watch later flag and saves the app data.
     */
    protected void updateUserStatusInCache() {
        getKyobiApp().getAppService().getAppData().setVideoWatched(true);
        getKyobiApp().getAppService().getAppData().setVideoWatchLater(false);
        updateAppData();
    }

    /**
     * Asks the app service to persist the shared app data; watchLater and updateUserStatusInCache
     * write flags there first.
     */
    protected void updateAppData() {
        getKyobiApp().getAppService().update();
    }

    /**
     * @return true if the video container is shown.
     */
    public boolean isVideoPlaying() {
        // The null check lets the method be called before the views are bound, in which case it
        // returns false.
        return videoContainer != null && videoContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * While the video is paused we are saving it status by saving the {@link FragmentNewUserVideo#videoPosition}.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Drops a pending hide-image callback so it does not fire while the fragment is paused;
        // onResume posts it again.
        handler.removeCallbacks(runnable);

        // Only when the video container is showing: playback is paused, its position saved into
        // videoPosition, and the VideoTimer service stopped.
        if (videoContainer.getVisibility() == View.VISIBLE) {
            videoViewNewUser.pause();
            videoPosition = videoViewNewUser.getCurrentPosition();
            getMainActivity().stopService(new Intent(getMainActivity(), VideoTimer.class));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * If we have stored the videoPosition - resume the video from this position
     */
    @Override
    public void onResume() {
        super.onResume();
        // Zero means nothing to resume, since doAfterVideo resets the position. Example: paused at
        // 12000 ms, so onResume calls seekTo(12000).
        if (videoPosition > 0) {
            videoViewNewUser.seekTo(videoPosition);
        }
        // Posted on every resume, whether or not the video is showing, so the image is hidden
        // again one second later.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Created when the fragment is constructed; the runnable posted through it only hides image.
     */
    private final Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            image.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * setTag stored the res id as a boxed Integer, so equals against the int constant compares
     * ids. Before the video the left tag is watch-later and the click leads to watchLater; after
     * doAfterVideo the left tag is the next string, and the click takes the play-again path.
     */
    protected void buttonBlack() {
        if (doubleKyobiButton.getButtonLeft().getTag().equals(R.string.tutorial_video_watch_later_button)) {
            watchLater();
        } else {
            trackingSystem.reportNewEvent("TutorialCarousel", "PlayAgainbuttonclick",
                        "App_Tutorial Carousel_Tutorial Video End_PlayAgainbuttonclick", "Tutorial Video End", null);
            // The overlay image is shown while playback restarts and hidden by runnable one second
            // later.
            image.setVisibility(View.VISIBLE);
            playVideo();
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Before the video the right tag is the play string, so the click plays, with the tracking
     * event chosen by backToHowItWorks. After doAfterVideo the tag is the replay string, and the
     * click reports a next click and leaves through watchLater.
     */
    protected void buttonPink() {
        if (doubleKyobiButton.getButtonRight().getTag().equals(R.string.tutorial_video_play_button)) {
            if (backToHowItWorks) {
                trackingSystem.reportNewEvent("HowItWorks", "PlayVideoButtonClick", "App_Returning User Video_PlayVideoButtonClick");
            } else {
                trackingSystem.reportNewEvent("TutorialCarousel", "PlayVideoButtonClick",
                        "App_Tutorial Carousel_Tutorial Video Start_PlayVideoButtonClick", "Tutorial Video Start", null);
            }
            playVideo();
        } else {
            trackingSystem.reportNewEvent("TutorialCarousel", "Nextbuttonclick",
                    "App_Tutorial Carousel_Tutorial Video End_Nextbuttonclick", "Tutorial Video End", null);
            watchLater();
        }
    }

    /**
     * Make the buttons to sync it with status we have.
     */
    private void doBeforeVideo() {

        // Puts the play icon on the right button with a dimension-based gap between the icon and
        // the text.
        doubleKyobiButton.getButtonRight().setCompoundDrawablesWithIntrinsicBounds(R.drawable.play, 0, 0, 0);
        doubleKyobiButton.getButtonRight()
                .setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.kyobi_button_placeholder));

        // Text and tags are set to the before-video ids, which buttonBlack and buttonPink then
        // compare against.
        setButtonContent(doubleKyobiButton.getButtonRight(), R.string.tutorial_video_play_button);
        setButtonContent(doubleKyobiButton.getButtonLeft(), R.string.tutorial_video_watch_later_button);

        setButtonContentDescription(doubleKyobiButton.getButtonRight(), R.string.accessibility_play_video);
        setButtonContentDescription(doubleKyobiButton.getButtonLeft(), R.string.accessibility_watch_later);

        // The video container starts hidden, so isVideoPlaying is false and the back key goes to
        // onBackPress.
        videoContainer.setVisibility(View.GONE);
        tvSkipButton.setVisibility(View.GONE);
        status = VideoStatus.BEFORE;
    }

    /**
     * Make the buttons to sync it with status we have.
     */
    public void doAfterVideo() {
        // Reached from the completion listener. Both branches end by setting AFTER and marking the
        // video as watched in the cached app data.
        TrackingSystem_.getInstance_(getContext()).setScreen("VideoEnd");
        if (backToHowItWorks) {
            trackingSystem.reportNewEvent("HowItWorks", "WatchLaterButtonClick",
                    "App_Returning User Video_WatchLaterButtonClick");
            // A returning user is sent back to the how-it-works screen instead of getting the
            // replay/next buttons.
            changeFragment().change(new FragmentHowItWorks_(), true, true);
        } else {
            // The next icon moves to the left button and the right button loses its icon and
            // padding.
            doubleKyobiButton.getButtonLeft().setCompoundDrawablesWithIntrinsicBounds(R.drawable.next, 0, 0, 0);
            doubleKyobiButton.getButtonLeft()
                    .setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.kyobi_button_placeholder));
            doubleKyobiButton.getButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            doubleKyobiButton.getButtonRight().setCompoundDrawablePadding(0);

            // Resetting to 0 stops onResume from seeking into the finished video.
            videoPosition = 0;

            setAnimations();

            // Playback is stopped and the prepared listener cleared before the container is
            // hidden, so a late prepare cannot restart the player.
            videoViewNewUser.pause();
            videoViewNewUser.stopPlayback();
            videoViewNewUser.setOnPreparedListener(null);
            videoContainer.setVisibility(View.GONE);

            videoContainer.destroyDrawingCache();

            tvSkipButton.setVisibility(View.GONE);
            setButtonContent(doubleKyobiButton.getButtonRight(), R.string.tutorial_video_replay_button);
            setButtonContentDescription(doubleKyobiButton.getButtonRight(), R.string.accessibility_replay_video);
            setButtonContent(doubleKyobiButton.getButtonLeft(), R.string.tutorial_video_next_button);
            setButtonContentDescription(doubleKyobiButton.getButtonLeft(), R.string.accessibility_next);
            // Starts the four-stage reveal; the button bar becomes visible again in the third
            // stage.
            startAnimationContentLayout();

            getMainActivity().stopService(new Intent(getMainActivity(), VideoTimer.class));
        }

        status = VideoStatus.AFTER;
        updateUserStatusInCache();
    }

    /**
     * First stage: the content layout slides in from the left for 500 ms. Its end listener starts
     * the black-space stage, so the whole chain takes about 4 × 500 = 2000 ms.
     */
    private void startAnimationContentLayout() {

        slideFromLeftContentLayout.setDuration(500L);
        slideFromLeftContentLayout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimationBlackSpace();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentLayout.setAnimation(slideFromLeftContentLayout);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Second stage: the black panel slides down from the top for 500 ms. When it ends, the
     * headline text and the man layout are animated.
     */
    private void startAnimationBlackSpace() {

        slideFromTopBlackPanel.setDuration(500L);
        slideFromTopBlackPanel.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startAnimationMainTextAndMan();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        blackSpace.setAnimation(slideFromTopBlackPanel);
        blackSpace.setVisibility(View.VISIBLE);
    }

    /**
     * Third stage: the button bar slides up from the bottom while the headline images and the man
     * layout slide in. Only the man animation carries a listener, so its end alone starts the
     * button stage.
     */
    private void startAnimationMainTextAndMan() {

        slideFromLeftTmobileText.setDuration(500L);
        slideFromRightTuesdayText.setDuration(500L);
        slideFromLeftMan.setDuration(500L);
        slideFromBottom.setDuration(500L);

        doubleKyobiButton.setAnimation(slideFromBottom);
        tmobileText.setAnimation(slideFromLeftTmobileText);
        tuesdaysText.setAnimation(slideFromRightTuesdayText);
        manLayout.setAnimation(slideFromLeftMan);

        slideFromLeftMan.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startButtonsAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Each view is made visible right after its animation is set, so the animation runs as the
        // view appears.
        doubleKyobiButton.setVisibility(View.VISIBLE);
        tmobileText.setVisibility(View.VISIBLE);
        tuesdaysText.setVisibility(View.VISIBLE);

        manLayout.setVisibility(View.VISIBLE);
        blackSpace.setVisibility(View.VISIBLE);
    }

    /**
     * Last stage: the button halves and the remaining text images slide or fade in over 500 ms,
     * with no listener, so the chain stops here.
     */
    private void startButtonsAnimation() {

        slideFromLeftBlackButton.setDuration(500L);
        slideFromLeftFreeStuffText.setDuration(500L);

        slideFromRightPinkButton.setDuration(500L);
        slideFromRightEveryTuesday.setDuration(500L);

        fadeIn.setDuration(500L);

        doubleKyobiButton.getButtonRightLayout().setAnimation(slideFromRightPinkButton);
        doubleKyobiButton.getButtonLeftLayout().setAnimation(slideFromLeftBlackButton);

        freeStuffText.setAnimation(slideFromLeftFreeStuffText);
        // tuesdaysText gets the same animation instance it was given in the previous stage.
        tuesdaysText.setAnimation(slideFromRightTuesdayText);
        justForBeing.setAnimation(fadeIn);
        everyTuesday.setAnimation(slideFromRightEveryTuesday);

        doubleKyobiButton.getButtonRightLayout().setVisibility(View.VISIBLE);
        doubleKyobiButton.getButtonLeftLayout().setVisibility(View.VISIBLE);

        freeStuffText.setVisibility(View.VISIBLE);
        tuesdaysText.setVisibility(View.VISIBLE);
        everyTuesday.setVisibility(View.VISIBLE);
        justForBeing.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the video container and the skip button and hides the rest of the screen.
     */
    private void setVideoView() {

        // Visibility of the container is what isVideoPlaying, onPause and onKey test, so this line
        // switches those checks into video mode.
        videoContainer.setVisibility(View.VISIBLE);

        tvSkipButton.setVisibility(View.VISIBLE);

        // Every non-video view is set to GONE, some of them twice, leaving only the video and the
        // skip text on screen.
        doubleKyobiButton.getButtonRightLayout().setVisibility(View.GONE);
        doubleKyobiButton.getButtonLeftLayout().setVisibility(View.GONE);

        freeStuffText.setVisibility(View.GONE);
        tuesdaysText.setVisibility(View.GONE);

        contentLayout.setVisibility(View.GONE);
        doubleKyobiButton.setVisibility(View.GONE);
        tmobileText.setVisibility(View.GONE);
        tuesdaysText.setVisibility(View.GONE);

        manLayout.setVisibility(View.GONE);
        blackSpace.setVisibility(View.GONE);
        doubleKyobiButton.getButtonRightLayout().setVisibility(View.GONE);
        doubleKyobiButton.getButtonLeftLayout().setVisibility(View.GONE);
        freeStuffText.setVisibility(View.GONE);
        everyTuesday.setVisibility(View.GONE);
        justForBeing.setVisibility(View.GONE);
    }

    /**
     * Preparing the videoView for receiving the actions from user.
     */
    @SuppressLint("ClickableViewAccessibility") private void setupVideoView() {
        // Focus is requested again so the VideoView receives back-key events while the video
        // plays.
        videoViewNewUser.setFocusableInTouchMode(true);
        videoViewNewUser.requestFocus();
        getMainActivity().setButtonHamburgerVisibility(View.GONE);
        // The progress dialog stays up until onPrepared or onError dismisses it.
        getMainActivity().showProgressDialog();
        try {
            // The URI is built from the app package name and the raw resource id, so no file or
            // network access is needed.
            videoViewNewUser.setVideoURI(Uri.parse("android.resource://" + getActivity().getPackageName()
                    + "/" + R.raw.tmo_videot_compiled_ad_v5));
            // VideoView accepts start before preparation is done and begins playback once the
            // player is prepared.
            videoViewNewUser.start();
        } catch (Exception e) {
            // If setting up the source throws, an error dialog is shown and the method returns
            // before any listeners are attached or the layout is switched.
            getMainActivity().showErrorDialog(getResources().getString(R.string.unexpected_error));
            return;
        }

        // Each touch-down on the container toggles pause and play, and every touch is consumed by
        // returning true.
        videoContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    actionStartStopVideo();
                }
                return true;
            }
        });

        videoViewNewUser.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                getMainActivity().dismissProgressDialog();
                videoMediaPlayer = mediaPlayer;
                // Both channels get volume 1 when the sound setting is on and 0 when it is off.
                mediaPlayer.setVolume(kyobiApp.getAppService().getAppData().isSound() ? 1 : 0,
                        kyobiApp.getAppService().getAppData().isSound() ? 1 : 0);
                mediaPlayer.start();
            }
        });

        videoViewNewUser.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                doAfterVideo();
            }
        });

        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener and doAfterVideo does not run.
        videoViewNewUser.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                getMainActivity().dismissProgressDialog();
                getMainActivity().showErrorDialog(getString(R.string.action_open_file_error));
                videoContainer.setVisibility(View.GONE);
                return true;
            }
        });
        // Runs last, after the listeners are attached, to switch the screen into video mode.
        setVideoView();
    }

    /**
     * Toggles playback on each tap, using isPlaying to decide between pause and start.
     */
    private void actionStartStopVideo() {
        if (videoViewNewUser.isPlaying()) {
            videoViewNewUser.pause();
        } else {
            videoViewNewUser.start();
        }
    }

    /**
     * Starts playing the video.
     */
    private void playVideo() {
        // Every play or replay rebuilds the source and all listeners through setupVideoView.
        setupVideoView();
    }

    @Click(resName = "tv_skip_button")
    protected void tvSkipButton() {
        // Reports the skip and leaves the same way the watch-later button does.
        trackingSystem.reportNewEvent("NewUserVideo", "SkipButtonClick", "App_NewUserVideo_SkipButtonClick");
        watchLater();
    }

    private void watchLater() {
        // The watch-later flag is set and saved only when the video is neither watched nor already
        // marked, so an earlier watched state is never downgraded. next is called in every case.
        if (!kyobiApp.getAppService().getAppData().isVideoWatched() && !kyobiApp.getAppService().getAppData()
                .isVideoWatchLater()) {
            kyobiApp.getAppService().getAppData().setVideoWatchLater(true);
            updateAppData();
        }
        next();
    }

    private void next() {
        // A new user goes forward to the home view pager with a 500 ms offset and the back stack
        // kept. A returning user has the back stack popped instead, only when it has entries.
        if (!backToHowItWorks) {
            changeFragment().changeBuilder(FragmentHomeViewPager_.builder().goToHowItWorks(backToHowItWorks).build())
                .setHamburgerButtonActive(false)
                .setAddFragmentToBackStack(true)
                .setIsToolbarVisible(true)
                .setAnimationOffset(500)
                .change();
        } else {
            setAnimationOffset(0);
            if (changeFragment().getBackStackCount() > 0) {
                changeFragment().popBackStack();
            }
        }
        // This watch-later event is reported on both branches, including when the call came from
        // skip or next.
        trackingSystem.reportNewEvent("TutorialCarousel", "WatchLaterButtonClick",
                "App_Tutorial Carousel_Tutorial Video Start_WatchLaterButtonClick", "Tutorial Video Start", null);
    }

    /**
     * The same res id goes into the text and the tag, and the tag is what the click handlers
     * compare.
     */
    private void setButtonContent(TextView button, int stringPath) {
        button.setText(stringPath);
        button.setTag(stringPath);
    }

    private void setButtonContentDescription(TextView button, int stringPath) {
        // The accessibility description is resolved to a string right away, unlike the text, which
        // takes the res id.
        button.setContentDescription(getString(stringPath));
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean backClicked = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP &&
                clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
            if (isVideoPlaying()) {
               tvSkipButton();
            } else {
                onBackPress(false);
            }
            backClicked = true;
        }
        return backClicked;
    }

    private void initBackButtonListener() {
        // The view must be focusable in touch mode and hold focus for its key listener to receive
        // the back key.
        videoViewNewUser.setFocusableInTouchMode(true);
        videoViewNewUser.requestFocus();
        videoViewNewUser.setOnKeyListener(this);
    }
}
