/*
 * Loads CMS content for an instant-win result and shows it as a list of image rows before the
 * balloon game starts. When the view is created it hides the toolbar, starts the sounds, shows a
 * progress dialog and asks CmsUtils to load; this class receives the CmsLoading callbacks. On
 * success it slices the reveal-info image into one bitmap per row and fills the list. After the
 * next layout pass it slides the rows in while the deal sound plays. On success or failure, the
 * ready button then swaps in the balloon game fragment with the result and winner flag.
 */
package com.valsaro.tuesdays.fragments.games;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.CtrlAnimation;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.games.utils.BitmapUtils;
import com.valsaro.tuesdays.components.games.utils.CmsUtils;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BalloonGameFragmentStart extends BalloonGameFragmentStartBase implements CmsUtils.CmsLoading {
    private CmsUtils cmsUtils;

    ListView listViewRevealInfo;

    KyobiButton iMReadyButton;

    protected TrackingSystem trackingSystem;

    /**
     * Copied from the result in loadCms and passed on unchanged to the game fragment.
     */
    protected boolean isWinner;

    protected InstantWinResultResponse instantWinResultResponse;

    /**
     * Holds only the scaled bitmaps that came back non-null; the adapter is built on this same
     * list.
     */
    private List<Bitmap> revealInfoBitmaps = new ArrayList<>();
    /**
     * Filled by animateListView; all are started at once and the stagger comes from each one's own
     * start delay.
     */
    private List<CtrlAnimation> dealStartAnimations = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setIsToolbarVisible(false);
        initSounds();
        loadCms();
    }

    public void startBalloonGame() {
        changeFragment()
                .change(BalloonGameFragment_.builder()
                        .instantWinResultResponse(instantWinResultResponse)
                        .isWinner(isWinner)
                        .build(), false, false, null);
    }

    /**
     * The result must be set before the view is created, because iSWinner is read here before
     * loading begins.
     */
    private void loadCms() {
        cmsUtils = new CmsUtils(getContext(), 4, instantWinResultResponse, this, getMainActivity());
        if (getMainActivity() != null) {
            getMainActivity().showProgressDialog();
        }
        isWinner = instantWinResultResponse.iSWinner();
        cmsUtils.loadCms();
    }

    @Override
    public void onStop() {
        super.onStop();
        setIsToolbarVisible(true);
        stopSounds();

        // Clearing the listener means a click after the fragment stops no longer starts the game.
        if (mDealRewards.isPlaying()) {
            mDealRewards.stop();
        }

        if (iMReadyButton != null) {
            iMReadyButton.setOnSingleButtonClickListener(null);
        }
    }

    @Override
    public void cmsLoaded(HashMap<String, String> cmsTxtContents, HashMap<String, Bitmap> cmsBitmaps) {
        // The callback can arrive after the fragment has left the screen; in that case nothing is
        // built and the dialog is left as it is.
        if (isDisplaying()) {
            int numberOfRewards = Integer.parseInt(cmsTxtContents.get("POP_BALLOON_ROWS_COUNT"));

            Bitmap revealInfoBitmapUnsliced = cmsBitmaps.get("POP_BALLOON_REVEAL_INFO_BMP");

            if (revealInfoBitmapUnsliced == null) {
                getMainActivity().dismissProgressDialog();
            } else {
                // Rows share the list's current size evenly: with 4 rows and a list 800 px high,
                // each slice is scaled to the list's width and 200 px high.
                List<Bitmap> revealInfoBitmapsTemp = BitmapUtils.sliceVertically(revealInfoBitmapUnsliced, numberOfRewards);
                int listHeight = listViewRevealInfo.getHeight();
                float targetH = (float)listHeight/numberOfRewards;
                float targetW = listViewRevealInfo.getWidth();
                for (Bitmap bitmap : revealInfoBitmapsTemp) {
                    Bitmap tempBitmap = BitmapUtils.getScaledBitmap(bitmap, targetW, targetH, true);
                    if (tempBitmap != null) {
                        revealInfoBitmaps.add(tempBitmap);
                    }
                }

                RevealInfoAdapter adapter = new RevealInfoAdapter(getActivity(), R.layout.balloon_game_start_item_row, revealInfoBitmaps);
                listViewRevealInfo.setAdapter(adapter);

                getMainActivity().dismissProgressDialog();

                // The listener registers itself when it is created, so the animation waits until
                // the list has laid out the rows from the new adapter.
                new OneTimeOnScrollListener(listViewRevealInfo) {
                    @Override
                    void readyToAnimate() {
                        animateListView();
                    }
                };

                // The button is only wired once the rows are in place, so the game cannot start
                // over a half-built list.
                iMReadyButton.setOnSingleButtonClickListener(new KyobiButton.OnSingleButtonClickListener() {
                    @Override
                    public void onClicked() {
                        startBalloonGame();
                    }
                });
            }
        }
    }

    @Override
    public void cmsLoadedImagePaths(HashMap<String, String> cmsTxtContents, HashMap<String, String> cmsImagePaths) {

    }

    @Override
    public void cmsLoadedFailed() {
        if (isDisplaying()) {
            // On failure the list stays empty, but the button is still enabled so the player can
            // go on to the game.
            iMReadyButton.setEnabled(true);
            iMReadyButton.setOnSingleButtonClickListener(new KyobiButton.OnSingleButtonClickListener() {
                @Override
                public void onClicked() {
                    startBalloonGame();
                }
            });
        }

        // Unlike the success path, the dialog is dismissed here even when the fragment is no
        // longer displayed.
        getMainActivity().dismissProgressDialog();
    }

    /**
     * Each row is moved to the right screen edge and then slid back to 0 over 300 ms. The start
     * delays spread the rows across the deal sound's length: for a 1200 ms sound and 4 rows, the
     * delay is 300 and the rows start at 30, 330, 630 and 930 ms.
     */
    public void animateListView() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Rect screenRect = new Rect();
        display.getRectSize(screenRect);
        int screenWidth = screenRect.width();

        PropertyValuesHolder transX = PropertyValuesHolder.ofFloat("translationX", screenWidth, 0);

        // Only rows that currently have child views, which are the visible ones, are animated.
        int childCount = listViewRevealInfo.getChildCount();
        float delay = ((float)mDealRewards.getDuration())/childCount;
        long startOffset = 30;
        for (int i = 0; i < childCount; i++) {
            View listItem = listViewRevealInfo.getChildAt(i);
            listItem.setX(screenWidth);
            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(listItem, transX);
            anim.setDuration(300);
            anim.setStartDelay(startOffset);
            // The compound assignment to a long drops the fractional part of the sum at each step.
            startOffset += delay;
            CtrlAnimation myAnim = new CtrlAnimation(anim);
            myAnim.init();
            dealStartAnimations.add(myAnim);
        }

        mDealRewards.start();
        playAnimations(dealStartAnimations);
    }
}
