/*
 * Shows the match card game's intro screen. It loads CMS text and image paths, fetches a
 * reveal-info image, and scales and slices that image into rows of a ListView. It then slides the
 * rows in, timed to a deal sound, and enables the start button. Progress is driven by currentState
 * through performState: 1 loads CMS, 2 prepares the reveal image, 3 builds the row animations
 * after layout, and 4 plays them. A CMS or image failure routes to a prize or non-winner screen.
 * navigateForward decides whether leaving the screen keeps the audio and when the deal player is
 * released.
 */
package com.valsaro.tuesdays.fragments.games;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.CtrlAnimation;
import com.valsaro.tuesdays.components.dialog.DialogOnCancel;
import com.valsaro.tuesdays.components.games.utils.BitmapUtils;
import com.valsaro.tuesdays.components.games.utils.CmsUtils;
import com.valsaro.tuesdays.fragments.FragmentExclusiveNonWinner_;
import com.valsaro.tuesdays.fragments.FragmentNonWinner_;
import com.valsaro.tuesdays.fragments.FragmentPrizeAnimation_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchCardFragmentStart extends MatchCardBaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, DialogOnCancel, CmsUtils.CmsLoading {
    ListView listViewRevealInfo;

    Button btnStartMatchGame;

    /**
     * Prepared in initSounds. Its duration drives the row stagger and the vibration length. It is
     * released in onStop when moving forward, otherwise in onDestroy.
     */
    private MediaPlayer mDealRewards = new MediaPlayer();

    /**
     * One animation per visible list row, built in dealAnimPrepare and played together in
     * dealAnimStart.
     */
    private List<CtrlAnimation> dealStartAnimations = new ArrayList<>();

    /**
     * Holds either the single scaled image or the list of horizontal slices returned by
     * sliceVertically, one per list row, top to bottom.
     */
    private List<Bitmap> revealInfoBitmaps = new ArrayList<>();

    private int revealInfoRows;

    private int screenWidth;

    private CmsUtils cmsUtils;

    /**
     * Kept in a field so the Picasso callback object stays referenced while the asynchronous load
     * is in flight.
     */
    private Target target;

    /**
     * Filled by cmsLoadedImagePaths and handed on unchanged to the game fragment in startGame.
     */
    private HashMap<String, String> cmsTxt;
    private HashMap<String, String> cmsImagePaths;

    /**
     * Guards initialize so sounds, screen width, CmsUtils and state 1 are set up only once per
     * fragment instance.
     */
    private boolean initialized = false;

    protected TrackingSystem trackingSystem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TrackingSystem_.getInstance_(getContext()).setScreen("MatchingGameHowToPlay");

        setIsToolbarVisible(false);

        View view = inflater.inflate(R.layout.fragment_match_card_start, container, false);

        listViewRevealInfo = (ListView) view.findViewById(R.id.list_view_reveal_info);
        btnStartMatchGame = (Button) view.findViewById(R.id.btn_start_match_game);
        // Stays disabled until dealAnimStart, so the game cannot be started before the rows begin
        // dealing in.
        btnStartMatchGame.setEnabled(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }

    /**
     * Music starts here, before CMS loading, so it plays under the progress dialog.
     */
    protected void initialize() {
        if (!initialized) {
            initialized = true;

            if (isSetBackgroundMusic()) {
                startBackgroundMusic();
            }

            // Get the screen width programmatically
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Rect size = new Rect();
            display.getRectSize(size);
            // Rows are moved to this x before animating, so each one starts fully off the right
            // edge.
            screenWidth = size.width();

            cmsUtils = new CmsUtils(context, 5, instantWinResultResponse, this, getMainActivity());

            // State 1 begins the chain; the following states are reached from asynchronous
            // callbacks.
            setState(1);
            performState();
        }
    }

    /**
     * prepare is synchronous, so getDuration is valid by the time dealAnimPrepare and
     * dealAnimStart use it. An IOException is only logged.
     */
    @Override
    void initSounds() {
        try {
            AssetFileDescriptor descriptorDealRewards = getContext().getAssets().openFd("sounds/match_card_deal_rewards.mp3");
            mDealRewards.setDataSource(descriptorDealRewards.getFileDescriptor(),
                    descriptorDealRewards.getStartOffset(), descriptorDealRewards.getLength());
            // The descriptor can be closed once setDataSource has taken the file descriptor,
            // offset and length.
            descriptorDealRewards.close();
            mDealRewards.prepare();
            setMediaPlayerSound(mDealRewards);
            mDealRewards.setLooping(false);

            setBackgroundMusic("sounds/match_card_music.mp3", true);
        } catch (IOException e) {
            log("initSounds exception " + e.toString());
        }
    }

    public void startGame() {
        // Only acts once state 4 has been reached, that is after the deal animation has started.
        if (currentState >= 4) {
            trackingSystem.reportNewEvent("RevealAnimation", "StartButtonClick",
                    " App_RevealAnimation_GameId_StartButtonClick", "GameId", "Match Card");
            trackingSystem.reportKochavaEvent("GamePlay");

            // Set before changing fragment so the onPause and onStop that follow keep the
            // background music going and release the deal player instead of pausing.
            navigateForward = true;

            dismissGamePauseDialog();

            changeFragment().change(MatchCardFragment_.builder().instantWinResultResponse(instantWinResultResponse).
                    isWinner(isWinner).cmsTxt(cmsTxt).cmsImagePaths(cmsImagePaths).build(), false, false,null);
        }
    }

    /**
     * The progress dialog stays up until prepareRevealInfo finishes or the failure path dismisses
     * it. Results arrive through cmsLoadedImagePaths or cmsLoadedFailed.
     */
    private void loadCms() {
        showProgressDialog();
        // Read from the response here so isWinner can be passed on when the game starts.
        isWinner = instantWinResultResponse.iSWinner();
        cmsUtils.loadCms();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseGame();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true, consuming the back press, only while the game is running; otherwise
        // default back handling applies.
        boolean ret = false;
        if (isGameRunning()) {
            pauseGame();

            ret = true;
            showPauseDialog();
        }
        return ret;
    }

    public void pauseGame() {
        setGamePaused(true);

        // Vibration is cancelled on every pause, whichever way the screen is being left.
        vb.cancel();

        // When moving forward the music and deal sound are left alone so audio carries into the
        // next screen.
        if (!navigateForward) {
            pauseBackgroundMusic();
            if (mDealRewards.isPlaying())
                mDealRewards.stop();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // Cleared here and re-attached in onResume, so clicks are not handled while the fragment
        // is stopped.
        btnStartMatchGame.setOnClickListener(null);

        // The deal player is released here only when moving forward. Otherwise it is kept so the
        // game can resume, and it is released in onDestroy.
        if (navigateForward)
            mDealRewards.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!navigateForward)
            mDealRewards.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        btnStartMatchGame.setOnClickListener(v -> {
            // startGame runs only if clickTwoButtons exists and its checkClickingTime returns
            // true.
            if (clickTwoButtons != null && clickTwoButtons.checkClickingTime()) startGame();
        });

        // A pause that happened before the fragment stopped is shown again as a dialog on return.
        if (isGamePaused())
            showPauseDialog();

    }

    @Override
    void resumeGame() {
        setGamePaused(false);
        resumeBackgroundMusic();
    }

    @Override
    void performState() {
        switch (currentState) {
            case 1:
                loadCms();
                break;
            case 2:
                prepareRevealInfo(null);
                break;
            case 3:
                dealAnimPrepare();
                break;
            case 4:
                dealAnimStart();
                break;
            case 5:
                dealAnimEnd();
                break;
        }
    }

    /**
     * Runs in two passes. With null it starts the image load, and the load callback calls it again
     * with the bitmap; with a bitmap it builds the list.
     */
    public void prepareRevealInfo(Bitmap bitmapLoaded) {
        if (bitmapLoaded == null) {
            // Load the image first; this method is called again once the bitmap is available
            target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    prepareRevealInfo(bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    // An image failure takes the same exit as a CMS failure.
                    cmsLoadedFailed();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            cmsUtils.getFromCache(cmsImagePaths.get("IMG_MATCHCARD_REVEAL_INFO"), target);
        }

        if (bitmapLoaded != null) {
            int tempRowsNumber = 0;
            // A missing, zero or negative row count falls back to a single row.
            String tempRowsStr = cmsTxt.get("TXT_MATCHCARD_REVEAL_INFO_ROWS");

            if (tempRowsStr != null)
                tempRowsNumber = Integer.parseInt(tempRowsStr);

            if (tempRowsNumber > 0) {
                revealInfoRows = tempRowsNumber;
                logger.fine(() -> tempRowsStr);
            }
            else {
                logger.failure(() -> "Could not retrieve the revealInfoRows relevant item, setting the value to 1 ");
                revealInfoRows = 1;
            }

            // Each row gets an equal share of the list height. For example, a 900 px high list
            // with 3 rows scales the image to the list width and 300 px, then slices it into 3 row
            // bitmaps.
            float targetH = (float) listViewRevealInfo.getHeight() / revealInfoRows;
            float targetW = (float) listViewRevealInfo.getWidth();

            Bitmap revealInfoBitmapScaledUnsliced = BitmapUtils.getScaledBitmap(bitmapLoaded, targetW, targetH, true);

            if (revealInfoRows == 1)
                revealInfoBitmaps.add(revealInfoBitmapScaledUnsliced);
            else
                this.revealInfoBitmaps = BitmapUtils.sliceVertically(revealInfoBitmapScaledUnsliced, revealInfoRows);

            RevealInfoAdapter adapter = new RevealInfoAdapter(context, R.layout.item_reveal_info, revealInfoBitmaps);
            // Registered before setAdapter so the layout pass that creates the row views triggers
            // state 3, when getChildCount reflects the laid-out rows.
            listViewRevealInfo.getViewTreeObserver().addOnGlobalLayoutListener(this);
            listViewRevealInfo.setAdapter(adapter);

            dismissProgressDialog();
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so state 3 runs a single time per registration, not on every later
        // layout.
        listViewRevealInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        setState(3);
        performState();
    }

    public void dealAnimPrepare() {

        // One holder is shared by all rows; each ObjectAnimator applies it to its own view.
        PropertyValuesHolder transX = PropertyValuesHolder.ofFloat("translationX", (float) screenWidth, 0f);

        int childCount = listViewRevealInfo.getChildCount();
        // Spreads the row start times across the deal sound's duration. With 1000 ms and 3 rows,
        // delay is 333.33.
        float delay = (float) mDealRewards.getDuration() / childCount;
        long startOffset = 0;

        // Slide each row in from the right, staggered over the length of the deal sound
        for (int i = 0; i < childCount; i++) {
            View listItem = listViewRevealInfo.getChildAt(i);
            listItem.setX(screenWidth);
            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(listItem, transX);
            anim.setDuration(300);
            anim.setStartDelay(startOffset);
            // The compound assignment truncates to long, so the 333.33 example gives start delays
            // of 0, 333 and 666 ms, each followed by a 300 ms slide.
            startOffset += delay;

            CtrlAnimation myAnim = new CtrlAnimation(anim);
            myAnim.init();

            // Only the last row gets a listener; when its slide ends, state 5 is recorded without
            // calling performState.
            if (i == childCount - 1) {
                myAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setState(5);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }

            dealStartAnimations.add(myAnim);
        }

        // State 4 follows at once, so the animations start in the same pass that built them.
        setState(4);
        performState();
    }

    private void dealAnimStart() {

        btnStartMatchGame.setEnabled(true);

        // The sound, the vibration of the same length and the row animations all start together.
        mDealRewards.start();

        vb.vibrate(mDealRewards.getDuration());
        playAnimations(dealStartAnimations);
    }

    private void dealAnimEnd() {
    }

    @Override
    public void cmsLoaded(HashMap<String, String> cmsTxt, HashMap<String, Bitmap> cmsBitmaps) {
    }

    /**
     * The image paths are needed before state 2 can look up the reveal image.
     */
    @Override
    public void cmsLoadedImagePaths(HashMap<String, String> cmsTxtContents, HashMap<String, String> imagePaths) {
        this.cmsTxt = cmsTxtContents;
        this.cmsImagePaths = imagePaths;
        setState(2);
        performState();
    }

    @Override
    public void cmsLoadedFailed() {
        stopBackgroundMusic();
        dismissProgressDialog();
        goToPrizeFragment();
    }

    public void goToPrizeFragment() {
        getMainActivity().dismissProgressDialog();
        // Prevents the pause logic from stopping audio or keeping the deal player during the
        // transition.
        navigateForward = true;

        dismissGamePauseDialog();

        // A winner gets the prize animation, and a non-winner with an exclusive prize gets the
        // exclusive screen. Everything else, including a null response, gets the plain non-winner
        // screen.
        if (instantWinResultResponse != null && instantWinResultResponse.iSWinner())
            changeFragment().change(FragmentPrizeAnimation_.builder().instantWinResultResponse(instantWinResultResponse).build(),
                    false, false, ChangeFragment.AnimationType.GAME_ANIMATION);
        else if (instantWinResultResponse != null && instantWinResultResponse.getExclusivePrize() != null)
            changeFragment().change(FragmentExclusiveNonWinner_.builder().instantWinResultResponse(instantWinResultResponse).build(),
                    false, false, ChangeFragment.AnimationType.GAME_ANIMATION);
        else
            changeFragment().change(FragmentNonWinner_.builder().build(), true, false, ChangeFragment.AnimationType.GAME_ANIMATION);
    }

    @Override
    public void onDialogCancel() {
        // Cancelling the dialog leaves the game for the home screen.
        changeHomeScreen().change();
    }

    /**
     * Shows one ImageView per bitmap slice, in list order.
     */
    private class RevealInfoAdapter extends ArrayAdapter<Bitmap> {

        Context context;
        int layoutResId;
        List<Bitmap> objects;

        public RevealInfoAdapter(Context context, int resource,
                                 List<Bitmap> objects) {
            super(context, resource, objects);

            this.context = context;
            this.layoutResId = resource;
            this.objects = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused and only its bitmap is replaced.
            if(convertView == null)
            {
                LayoutInflater layoutInflater = ((Activity)context).getLayoutInflater();
                convertView = layoutInflater.inflate(layoutResId, null);
            }

            Bitmap tempBitmap = objects.get(position);

            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_reveal_info_item);
            iv.setImageBitmap(tempBitmap);

            return convertView;        }

         @Override
         public long getItemId(int position) {
             // Gives the index of the first entry equal to the item at this position, which equals
             // the position when entries are distinct. hasStableIds relies on this.
             Bitmap bitmap = getItem(position);
             return objects.indexOf(bitmap);
         }

         @Override
         public boolean hasStableIds() {
             return true;
         }
     }
}
