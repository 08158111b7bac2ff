/*
 * Runs a 16-card matching game whose result is fixed before play starts: the instant-win response
 * decides whether the player wins, and the card grid only stages that outcome. After the first
 * layout pass, initialize() loads a CMS image grid, slices it into 16 logos and shuffles them so
 * the matching pair comes up on chosen flip numbers, then deals the cards in from the right. A
 * state field from the base class drives the flow: each step calls setState() and then
 * performState(), which sends control to the handler for that state. Clicks flip cards until both
 * winning logos are shown, then win(), winAnimPrepare() and winAnim() run, and onGameOver() moves
 * to a prize or non-winner fragment. Pausing skips some handlers, and resumeGame() re-runs those
 * states.
 */
package com.valsaro.tuesdays.fragments.games;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.CtrlAnimation;
import com.valsaro.tuesdays.components.DrawTextView;
import com.valsaro.tuesdays.components.games.objects.MatchCard;
import com.valsaro.tuesdays.components.games.utils.BitmapUtils;
import com.valsaro.tuesdays.components.games.utils.CmsUtils;
import com.valsaro.tuesdays.fragments.FragmentExclusiveNonWinner_;
import com.valsaro.tuesdays.fragments.FragmentNonWinner_;
import com.valsaro.tuesdays.fragments.FragmentPrizeAnimation_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.tracking.TrackKeys;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fragment for the matching game; it is also the click listener for every card, and it tracks game
 * progress through the base class's state fields.
 */
public class MatchCardFragment extends MatchCardBaseFragment implements View.OnClickListener {
    private LinearLayout linearLayoutGame;
    private ImageView ivBackground;
    private DrawTextView tvMatchGameHeaderLine1, tvMatchGameHeaderLine2, tvMatchGameFooter;
    private ImageView ivWon1, ivWon2;
    private Bitmap unslicedCards;
    /**
     * mFlipDuration is the flip sound's length, handed to every card in setCard(); screenWidth is
     * the start offset of the deal slide.
     */
    private int mFlipDuration, screenWidth;
    /**
     * Playback position of the win sound saved by pauseGame(), so resumeGame() can seek back to
     * it; 0 means nothing to resume.
     */
    public int mWinCurrentPosition;
    public List<MatchCard> cards;
    /**
     * Three players for the flip, win and deal sounds, prepared in initSounds(); mWin is released
     * either when it completes or in onDestroy(), the others in onStop() or onDestroy() depending
     * on navigateForward.
     */
    private MediaPlayer mFlip = new MediaPlayer(), mWin = new MediaPlayer(), mDeal = new MediaPlayer();
    /**
     * Set when mWin has been released on completion, so later pause and resume calls do not touch
     * the released player.
     */
    private boolean mWinReleased;
    /**
     * Sixteen deal slides built by dealAnimPrepare(), one per card in grid order.
     */
    private List <CtrlAnimation> dealAnimations = new ArrayList<>();
    /**
     * Fade-outs for the non-winning cards, played with winAnims in winAnim().
     */
    private List <CtrlAnimation> winAnimsFadeOut = new ArrayList<>();
    private List <CtrlAnimation> winAnims = new ArrayList<>();
    /**
     * Counts how many cards have been given a logo; each value is the index into cardLogos for the
     * next card set, so logos are handed out by flip order, not by grid position.
     */
    private AtomicInteger winMoveCounter;

    /**
     * Flip numbers (values of winMoveCounter) on which the two winning logos appear: the first is
     * 9 to 15, the second is below the first.
     */
    private ArrayList<Integer> winningMoveIndexes = new ArrayList<>();
    /**
     * Changed in place: shuffleCards() turns these into flip numbers, and onClick() removes each
     * one as its card is flipped, so an empty list means the pair was found.
     */
    private ArrayList <Integer> winningIndexes = new ArrayList <>();        // card indexes of the winning pair


    private List <Bitmap> cardLogos = new ArrayList<>();    // logos sliced from the unsliced cms grid
    /**
     * Shared with the next fragment in onGameOver(); generateGame() adds the sliced won logo here.
     */
    public HashMap <String, Bitmap> cmsBitmaps;
    public HashMap <String, String> cmsTxt;
    /**
     * Keys to cache paths; generateGame() reads the path of the unsliced grid image from here.
     */
    public HashMap <String, String> cmsImagePaths;
    private CmsUtils cmsUtils;

    /**
     * Holds the Picasso callback in a field because Picasso keeps only a weak reference to a
     * Target, and a Target held nowhere else could be collected before the load finishes.
     */
    private Target target;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports the how-to-play screen here, while initialize() reports the game screen once
        // layout is done.
        TrackingSystem_.getInstance_(getContext()).setScreen("MatchingGameHowToPlay");

        setIsToolbarVisible(false);

        View view = inflater.inflate(2130968637, container, false);

        linearLayoutGame = view.findViewById(R.id.linear_layout_game);

        ivBackground = view.findViewById(R.id.iv_background);

//        ------ can be modified from cms
        tvMatchGameHeaderLine1 = view.findViewById(R.id.tv_match_game_header_1);
        tvMatchGameHeaderLine2 = view.findViewById(R.id.tv_match_game_header_2);
        tvMatchGameFooter = view.findViewById(R.id.tv_match_game_footer);
        ivWon1 = view.findViewById(R.id.iv_won_1);
        ivWon2 = view.findViewById(R.id.iv_won_2);
//        ------ end

        cards = new ArrayList<>();

        TableRow row_0, row_1, row_2, row_3;

//        ------ place rows in view
        row_0 = view.findViewById(R.id.tr_row_0);
        row_1 = view.findViewById(R.id.tr_row_1);
        row_2 = view.findViewById(R.id.tr_row_2);
        row_3 = view.findViewById(R.id.tr_row_3);
//        ------ end


        //        ------ fetch bitmap and its metrics
        Bitmap cardBitmap = BitmapFactory.decodeResource(getResources(), 2130837792);
        // The bundled card image is decoded only to read its size for the MatchCard constructor,
        // then recycled at once.
        int bitmapWidth = cardBitmap.getWidth();
        int bitmapHeight = cardBitmap.getHeight();
        cardBitmap.recycle();
//        ------ end

        int singleCardMargin = (int) (getResources().getDimension(2131493879) / 2);

//        ------ prepare card layout
        TableRow.LayoutParams params = new TableRow.LayoutParams
                (
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
        // Each card gets half the dimension as its left and right margin, so neighbouring cards
        // end up one full dimension apart.
        params.setMargins(singleCardMargin, 0, singleCardMargin, 0);
//        ------ end

        for (int i = 0; i < 16; i++) {
            // All cards share one LayoutParams object and stay INVISIBLE until dealAnimStart()
            // moves them off screen and shows them.
            MatchCard card = new MatchCard(context, bitmapWidth, bitmapHeight);
            card.setOnClickListener(this);
            card.setLayoutParams(params);
            card.setVisibility(View.INVISIBLE);
            card.setMargin(new int[]{singleCardMargin, 0, singleCardMargin, 0});

            // Fills the 4x4 grid row by row: indexes 0–3 go to row 0, 4–7 to row 1, 8–11 to row 2
            // and 12–15 to row 3, so card i sits in row i / 4; the cards list keeps the same
            // order.
            if (i < 4)
            {
//                set first row
                row_0.addView(card, params);
            }
            else if (i > 3 && i < 8)
            {
//                set second row
                row_1.addView(card, params);
            }
            else if (i > 7 && i < 12)
            {
//                set third row
                row_2.addView(card, params);
            }
            else
            {
//                set fourth row
                row_3.addView(card, params);
            }

            cards.add(card);
        }

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewTreeObserver obs = view.getViewTreeObserver();

        // A global layout listener waits until views have been measured, which the background
        // scaling and the win animation offsets need.
        obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so initialize() runs once, not on every later layout pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                initialize();
            }
        });
    }

    /**
     * Sets up CMS access, scales and hides the background, reads the screen width, resets the flip
     * counter and starts the state machine at STATE_GENERATE_GAME; it depends on the sizes from
     * the first layout pass.
     */
    public void initialize() {

        TrackingSystem_.getInstance_(getContext()).setScreen("MatchingGame");

        if (isSetBackgroundMusic()) {
            resumeBackgroundMusic();
        }

        cmsUtils = new CmsUtils(context, 5, instantWinResultResponse, null, getMainActivity());

        cmsBitmaps = new HashMap<>();

//        ------ start background fade anim
        ivBackground.post(() -> {

//                  ------ perform scale animation
            float rlW = ((RelativeLayout) ivBackground.getParent()).getWidth();
            // Scales the background so its width equals the parent's diagonal; for example, a
            // 1080x1920 parent has a diagonal of about 2203, so a 1080-wide background gets a
            // scale of about 2.04.
            float rlH = ((RelativeLayout) ivBackground.getParent()).getHeight();
            double rlDiagonal = Math.sqrt( rlW * rlW + rlH * rlH );

            float bgWidth = ivBackground.getWidth();

            float scale = (float) (rlDiagonal / bgWidth);
            ivBackground.setScaleX(scale);
            ivBackground.setScaleY(scale);

            ivBackground.setScaleX(scale);
            ivBackground.setScaleY(scale);

            // Hidden here and faded back in by the win animation in winAnimPrepare().
            ivBackground.setVisibility(View.INVISIBLE);

        });
//      ------ end

//      ------ get screen width
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Rect size = new Rect();
        display.getRectSize(size);
        // Width of the display rectangle, used as the off-screen start X for every dealt card.
        screenWidth = size.width();
//      ------ end


        winMoveCounter = new AtomicInteger();
        // Flip numbering restarts at 0 for each game, matching index 0 of cardLogos.
        winMoveCounter.set(0);


//        ------ start deal animations
        setState(STATE_GENERATE_GAME);
        // Kicks off generateGame(), which starts an async image load and then chains into the deal
        // states.
        performState();
//        ------ end
    }

    /**
     * Prepares the three asset sounds synchronously; an IOException is only logged, so any players
     * not yet prepared stay unprepared.
     */
    @Override
    void initSounds()
    {
        try
        {
            AssetFileDescriptor afd = context.getAssets().openFd("sounds/match_card_flip.mp3");
            mFlip.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mFlip.prepare();
            // setMediaPlayerSound comes from the base class and runs on each player after prepare
            // and before looping is set.
            setMediaPlayerSound(mFlip);
            mFlip.setLooping(false);


            AssetFileDescriptor afd1 = context.getAssets().openFd("sounds/match_card_win.mp3");
            mWin.setDataSource(afd1.getFileDescriptor(), afd1.getStartOffset(), afd1.getLength());
            afd1.close();
            mWin.prepare();
            setMediaPlayerSound(mWin);
            mWin.setLooping(false);

            AssetFileDescriptor afd2 = context.getAssets().openFd("sounds/match_card_deal.mp3");
            mDeal.setDataSource(afd2.getFileDescriptor(), afd2.getStartOffset(), afd2.getLength());
            afd2.close();
            mDeal.prepare();
            setMediaPlayerSound(mDeal);
            mDeal.setLooping(false);
        }
        catch (IOException e)
        {
            log("initSounds exception " + e.toString());
        }
    }

    /**
     * Ends the game and picks the next screen: a winner goes to the prize animation, a non-winner
     * with an exclusive prize goes to the exclusive non-winner screen, and everyone else goes to
     * the plain non-winner screen.
     */
    public void onGameOver(InstantWinResultResponse instantWinResultResponse)
    {
        // Set before leaving so that pauseGame(), onStop() and onDestroy() act as for a forward
        // move: no music pause, and flip and deal sounds released in onStop().
        navigateForward = true;

        dismissGamePauseDialog();

        if (getKyobiApp() != null)
        {
            getKyobiApp().getTrackingSystem().reportEvent(TrackKeys.getReveals().getRevealFinished("Match Card"));
        }



        // The winner path passes the CMS maps on, including the sliced won logo, and leaves
        // background music running.
        if (instantWinResultResponse.iSWinner())
        {
            changeFragment().change(FragmentPrizeAnimation_.builder()
                    .instantWinResultResponse(instantWinResultResponse)
                    .cmsTxt(cmsTxt)
                    .cmsBitmaps(cmsBitmaps)
                    .cmsImagePaths(cmsImagePaths)
                    .afterMatchCard(true)
                    .build(), false, false, null);
        }
        else
        {
            // Music stops only on the non-winner paths.
            stopBackgroundMusic();

            // Non-winners with an exclusive prize still get the CMS data and the plain sliced won
            // logo that generateGame() stored.
            if (instantWinResultResponse.getExclusivePrize() != null)
            {
                // change to exclusive prize fragment
                changeFragment().change(FragmentExclusiveNonWinner_.builder()
                                .instantWinResultResponse(instantWinResultResponse)
                                .cmsTxt(cmsTxt)
                                .cmsBitmaps(cmsBitmaps)
                                .cmsImagePaths(cmsImagePaths)
                                .afterMatchCard(true)
                                .build()
                        , false, false, ChangeFragment.AnimationType.GAME_ANIMATION);
            }
            else
            {
                // change to regular non winner fragment
                changeFragment().change(FragmentNonWinner_.builder().build(), true, false, ChangeFragment.AnimationType.GAME_ANIMATION);
            }


        }


    }

    /**
     * Closes any open pause dialog, then pauses; onResume() shows the dialog again if the game is
     * still paused.
     */
    @Override
    public void onPause() {

        super.onPause();
        if (isPauseDialogVisible() )
        {
            dismissGamePauseDialog();
        }

        // Marks the game paused so the state handlers that check isGamePaused() stop moving
        // forward.
        pauseGame();
    }

    /**
     * Returns true only when a running game was paused and the pause dialog shown; otherwise it
     * returns false.
     */
    @Override
    public boolean onBackPressed()
    {
        boolean canPopBack = false;
        if (isGameRunning())
        {
            pauseGame();
            showPauseDialog();
            canPopBack = true;
        }


        return canPopBack;

    }

    /**
     * Stops vibration and, unless navigating forward, pauses background music and the win sound,
     * saving the win sound's position for resumeGame().
     */
    public void pauseGame()
    {
        setGamePaused(true);
        vb.cancel();

        if (!navigateForward ) {
            pauseBackgroundMusic();

            // mWinReleased is checked first so isPlaying() is never called on a player released by
            // its completion listener.
            if (!mWinReleased && mWin.isPlaying())
            {
                mWinCurrentPosition = mWin.getCurrentPosition();
                mWin.pause();
            }
        }

    }

    @Override
    public void onStop ()
    {
        super.onStop();
        // When moving forward, only the flip and deal sounds are released here; onDestroy() then
        // skips all releases because navigateForward is true.
        if (navigateForward ) {
            mFlip.release();
            mDeal.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On any other exit, all three players are released here.
        if (!navigateForward) {
            mFlip.release();
            mDeal.release();
            mWin.release();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A game paused in onPause() is still paused when the user returns, so the dialog is shown
        // again; resumeGame() is what unpauses it.
        if (isGamePaused())
        {
            //start pause dialog
            showPauseDialog();
        }
    }

    /**
     * Unpauses, resumes music and the saved win sound, then re-runs states whose handlers returned
     * early while paused.
     */
    @Override
    void resumeGame()
    {
        setGamePaused(false);
        resumeBackgroundMusic();
        // A saved position of 0 is treated as no saved position, so nothing is resumed.
        if (mWinCurrentPosition != 0 && !mWinReleased && ! mWin.isPlaying()) {
            mWin.seekTo(mWinCurrentPosition);
            mWin.start();
        }



        // Only STATE_WIN, STATE_WIN_ANIM, STATE_WON and STATE_LOSE are re-run; win() and winAnim()
        // move to the *_STARTED states once they actually run, and those are not listed here, so a
        // step that already started is not run again.
        switch (currentState)
        {

            case STATE_WIN:
                performState();
                break;
            case STATE_WIN_ANIM:
                performState();
                break;
            case STATE_WON:
            case STATE_LOSE:
                performState();
                break;
        }

    }


    /*
    *
    * The game flow is split into states, each handled by its own function.
    * Always call performState() after you setState(whateverYouWant)
    *
    * */

    @Override
    void performState()
    {

        // Logs the state name and number before dispatching, for example "STATE_WIN (n)".
        log("performState() " + debugState() );

        // States without a case here, such as STATE_WIN_STARTED and STATE_WIN_ANIM_STARTED, do
        // nothing when dispatched.
        switch (currentState)
        {
            case STATE_GENERATE_GAME:
                generateGame(null);
                break;

            case STATE_DEAL_ANIM_PREPARE:
               dealAnimPrepare();
               break;

            case STATE_DEAL_ANIM_START:
                dealAnimStart();
                break;


            case STATE_DEAL_ANIM_END:
                dealAnimEnd();
                break;


            case STATE_WIN:
                win();
                break;


            case STATE_WON:
                won();
                break;

            case STATE_WIN_ANIM_PREPARE:
                winAnimPrepare();
                break;

            case STATE_WIN_ANIM:
                winAnim();
                break;

            case STATE_LOSE:
                lose();
                break;


        }

    }

    /**
     * Maps the current state to its constant name for logging; an unmatched value gives an empty
     * name before the number.
     */
    private String debugState()
    {
        String state = "";
        if (currentState == STATE_GENERATE_GAME)
        {
            state = "STATE_GENERATE_GAME";
        }
        else if (currentState == STATE_DEAL_ANIM_PREPARE)
        {
            state = "STATE_DEAL_ANIM_PREPARE";
        }
        else if (currentState == STATE_DEAL_ANIM_START)
        {
            state = "STATE_DEAL_ANIM_START";
        }
        else if (currentState == STATE_DEAL_ANIM_END)
        {
            state = "STATE_DEAL_ANIM_END";
        }
        else if (currentState == STATE_WIN)
        {
            state = "STATE_WIN";
        }
        else if (currentState == STATE_WIN_STARTED)
        {
            state = "STATE_WIN_STARTED";
        }
        else if (currentState == STATE_WIN_ANIM_PREPARE)
        {
            state = "STATE_WIN_ANIM_PREPARE";
        }
        else if (currentState == STATE_WIN_ANIM)
        {
            state = "STATE_WIN_ANIM";
        }
        else if (currentState == STATE_WIN_ANIM_STARTED)
        {
            state = "STATE_WIN_ANIM_STARTED";
        }
        else if (currentState == STATE_WON)
        {
            state = "STATE_WON";
        }
        else if (currentState == STATE_LOSE)
        {
            state = "STATE_LOSE";
        }

        // Output form is "NAME (number)".
        return state + " (" + Integer.toString(currentState) + ")";
    }

    /**
     * Runs in two passes: called with null it starts loading the grid image and returns, and the
     * load callback calls it again with the bitmap to pick the winning flip numbers, slice,
     * shuffle, store won logos and move on to the deal.
     */
    public void generateGame(Bitmap bitmapLoaded)
    {
//        ------ load the unsliced card grid first, then come back here with the bitmap
        if (bitmapLoaded == null)
        {
            // If the load fails, onBitmapFailed does nothing, so the game stays in
            // STATE_GENERATE_GAME with the cards still invisible.
            target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    generateGame(bitmap);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
                @Override
                public void onBitmapFailed(Drawable errorDrawable) {}
            };



            // Requires cmsImagePaths to be set before initialize() runs, since the path is read
            // from it here.
            cmsUtils.getFromCache(cmsImagePaths.get("IMG_MATCHCARD_UNSLICED"), target);
            return;
        }

        Random r = new Random();
        // nextInt(7) gives 0–6, so the winning flip is 9 to 15; for example, 3 gives 12, meaning
        // the 13th card flipped completes the pair.
        winningMoveIndexes.add(r.nextInt(7) + 9);   // between 9 and 15
        // The first winning logo appears earlier, on a flip from 0 up to one below the first
        // value; with 12 above, nextInt(12) gives 0–11.
        winningMoveIndexes.add(r.nextInt(winningMoveIndexes.get(0)));   // between zero and winningMoveIndexes(0), exclusive

        String winIdx1txt = null;
        String winIdx2txt = null;

        if (cmsTxt != null)
        {
            winIdx1txt = cmsTxt.get("TXT_MATCHCARD_WIN_INDEX_1");
            winIdx2txt = cmsTxt.get("TXT_MATCHCARD_WIN_INDEX_2");
        }

        unslicedCards = bitmapLoaded;
        // If the bitmap or either CMS index text is missing, it returns without changing state, so
        // no deal starts.
        if (unslicedCards == null || winIdx1txt == null || winIdx2txt == null)
        {
            return;
        }

        // Slices the grid into 4 rows by 4 columns, giving one logo for each of the 16 cards.
        cardLogos = BitmapUtils.sliceGrid(unslicedCards, 4, 4);


        // Both texts must be integer grid positions (0–15 for a 4x4 slice); a non-numeric value
        // makes parseInt throw NumberFormatException.
        winningIndexes.add(Integer.parseInt(winIdx1txt));

        winningIndexes.add(Integer.parseInt(winIdx2txt));

        //has to be called only after win array is set
        shuffleCards(cardLogos, winningIndexes, winningMoveIndexes); // shuffle all cards

        // Read after initSounds() has prepared mFlip, then passed to every card in setCard().
        mFlipDuration = mFlip.getDuration();

        // The index texts are removed after use, so the cmsTxt handed to later fragments in
        // onGameOver() no longer has them.
        cmsTxt.remove("TXT_MATCHCARD_WIN_INDEX_1");
        cmsTxt.remove("TXT_MATCHCARD_WIN_INDEX_2");

//      we create a magenta variant of the won logo as well
        if (isWinner)
        {
            // After shuffling, winningIndexes.get(0) points at a winning logo in cardLogos, which
            // is stored whole and as a copy recoloured in its non-transparent pixels for the prize
            // screen.
            Bitmap bitmapWon = cardLogos.get(winningIndexes.get(0));
            Bitmap bitmapWonMagenta = BitmapUtils.changeColorNonTransparent(bitmapWon, ContextCompat.getColor(context, 2131755116));
            cmsBitmaps.put("IMG_MATCHCARD_WON_FROM_SLICING", bitmapWon);
            cmsBitmaps.put("IMG_MATCHCARD_WON_FROM_SLICING_MAGENTA", bitmapWonMagenta);

        } else if (instantWinResultResponse.getExclusivePrize() != null) {

            // A non-winner with an exclusive prize gets only the plain sliced logo.
            Bitmap bitmapWon = cardLogos.get(winningIndexes.get(0));
            cmsBitmaps.put("IMG_MATCHCARD_WON_FROM_SLICING", bitmapWon);
        }




        // Moves on to build the deal animations.
        setState(STATE_DEAL_ANIM_PREPARE);
        performState();
    }


    /**
     * Shuffles the logos and then moves the two winning logos to the flip numbers in
     * winningMoveIndexes, rewriting winningIndexes to follow them; it does nothing unless at least
     * two winning indexes exist.
     */
    private void shuffleCards(List<Bitmap> cards, List<Integer> winningIndexes, List<Integer> winningMoveIndexes)
    {
        // Fewer than two indexes leaves the logos unshuffled.
        if (winningIndexes.size() >= 2)
        {
            Random r = new Random();

            // Fisher–Yates pass from the last position down, swapping position i with a random
            // position from 0 to i.
            for (int i = cards.size() - 1; i > 0; i--)  //shuffle all cards, keeping track of the winning indexes
            {
                // r.nextInt(i + 1) can return i itself, which leaves the card in place.
                int shuffleIndex = r.nextInt(i + 1);
//              swap the bitmaps

                Bitmap shuffleBitmap = cards.get(shuffleIndex);
                cards.set(shuffleIndex, cards.set(i, shuffleBitmap));

                // When only one of the two swapped positions holds a winning logo, its tracked
                // index moves to the other position; when both or neither do, the set of winning
                // positions stays the same.
                int indexOfShuffle = winningIndexes.indexOf(shuffleIndex);
                int indexOfI = winningIndexes.indexOf(i);
                if (indexOfShuffle != -1 && indexOfI == -1)
                {
                    winningIndexes.set(indexOfShuffle, i);
                }
                else if (indexOfI != -1 && indexOfShuffle == -1)
                {
                    winningIndexes.set(indexOfI, shuffleIndex);
                }

            }

            // Second pass: swaps each winning logo into the matching flip number. For example,
            // winning positions [3, 7] with move indexes [12, 5] swap 3 with 12 and then 7 with 5,
            // leaving winningIndexes as [12, 5].
            for (int i = 0; i < winningMoveIndexes.size(); i++)  //move the winning cards to their winning move positions
            {
                // Pairs winningIndexes.get(i) with winningMoveIndexes.get(i), so the order of both
                // lists matters here.
                int shuffleIndex = winningIndexes.get(i);
                int shuffleMoveIndex = winningMoveIndexes.get(i);
//              swap the bitmaps


                Bitmap shuffleBitmap = cards.get(shuffleIndex);
                cards.set(shuffleIndex, cards.set(shuffleMoveIndex, shuffleBitmap));

                // Same tracking rule as the first pass, so winningIndexes keeps pointing at the
                // winning logos after each swap.
                int indexOfShuffle = winningIndexes.indexOf(shuffleIndex);
                int indexOfMove = winningIndexes.indexOf(shuffleMoveIndex);
                if (indexOfShuffle != -1 && indexOfMove == -1)
                {
                    winningIndexes.set(indexOfShuffle, shuffleMoveIndex);
                }
                else if (indexOfMove != -1 && indexOfShuffle == -1)
                {
                    winningIndexes.set(indexOfMove, shuffleIndex);
                }
            }


        }

    }

    /**
     * Builds one slide-in animator per card, spacing their starts evenly across the deal sound's
     * length, with listeners to start the sound and to end the deal; then moves to
     * STATE_DEAL_ANIM_START.
     */
    public void dealAnimPrepare()
    {
        // Builds the list only when it is not already full, so a second call does not add more
        // animations.
        if (dealAnimations.size() < 16)
        {

            dealAnimations.clear();

            // Spreads the starts across the sound: a 1600 ms deal sound gives a 100 ms step, so
            // card i starts at (i + 1) × 100 ms and the last one ends at 1600 + 300 = 1900 ms.
            float delay = mDeal.getDuration() / (float) 16;
            long startOffset = (long) delay;


            // One holder, shared by all cards, slides each card from screenWidth back to its
            // layout position.
            PropertyValuesHolder transX = PropertyValuesHolder.ofFloat("translationX", screenWidth, 0);

            for (int i = 0 ; i < cards.size(); i++)
            {
                ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(cards.get(i), transX);

                anim.setDuration(300);
                // startOffset is one step ahead, so even the first card waits one step before
                // moving.
                anim.setStartDelay(startOffset);

                startOffset += delay;

                final CtrlAnimation myAnim = new CtrlAnimation(anim);
                myAnim.init();

                // The first card's start plays the deal sound, tying the sound to the visible deal
                // rather than to when the animations are set up.
                if (i == 0)
                {

                    myAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mDeal.start();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }

                // The last card's end moves to STATE_DEAL_ANIM_END, which onClick() needs before
                // it accepts any taps.
                if (i == 15)
                {

                    myAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setState(STATE_DEAL_ANIM_END);
                            performState();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }

                dealAnimations.add(myAnim);
            }


            setState(STATE_DEAL_ANIM_START);
            performState();
        }
    }

    //call after dealAnims init
    public void dealAnimStart()
    {
        //set native cards to be all visible before dealt
        for (MatchCard card : cards)
        {
            // Moves each card off screen before making it visible, so cards waiting on their start
            // delay do not show at their final place.
            card.setTranslationX(screenWidth);
            card.setVisibility(View.VISIBLE);
        }

        // Starts the whole prepared list.
        playAnimations(dealAnimations);

    }

    //call after last deal anim
    public void dealAnimEnd()
    {
        // The full grid bitmap is not used after slicing, so its memory is freed here.
        unslicedCards.recycle();

    }



    /**
     * Handles a card tap: it assigns the next logo on first touch, flips the card, plays feedback,
     * and removes the card's flip number from winningIndexes when it is a winning card, then
     * starts the win flow once both are found.
     */
    @Override
    public void onClick(final View view)
    {
        // Taps count only after the deal has ended and while not paused; win() changes the state,
        // so taps after the pair is found are ignored.
        if (!isGamePaused() && currentState == STATE_DEAL_ANIM_END) {

            sendStatistic();

            MatchCard card = (MatchCard) view;

            // A card gets its logo on its first tap, in tap order, which is how the pre-shuffled
            // logo order turns into what the player sees.
            if (!card.isSet())
            {
                setCard(card, true);
            }

            // Tapping a card already turned over does nothing more.
            if (!card.isFlipped())
            {
//              set flip state and do full flip animation
                card.setActiveCard();
                card.flipAnim();

                vb.cancel();
                vb.vibrate(25);


                // Restarts the flip sound from the start when a new flip happens while it is still
                // playing.
                if (mFlip.isPlaying())
                {
                    mFlip.pause();
                    mFlip.seekTo(0);
                    mFlip.start();
                }
                else
                {
                    mFlip.start();
                }


//               remove item indexes based on chosen index
                int ind = winningIndexes.indexOf(card.getIndex());
                // getIndex() is the flip number set in setCard(), which is what winningIndexes
                // holds.
                if (card.isWinning())
                {

                    if (ind != -1)
                    {
                        winningIndexes.remove(ind);
                    }


                }

                // The pair counts as found only after both winning flip numbers have been removed.
                if (isWin())
                {
                    //run win anim
                    setState(STATE_WIN);
                    performState();

                }

            }
        }

    }

    /**
     * Assigns the logo for the next flip number and marks the card winning if that number is still
     * in winningIndexes; for a non-winner, a winning card is also marked as a gift.
     */
    private void setCard(MatchCard card, boolean waitForWin)
    {
        // getAndIncrement returns the current count, then moves it on, so each card receives a
        // distinct index from 0 to 15.
        int winCounter = winMoveCounter.getAndIncrement();

        boolean tempIsWinning = false;
        boolean tempIsGift = false;

        if (waitForWin)
        {
            // Checked only when waitForWin is true; win() passes false so the cards filled in
            // afterwards never count as winning.
            if (winningIndexes.contains(winCounter))
            {
                tempIsWinning = true;
                if (!isWinner) tempIsGift = true;
            }
        }

        // Uses the flip number to pick the logo, not the grid position.
        card.setLogo(cardLogos.get(winCounter));
        card.setCard(tempIsWinning, tempIsGift, winCounter, mFlipDuration);

    }

    private void sendStatistic()
    {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("PrizeSave", "DeletedClick", " App_RevealAnimation_GameId_GameActionClick",
                "GameId", "Match Card");
    }

    /**
     * True once every winning flip number has been removed by onClick(); the size is also logged.
     */
    public boolean isWin () {
        Log.d("IS WIN: ", Integer.toString(winningIndexes.size()));
        if (winningIndexes.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Greys out every non-winning card: cards already face up are redrawn, and face-down cards are
     * flipped so they show deactivated.
     */
    public void setDeactivateCards ()
    {
        for (MatchCard card : cards) {
            // Winning cards are left as they are for the move in winAnimPrepare().
            if (!card.isWinning()) {
                if (card.isFlipped()) {
                    card.setDeactiveCard();
                    card.redraw();
                } else {
                    card.setDeactiveCard();
                    card.flipAnim();
                }
            }
        }
    }

    /**
     * Runs once the pair is found: it gives logos to every card not yet tapped, records the win
     * scale for the CMS, then plays the win sound. A winner moves to the win animation after 1500
     * ms; a non-winner moves to STATE_LOSE when the sound ends.
     */
    public void win ()
    {
        if (!isGamePaused())
        {
            // STATE_WIN_STARTED stops resumeGame() from running win() a second time.
            setState(STATE_WIN_STARTED);

            // Fills the remaining cards in grid order with the unused logos, so
            // setDeactivateCards() can reveal them all.
            for (int i = 0; i < 16; i++)
            {
                MatchCard card = cards.get(i);
                if (card.isSet()) {

                } else {
                    setCard(card, false);
                }
            }


//            feed scale to cms so it can prescale png
            if (cmsTxt != null)
            {
                // Stored as text under a key that cmsTxt passes to the next fragment.
                cmsTxt.put("IMG_MATCHCARD_WON_SCALE", Float.toString(getRawWinAnimScale()));
            }


            if (isWinner)
            {

                vb.vibrate(100);

                // Releases the player once it finishes and flags it, so pause and resume skip it.
                mWin.setOnCompletionListener(mp -> {
                    mWin.release();
                    mWinReleased = true;
                });

                mWin.start();

                setDeactivateCards();

                // The 1500 ms delay gives the deactivation flips time to run before the winning
                // cards start moving.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    setState(STATE_WIN_ANIM_PREPARE);
                    performState();
                }, 1500);
            }
            else
            {
                //run lose
                vb.vibrate(100);

                // The non-winner path skips the move animation; the end of the win sound triggers
                // STATE_LOSE, then the player is released.
                mWin.setOnCompletionListener(player -> {
                    setState(STATE_LOSE);
                    performState();
                    mWin.release();
                    mWinReleased = true;
                });

                mWin.start();
                setDeactivateCards();

            }

        }
    }

    /**
     * Ratio of the won-logo view's width to a card's scaled background width; for example, 200
     * over 100 gives 2, so a card grows to twice its size.
     */
    private float getWinAnimScale()
    {
        return ivWon1.getWidth() / cards.get(0).getScaledBackgroundWidth();

    }

    /**
     * Turns the view scale into a scale for the logo bitmap, using the first card that has a logo;
     * it returns 1 when no card has been set.
     */
    private float getRawWinAnimScale()
    {
        float wonScale = 1;

        for (MatchCard card : cards)
        {
            if (card.isSet())
            {
                // For example, a view scale of 2 with a logo drawn at 80 px from a 160 px original
                // gives 2 × 80 / 160 = 1.
                wonScale = getWinAnimScale() * card.getScaledLogoWidth() / card.getOrginalLogoWidth();
                break;
            }

        }

        return wonScale;
    }

    /**
     * Builds the closing animations: the winning cards move to the two won slots while growing and
     * fading, other cards fade out, the background fades in and the header and footer lines fade
     * out. The second winning card's end leads to STATE_WON or STATE_LOSE.
     */
    public void winAnimPrepare ()
    {


        winAnims.clear();
        winAnimsFadeOut.clear();

        PropertyValuesHolder alphaFadeOut = PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0f);
        PropertyValuesHolder alphaFadeIn = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1f);

        // Every winning card uses the same scale, going from 1 to the width ratio from
        // getWinAnimScale().
        float scale = getWinAnimScale();
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1, scale);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, scale);

        // Counts winning cards in grid order: the first goes to the first won slot and the second
        // to the second won slot.
        int winCounter = 0;

        for (MatchCard card : cards) {

            if (card.isWinning())
            {
                winCounter += 1;
                
//                fetch location of winning card (location uses "raw" px)
                int[] cardLocations = new int[2];
                card.getLocationOnScreen(cardLocations);
                
                // Card centre in screen pixels, from its on-screen location plus half its size.
                float cardCenterX = cardLocations[0] + card.getWidth() / 2f;
                float cardCenterY = (cardLocations[1]) + card.getHeight() / 2f;


                float targetCenterX = 0;

                // The target X depends on which winning card this is; any other count would leave
                // the target at 0.
                if (winCounter == 1)
                {
                    targetCenterX = ivWon1.getX() + ivWon1.getWidth() / 2f;
                }
                else if (winCounter == 2)
                {
                    targetCenterX = ivWon2.getX() + ivWon2.getWidth() / 2f;
                }

                // Translation moves by the distance from the card centre to the target centre.
                float deltaX = targetCenterX - cardCenterX;

                // Both winning cards use the first won view's vertical centre, so they end at the
                // same height.
                float targetCenterY = ivWon1.getY() + ivWon1.getHeight() / 2f;
                float deltaY = targetCenterY - cardCenterY;

                PropertyValuesHolder xProp = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, deltaX);
                PropertyValuesHolder yProp = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, deltaY);

                ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(card, xProp, yProp, scaleX, scaleY, alphaFadeOut);
                objAnim.setStartDelay(400);
                objAnim.setDuration(700);

                // Only the second winning card gets the end listener, so the end state fires once,
                // after both moves, since both start at 400 ms and last 700 ms.
                if (winCounter == 2) {

                    objAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (isWinner)
                            {
                                setState(STATE_WON);
                                performState();
                            }
                            else
                            {
                                setState(STATE_LOSE);
                                performState();
                            }

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }


                CtrlAnimation anim = new CtrlAnimation(objAnim);
                anim.init();

                winAnims.add(anim);
            }
            else //fade out lose cards
            {
                // Non-winning cards fade out in 200 ms after the same 400 ms delay.
                ObjectAnimator objAnim = ObjectAnimator.ofPropertyValuesHolder(card, alphaFadeOut);
                objAnim.setStartDelay(400);
                objAnim.setDuration(200);

                CtrlAnimation anim = new CtrlAnimation(objAnim);
                anim.init();

                winAnimsFadeOut.add(anim);

            }
        }

        // Background fade-in runs with the same 400 ms delay and 700 ms length as the winning-card
        // moves.
        ObjectAnimator animIvBackgroundFadeIn = ObjectAnimator.ofPropertyValuesHolder(ivBackground, alphaFadeIn);

        animIvBackgroundFadeIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The background was set INVISIBLE in initialize(), so it is shown when the fade
                // starts, at alpha 0.
                if (ivBackground.getVisibility() == View.INVISIBLE)
                {
                    ivBackground.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animIvBackgroundFadeIn.setDuration(700);
        animIvBackgroundFadeIn.setStartDelay(400);

        CtrlAnimation animFadeIn = new CtrlAnimation(animIvBackgroundFadeIn);
        animFadeIn.init();

        winAnims.add(animFadeIn);

        // Header and footer fade on the same timing, so the text leaves as the background appears.
        ObjectAnimator animTvMatchGameHeaderFadeOut1 = ObjectAnimator.ofPropertyValuesHolder(tvMatchGameHeaderLine1, alphaFadeOut);
        animTvMatchGameHeaderFadeOut1.setDuration(700);
        animTvMatchGameHeaderFadeOut1.setStartDelay(400);

        CtrlAnimation animCtrlTvMatchGameHeaderFadeOut1 = new CtrlAnimation(animTvMatchGameHeaderFadeOut1);
        animCtrlTvMatchGameHeaderFadeOut1.init();

        winAnims.add(animCtrlTvMatchGameHeaderFadeOut1);

        ObjectAnimator animTvMatchGameHeaderFadeOut2 = ObjectAnimator.ofPropertyValuesHolder(tvMatchGameHeaderLine2, alphaFadeOut);
        animTvMatchGameHeaderFadeOut2.setDuration(700);
        animTvMatchGameHeaderFadeOut2.setStartDelay(400);

        CtrlAnimation animCtrlTvMatchGameHeaderFadeOut2 = new CtrlAnimation(animTvMatchGameHeaderFadeOut2);
        animCtrlTvMatchGameHeaderFadeOut2.init();

        winAnims.add(animCtrlTvMatchGameHeaderFadeOut2);

        ObjectAnimator animTvMatchGameFooterFadeOut = ObjectAnimator.ofPropertyValuesHolder(tvMatchGameFooter, alphaFadeOut);
        animTvMatchGameFooterFadeOut.setDuration(700);
        animTvMatchGameFooterFadeOut.setStartDelay(400);

        CtrlAnimation animCtrlTvMatchGameFooterFadeOut = new CtrlAnimation(animTvMatchGameFooterFadeOut);
        animCtrlTvMatchGameFooterFadeOut.init();

        winAnims.add(animCtrlTvMatchGameFooterFadeOut);

        setState(STATE_WIN_ANIM);
        performState();

    }

    /**
     * Plays the prepared lists unless paused; when paused, resumeGame() calls it again from
     * STATE_WIN_ANIM.
     */
    public void winAnim ()
    {
        if (!isGamePaused())
        {
            // Set before playing, so a later resume does not start the animations a second time.
            setState(STATE_WIN_ANIM_STARTED);

            playAnimations(winAnimsFadeOut);
            playAnimations(winAnims);

        }
    }

    /**
     * Final step for a winner; when paused, resumeGame() re-runs it from STATE_WON.
     */
    public void won () {
        if (!isGamePaused())
        {
            onGameOver(instantWinResultResponse);
        }
    }

    /**
     * Final step for a non-winner; it also defers to resumeGame() when paused.
     */
    public void lose () {

        if (!isGamePaused())
        {
            onGameOver(instantWinResultResponse);
        }
    }
}
