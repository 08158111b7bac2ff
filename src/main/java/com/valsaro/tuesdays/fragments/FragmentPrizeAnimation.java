/*
 * Shows an animated prize-win reveal and then the prize card. After the first layout pass, init
 * fills the card either from preloaded content maps or from an asynchronous content load. It then
 * starts a chain in which each animator's callback starts the next: a rotating, blinking
 * background with looping vibration, then sliding texts, an optional split of the won logos with
 * the prize scaling in, and finally a two-part 3D flip that swaps in the card view. The save
 * button sends a tracking event and requests the wallet, then opens the thanks screen whatever the
 * result. Lifecycle callbacks stop music and vibration and release animators and views.
 */
package com.valsaro.tuesdays.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.CardView;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.ChangeHomeScreen;
import com.valsaro.tuesdays.components.CircularImageView;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.components.games.sound.GameSoundManager;
import com.valsaro.tuesdays.components.mystuff.MyStuffUtils;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.net.models.WalletResult;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import java.util.HashMap;

import retrofit.client.Response;

/**
 * Implements OnKeyListener so that the focused root view delivers hardware key events, the back
 * key in particular, to onKey.
 */
public class FragmentPrizeAnimation extends FragmentBean implements View.OnKeyListener {

    /**
     * Animation timings in milliseconds. Each background layer makes one full 360 degree turn
     * every 7000 ms.
     */
    private static long ROTATE_DURATION = 7000;
    /**
     * Length of each half of the layout flip, so the whole flip takes 2 × 1000 = 2000 ms.
     */
    private static long ROTATE_LAYOUT_DURATION = 1000;
    /**
     * Pause between the end of the text and logo exit and the start of the flip.
     */
    static long ROTATE_LAYOUT_DELAY = 3000;
    /**
     * The blink cycle runs through the two alpha animators. Each waits FADE_DELAY, then fades for
     * its own duration, so one cycle takes (60 + 50) + (60 + 0) = 170 ms.
     */
    private static long FADE_OUT_DURATION = 50;
    private static long FADE_OUT_IN_DURATION = 0;
    private static long FADE_DELAY = 60;
    private static long SLIDE_IN_DURATION = 450;
    private static long SLIDE_OUT_DURATION = 450;
    static long SCALE_IN_DURATION = 450;
    /**
     * How long the "won" text stays on screen after sliding in, before the second text set starts.
     */
    static long TV_WON_DURATION = 1000;

    /**
     * When cmsBitmaps and cmsTxt are both non-null, loadData reads images and texts from these
     * maps by fixed keys and does not start a content load.
     */
    protected HashMap<String, Bitmap> cmsBitmaps;
    /**
     * Fallback image locations, used by setBitmap when a key is missing from cmsBitmaps. They are
     * loaded from the Picasso cache only.
     */
    protected HashMap<String, String> cmsImagePaths;
    protected HashMap<String, String> cmsTxt;
    protected ClickTwoButtons clickTwoButtons;
    protected ConnectivityReceiver connectivityReceiver;
    protected KLogger logger;
    /**
     * Supplies the prize content key and expiry date to the card, the content load and tracking,
     * and is passed on to the thanks screen.
     */
    protected InstantWinResultResponse instantWinResultResponse;
    private RelativeLayout mainLayout;
    private ImageView ivMagenta;
    private ImageView ivMagentaDark;
    private CircularImageView ivPrize;
    private TextView tvOmg;
    private TextView tvPrizeDesc;
    TextView tvWon2;
    CardView cardView;
    KyobiButton btnSave;
    LinearLayout llCardView;
    private AnimatorSet animSetBackground;
    private ObjectAnimator animMagentaRotate;
    /**
     * Play position recorded when the rotate animator is cancelled. startAnimBackgroundRotate
     * seeks back to it, so the rotation resumes at the same angle.
     */
    private long animMagentaRotateDuration;
    private ObjectAnimator animMagentaDarkRotate;
    private long animMagentaDarkRotateDuration;
    private ObjectAnimator animMagentaAlphaFadeOut;
    private ObjectAnimator animMagentaAlphaFadeIn;
    ObjectAnimator animMainLayoutRotateY1;
    private ObjectAnimator animMainLayoutRotateY2;
    AnimatorSet animSet_TvWonOut_TvOmgIn_TvPrizeDescIn;
    private ObjectAnimator animTvWonIn;
    private ObjectAnimator animTvWonOut;
    private ObjectAnimator animTvOmgIn;
    private ObjectAnimator animTvPrizeDescIn;
    ObjectAnimator animIvPrizeScaleIn;
    /**
     * Scale factor applied to both background images. It is computed in scaleBackground from the
     * layout diagonal.
     */
    private float scaleBackground = 1;
    protected ChangeFragment fragmentChanger;
    protected ChangeHomeScreen homeScreenChanger;
    /**
     * Chooses the animation path: true shows and splits the two won logos and scales the prize in;
     * false shows the prize image at once and hides the logos.
     */
    protected boolean afterMatchCard;
    /**
     * True while the background is meant to rotate. It keeps the fade-in/fade-out ping-pong
     * running and lets onResume restart the vibration.
     */
    private boolean rotateBackground = false;
    private Context context;
    /**
     * Makes loadData run only once, even if init is called again.
     */
    private boolean dataLoaded;
    /**
     * Zero acts as "not measured yet". init fills in both dimensions once. The slide animators use
     * screenWidth as their off-screen offset.
     */
    float screenWidth = 0;
    private float screenHeight = 0;
    private Vibrator vibrator;
    /**
     * Android vibration pattern: wait 0 ms, vibrate 100 ms, pause 200 ms. With repeat index 0 this
     * 300 ms pattern loops until cancel() is called.
     */
    private long[] vibrationPattern = new long[]{0, 100, 200};
    private GameSoundManager soundManager;
    ImageView ivWonLogo1;
    ImageView ivWonLogo2;
    TextView tvWon;
    /**
     * The two logo images that the blink cycle alternates between. onDestroy recycles both.
     */
    private Bitmap bitmapWon;
    private Bitmap bitmapWonMagenta;

    @Override
    public void onResume() {
        // onStop cancels vibration. It is restarted here only while the background is still
        // rotating, so after the flip has begun the vibration stays off.
        super.onResume();
        if (rotateBackground && vibrator != null)
            vibrator.vibrate(vibrationPattern, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Assumes the host context is a MainActivity. Any other host makes this cast throw
        // ClassCastException.
        soundManager = ((MainActivity) context).getGameSoundManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Only looks up views here. Sizes aren't known yet, so the animation setup waits for the
        // global layout callback in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_prize_animation, container, false);
        ivMagenta = (ImageView) view.findViewById(R.id.iv_magenta);
        ivMagentaDark = (ImageView) view.findViewById(R.id.iv_magenta_dark);
        ivWonLogo1 = (ImageView) view.findViewById(R.id.iv_won_logo_1);
        ivWonLogo2 = (ImageView) view.findViewById(R.id.iv_won_logo_2);
        ivPrize = (CircularImageView) view.findViewById(R.id.iv_prize);
        tvWon = (TextView) view.findViewById(R.id.tv_won);
        tvOmg = (TextView) view.findViewById(R.id.tv_omg);
        tvPrizeDesc = (TextView) view.findViewById(R.id.tv_prize_desc);
        mainLayout = (RelativeLayout) view.findViewById(R.id.rl_prize_reveal_root);
        llCardView = (LinearLayout) view.findViewById(R.id.ll_card_view);
        cardView = (CardView) view.findViewById(R.id.card_view);
        tvWon2 = (TextView) view.findViewById(R.id.tv_won_2);
        btnSave = (KyobiButton) view.findViewById(R.id.btn_save);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root view must be focusable in touch mode and hold focus, or it won't receive key
        // events and onKey never sees the back key.
        View rootView = getView();
        if (null != rootView) {
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(this);
        }

        initSounds();

        // Defers init until the first layout pass, when mainLayout, ivMagenta and ivPrize have
        // real widths and heights. The listener removes itself first so that later layouts don't
        // run init again.
        ViewTreeObserver obs = view.getViewTreeObserver();
        obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FragmentPrizeAnimation.this.init();
            }
        });
    }

    @Override
    public void onBackPress(boolean resetData) {
        // Always goes to the home screen; the resetData flag is ignored.
        homeScreenChanger.change();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Music and vibration stop while the fragment is not visible. Only vibration is restarted
        // in onResume, and only while rotateBackground is true.
        stopBackgroundMusic();

        if (vibrator != null)
            vibrator.cancel();

        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        // Clears the button listener and nulls references so the released views, bitmaps and
        // animators don't hold on to this fragment.
        if (btnSave != null)
            btnSave.setOnSingleButtonClickListener(null);
        if (logger != null)
            logger = null;
        if (clickTwoButtons != null)
            clickTwoButtons = null;
        if (homeScreenChanger != null)
            homeScreenChanger = null;
        if (soundManager != null) {
            soundManager = null;
        }

        if (this.bitmapWon != null) {
            bitmapWon.recycle();
            bitmapWon = null;
        }
        if (this.bitmapWonMagenta != null) {
            bitmapWonMagenta.recycle();
            bitmapWonMagenta = null;
        }

        this.llCardView = null;
        this.cardView = null;
        this.tvWon2 = null;
        this.btnSave = null;
        this.ivMagenta = null;
        this.ivMagentaDark = null;
        this.ivWonLogo1 = null;
        this.ivWonLogo2 = null;
        this.ivPrize = null;
        this.tvWon = null;
        this.tvOmg = null;
        this.tvPrizeDesc = null;
        this.mainLayout = null;

        // removeAllListeners before dropping each animator stops its callbacks, such as the fade
        // ping-pong or the flip chain, from touching views that are now null.
        if (this.animSetBackground != null)
            this.animSetBackground.removeAllListeners();
        this.animSetBackground = null;
        if (this.animSet_TvWonOut_TvOmgIn_TvPrizeDescIn != null)
            this.animSet_TvWonOut_TvOmgIn_TvPrizeDescIn.removeAllListeners();
        this.animSet_TvWonOut_TvOmgIn_TvPrizeDescIn = null;

        if (this.animMagentaRotate != null)
            this.animMagentaRotate.removeAllListeners();
        this.animMagentaRotate = null;
        if (this.animMagentaDarkRotate != null)
            this.animMagentaDarkRotate.removeAllListeners();
        this.animMagentaDarkRotate = null;
        if (this.animMagentaAlphaFadeOut != null)
            this.animMagentaAlphaFadeOut.removeAllListeners();
        this.animMagentaAlphaFadeOut = null;
        if (this.animMagentaAlphaFadeIn != null)
            this.animMagentaAlphaFadeIn.removeAllListeners();
        this.animMagentaAlphaFadeIn = null;

        if (this.animMainLayoutRotateY1 != null)
            this.animMainLayoutRotateY1.removeAllListeners();
        this.animMainLayoutRotateY1 = null;
        if (this.animMainLayoutRotateY2 != null)
            this.animMainLayoutRotateY2.removeAllListeners();
        this.animMainLayoutRotateY2 = null;
        if (this.animTvWonIn != null)
            this.animTvWonIn.removeAllListeners();
        this.animTvWonIn = null;
        if (this.animTvWonOut != null)
            this.animTvWonOut.removeAllListeners();
        this.animTvWonOut = null;
        if (this.animTvOmgIn != null)
            this.animTvOmgIn.removeAllListeners();
        this.animTvOmgIn = null;
        if (this.animTvPrizeDescIn != null)
            this.animTvPrizeDescIn.removeAllListeners();
        this.animTvPrizeDescIn = null;
        if (this.animIvPrizeScaleIn != null)
            this.animIvPrizeScaleIn.removeAllListeners();

        // Cancels the looping vibration here as well, because the repeating pattern keeps running
        // until cancel() is called.
        if (this.vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }

        this.animIvPrizeScaleIn = null;
        this.context = null;
        this.soundManager = null;
        super.onDestroy();
    }

    private void initSounds() {
        // Resumes background music only if a track has been set on the shared sound manager.
        if (soundManager != null && soundManager.isSetBackgroundMusic()) {
            soundManager.resumeBackgroundMusic();
        }
    }

    private void stopBackgroundMusic() {
        if (soundManager != null) {
            soundManager.stopBackgroundMusic();
        }
    }

    /**
     * Runs once per layout callback. The screen size and vibrator are fetched lazily and kept,
     * then data is loaded before initView so the card has its content before the animations start.
     */
    protected void init() {
        // Example: on a 1080 × 1920 display, screenWidth becomes 1080, so the text slides start at
        // −1080 or +1080 px.
        if (screenWidth == 0 && screenHeight == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            @SuppressWarnings("deprecation")
            Display display = wm.getDefaultDisplay();
            Rect screenRect = new Rect();

            display.getRectSize(screenRect);

            screenWidth = screenRect.width();
            screenHeight = screenRect.height();
        }

        if (vibrator == null)
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // The reveal runs without the toolbar. openThanksForPlaying turns it back on for the next
        // screen.
        if (isToolbarVisible) {
            setIsToolbarVisible(false);
        }

        loadData();
        initView();
    }

    private void initView() {
        // Adjust camera distance for animation purposes
        float scale = context.getResources().getDisplayMetrics().density;
        mainLayout.setCameraDistance(100000 * scale);

        cardView.setCardViewContentKey(instantWinResultResponse.getPrize().getContentKey());
        // Starts as the "expire on" text plus a space. When the prize has an expiry date, the
        // whole value is replaced by the date formatted with the ddMMyy pattern resource.
        String expirationText = context.getString(R.string.expire_on) + " ";

        if (instantWinResultResponse.getPrize().getExpireOn() != null) {
            expirationText = MyStuffUtils.getDateToString(KyobiApp.getContext(),
                    instantWinResultResponse.getPrize().getExpireOn(), R.string.datePattern_ddMMyy);
        }

        // The card shows the chosen text with the day string appended, while the reverse side gets
        // it without that suffix.
        cardView.setExpiredDate(expirationText + context.getString(R.string.day));
        cardView.setReverseExpirationDate(expirationText);
        cardView.setCardContent();
        cardView.setMoreInfoListener(() -> TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("WinnerPage", "MoreInfoClick"
                        , "App_WinnerPage_PrizeId_MoreInfoClick", "PrizeId", cardView.getCardViewContentKey()));

        // The save action is wired here, after loadData, so that it always works on the loaded
        // prize.
        btnSave.setOnSingleButtonClickListener(this::savePrizeToMyStuff);

        if (afterMatchCard) {
            ivWonLogo1.setImageBitmap(bitmapWon);
            ivWonLogo2.setImageBitmap(bitmapWon);

            // Requires cmsTxt to hold a parsable number under this key. Float.parseFloat throws on
            // null or malformed text.
            final float ivWonLogoScale = Float.parseFloat(cmsTxt.get("IMG_MATCHCARD_WON_SCALE"));
            // The scale is set inside a posted runnable, so it is applied after the pending layout
            // of the logo views.
            ivWonLogo2.post(() -> {
                ivWonLogo2.setScaleX(ivWonLogoScale);
                ivWonLogo2.setScaleY(ivWonLogoScale);
            });
            ivWonLogo1.post(() -> {
                ivWonLogo1.setScaleX(ivWonLogoScale);
                ivWonLogo1.setScaleY(ivWonLogoScale);
            });
        } else {
            this.ivPrize.setVisibility(View.VISIBLE);
            this.ivWonLogo1.setVisibility(View.INVISIBLE);
            this.ivWonLogo2.setVisibility(View.INVISIBLE);
        }

        // Posting to ivPrize delays the setup until its layout has run, so scaleBackground reads
        // real sizes. prepareAnimations must come first because the next two calls use the
        // animators it builds.
        ivPrize.post(() -> {
            prepareAnimations();
            scaleBackground();
            startAnimBackgroundRotate();
            animTvWonIn.start();
        });
    }

    private void savePrizeToMyStuff() {
        // Without a connection, the not-connected screen is opened and no tracking or wallet
        // request is made.
        if (!connectivityReceiver.isInternetConnection()) {
            fragmentChanger.change(new FragmentNotConnected_(), true, true);
        } else {
            showProgressDialog();

            reportWinningPrize();

            // Success and failure both lead to openThanksForPlaying, which also dismisses the
            // progress dialog shown above. The result itself is not used here.
            getPrizeService().getWalletAsync(new ServiceCallback<WalletResult>() {
                @Override
                public void success(WalletResult walletResult, Response response) {
                    openThanksForPlaying();
                }

                @Override
                public void failure(ServiceError error) {
                    openThanksForPlaying();
                }
            });
        }
    }

    private void reportWinningPrize() {
        String offer = instantWinResultResponse.getPrize().getContentKey();
        TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("WinnerPage", "SaveToMyStuffClick"
                        , "App_WinnerPage_PrizeId_SaveToMyStuffClick", "PrizeId", offer);
    }

    /**
     * Lookup order: a bitmap already in cmsBitmaps, then a path from cmsImagePaths loaded from the
     * cache, then a null path, which makes Picasso show only the placeholder.
     */
    private void setBitmap(final ImageView target, String keySource, final int placeholderResId) {
        if (cmsBitmaps != null && cmsBitmaps.containsKey(keySource)) {
            target.setImageBitmap(cmsBitmaps.get(keySource));
        } else if (cmsImagePaths != null && cmsImagePaths.containsKey(keySource)) {
            getFromCache(cmsImagePaths.get(keySource), target, placeholderResId);
        } else {
            getFromCache(null, target, placeholderResId);
        }
    }

    /**
     * NetworkPolicy.OFFLINE makes Picasso serve the image only from its cache, with no network
     * request. The placeholder stays when nothing is cached.
     */
    public void getFromCache(final String url, ImageView target, final int placeholderResId) {
        //Read from Cache only
        try {
            Picasso.with(context)
                    .load(url)
                    .placeholder(placeholderResId)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(target);
        } catch (Exception exc) {
            // A failure while building the request is only logged, and the image view keeps
            // whatever it showed before.
            logger.failure(() -> {
                return "FAIL TO Picasso.with(context).load(url).placeholder(PLACEHOLDER).into(imageView)"
                        + exc.getLocalizedMessage(); });
        }
    }

    protected void loadData() {
        if (!dataLoaded) {
            // Both maps must be present for this branch. If either is null, the content is fetched
            // for the prize's content key instead.
            if (cmsBitmaps != null && cmsTxt != null) {
                tvPrizeDesc.setText(cmsTxt.get("TXT_PRIZE_DESCRIPTION"));
                cardView.setReverseContent(cmsTxt.get("TXT_PRIZE_CARD_CONTENT"));
                setBitmap(ivPrize, "IMG_PRIZE_IMAGE", R.drawable.prize_image);
                // The partner image is set only when a prize is present. The other images and
                // texts in this branch don't need it.
                if (instantWinResultResponse != null && instantWinResultResponse.getPrize() != null)
                    setBitmap(cardView.getImPartnerImage(), "IMG_PRIZE_PARTNER", R.drawable.prize_image);
                setBitmap(cardView.getImage(), "IMG_PRIZE_CARD", R.drawable.prize_image);
                cardView.setTitle(cmsTxt.get("TXT_PRIZE_CARD_TITLE"));
                // The two won logo bitmaps exist only on the match-card path. On the other path
                // they stay null and the blink listeners skip them.
                if (afterMatchCard) {
                    bitmapWon = cmsBitmaps.get("IMG_MATCHCARD_WON_FROM_SLICING");
                    bitmapWonMagenta = cmsBitmaps.get("IMG_MATCHCARD_WON_FROM_SLICING_MAGENTA");
                }
            } else {
                // Asynchronous branch: the callback fills the prize text, the prize image and both
                // sides of the card when loading completes. This can happen after the animations
                // have already started.
                Cms.with(getContext(), instantWinResultResponse.getPrize().getContentKey()).onLoad(object -> {
                    Cms cms = (Cms) object;

                    cms.applyText(tvPrizeDesc, context.getString(R.string.txt_key_prize_description), "");
                    cms.applyImage(ivPrize, R.string.img_key_prize_image, R.drawable.default_image);

                    // The card title is taken from the reverse-card-content key, stripped of HTML
                    // tags, and passed through removeHtmlTags once more before it is set.
                    String title = cms.getTextWithoutHtmlTags(
                            context.getString(R.string.txt_key_prize_reverse_card_content), "");
                    title = Cms.removeHtmlTags(title);

                    cardView.setTitle(title);

                    String description = cms.getText(context.getString(R.string.txt_key_prize_card_content), "");
                    cardView.setReverseContent(Cms.removeNewLineMarker(description));
                }).load();
                if (instantWinResultResponse != null && instantWinResultResponse.getPrize() != null)
                    cardView.setImPartnerImage(instantWinResultResponse.getPrize().getContentKey(), R.string.img_key_am_partner_image,
                            R.drawable.default_prize_card_thumbnail);
                cardView.setImageUrl(instantWinResultResponse.getPrize().getContentKey(), R.string.img_key_campaign_image);
            }
            // Set once this block has run, even though the asynchronous content load may still be
            // pending.
            dataLoaded = true;
        }
    }

    /**
     * Scales the background so its width equals the layout diagonal, because a rotating image has
     * to span the diagonal to reach the corners. Example: a 1080 × 1920 layout has a diagonal of
     * about 2202.9; with a 1080-wide image the scale is about 2.04.
     */
    private void scaleBackground() {
        ivMagenta.setVisibility(View.VISIBLE);
        ivMagentaDark.setVisibility(View.VISIBLE);

        float rlW = mainLayout.getWidth();
        float rlH = mainLayout.getHeight();
        double rlDiagonal = Math.sqrt(rlW * rlW + rlH * rlH);
        float ivMagentaW = ivMagenta.getWidth();
        scaleBackground = (float) (rlDiagonal / ivMagentaW);

        ivMagenta.setScaleX(scaleBackground);
        ivMagenta.setScaleY(scaleBackground);
        ivMagentaDark.setScaleX(scaleBackground);
        ivMagentaDark.setScaleY(scaleBackground);
    }

    /**
     * Builds every animator once and links them through their listeners. Nothing is built if the
     * fragment isn't displaying. screenWidth must already be set, or every slide would run from 0
     * to 0.
     */
    private void prepareAnimations() {
        if (isDisplaying()) {
            animSetBackground = new AnimatorSet();
            animSet_TvWonOut_TvOmgIn_TvPrizeDescIn = new AnimatorSet();

            PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat(View.ROTATION,
                    0f, 360f);
            PropertyValuesHolder alphaFadeOut = PropertyValuesHolder.ofFloat(View.ALPHA,
                    1f, 0f);
            PropertyValuesHolder alphaFadeIn = PropertyValuesHolder.ofFloat(View.ALPHA,
                    0f, 1f);
            PropertyValuesHolder rotationY_1 = PropertyValuesHolder.ofFloat(View.ROTATION_Y,
                    0f, 90f);
            // The second half runs from 270 to 360 degrees, so the swapped-in content comes into
            // view from edge-on and ends unmirrored at 360.
            PropertyValuesHolder rotationY_2 = PropertyValuesHolder.ofFloat(View.ROTATION_Y,
                    270f, 360f);
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X,
                    0f, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y,
                    0f, 1f);

            // The slides use the screen width as their offset, so the texts start and end fully
            // off screen.
            PropertyValuesHolder transInFromLeft = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -screenWidth, 0f);
            PropertyValuesHolder transInFromRight = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, screenWidth, 0f);
            PropertyValuesHolder transOutToRight = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, screenWidth);

            // Animators for background
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            animMagentaRotate = ObjectAnimator.ofPropertyValuesHolder(ivMagenta, rotation);
            animMagentaRotate.setDuration(ROTATE_DURATION);
            animMagentaRotate.setInterpolator(linearInterpolator);
            animMagentaRotate.setRepeatCount(Animation.INFINITE);
            // Repeats until cancelled. On cancel, the listener records the current play time so a
            // later start can resume the same angle.
            animMagentaRotate.setRepeatMode(ValueAnimator.INFINITE);
            animMagentaRotate.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animMagentaRotateDuration = animMagentaRotate.getCurrentPlayTime();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animMagentaDarkRotate = ObjectAnimator.ofPropertyValuesHolder(ivMagentaDark, rotation);
            animMagentaDarkRotate.setDuration(ROTATE_DURATION);
            animMagentaDarkRotate.setInterpolator(linearInterpolator);
            animMagentaDarkRotate.setRepeatCount(Animation.INFINITE);
            animMagentaDarkRotate.setRepeatMode(ValueAnimator.INFINITE);
            animMagentaDarkRotate.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animMagentaDarkRotateDuration = animMagentaDarkRotate.getCurrentPlayTime();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Background blink: fade-out and fade-in restart each other from their end callbacks
            // while rotateBackground is true. Each cycle also swaps the logo bitmaps between the
            // plain and magenta versions.
            animMagentaAlphaFadeOut = ObjectAnimator.ofPropertyValuesHolder(ivMagenta, alphaFadeOut);
            animMagentaAlphaFadeOut.setStartDelay(FADE_DELAY);
            animMagentaAlphaFadeOut.setDuration(FADE_OUT_DURATION);
            animMagentaAlphaFadeOut.setInterpolator(linearInterpolator);


            animMagentaAlphaFadeIn = ObjectAnimator.ofPropertyValuesHolder(ivMagenta, alphaFadeIn);
            animMagentaAlphaFadeIn.setStartDelay(FADE_DELAY);
            // With a duration of 0, the fade-in jumps straight back to full alpha after its 60 ms
            // delay.
            animMagentaAlphaFadeIn.setDuration(FADE_OUT_IN_DURATION);
            animMagentaAlphaFadeIn.setInterpolator(linearInterpolator);
            animMagentaAlphaFadeIn.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The logos are swapped only while both are visible. After the logos slide out
                    // and are hidden, the blink keeps running without touching them.
                    if (afterMatchCard && ivWonLogo1.getVisibility() == View.VISIBLE && ivWonLogo2.getVisibility() == View.VISIBLE) {
                        ivWonLogo1.setImageBitmap(bitmapWon);
                        ivWonLogo2.setImageBitmap(bitmapWon);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // stopAnimBackgroundRotate clears the flag, which ends the ping-pong at the
                    // next end callback.
                    if (rotateBackground)
                        animMagentaAlphaFadeOut.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animMagentaAlphaFadeOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (afterMatchCard && ivWonLogo1.getVisibility() == View.VISIBLE && ivWonLogo2.getVisibility() == View.VISIBLE) {
                        ivWonLogo1.setImageBitmap(bitmapWonMagenta);
                        ivWonLogo2.setImageBitmap(bitmapWonMagenta);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (rotateBackground)
                        animMagentaAlphaFadeIn.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Only the fade-in is in the set. The fade-out is started from its end callback, so
            // the loop is driven by listeners and not by the set.
            animSetBackground.playTogether(animMagentaRotate, animMagentaDarkRotate, animMagentaAlphaFadeIn);

            // Layout rotation
            animMainLayoutRotateY1 = ObjectAnimator.ofPropertyValuesHolder(mainLayout, rotationY_1);
            animMainLayoutRotateY1.setDuration(ROTATE_LAYOUT_DURATION);
            animMainLayoutRotateY1.setInterpolator(linearInterpolator);
            // The first half of the flip stops vibration and the background, turns the layout
            // edge-on at 90 degrees, swaps in the card while it is invisible, then starts the
            // second half.
            animMainLayoutRotateY1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    vibrator.cancel();
                    stopAnimBackgroundRotate();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    swapContent();
                    animMainLayoutRotateY2.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animMainLayoutRotateY2 = ObjectAnimator.ofPropertyValuesHolder(mainLayout, rotationY_2);
            animMainLayoutRotateY2.setDuration(ROTATE_LAYOUT_DURATION);
            animMainLayoutRotateY2.setInterpolator(linearInterpolator);
            animMainLayoutRotateY2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Music stops once the flip has finished and the card is facing the user.
                    stopBackgroundMusic();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Text Animations

            animTvWonIn = ObjectAnimator.ofPropertyValuesHolder(tvWon, transInFromLeft);
            animTvWonIn.setDuration(SLIDE_IN_DURATION);
            animTvWonIn.setInterpolator(linearInterpolator);
            // Start of the text chain: "won" slides in from the left, stays for TV_WON_DURATION,
            // then the exit set and the logo or flip steps run. The isDisplaying checks stop this
            // chain if the fragment has gone.
            animTvWonIn.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (isDisplaying()) {
                        tvWon.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Delay for the tvWon text exit animation
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (isDisplaying()) {
                            animSet_TvWonOut_TvOmgIn_TvPrizeDescIn.start();
                            if (afterMatchCard) {
                                // Integer division puts the pivot at the view centre, for example
                                // 150 for a width of 301.
                                ivWonLogo1.setPivotX(ivWonLogo1.getWidth() / 2);
                                ivWonLogo1.setPivotY(ivWonLogo1.getHeight() / 2);
                                ivWonLogo2.setPivotX(ivWonLogo2.getWidth() / 2);
                                ivWonLogo2.setPivotY(ivWonLogo2.getHeight() / 2);
                                // The two logos slide apart, one off the left edge and one off the
                                // right. Only logo 2's end callback continues the chain, so logo 1
                                // is not listened to.
                                ivWonLogo1.animate()
                                        .translationX(-screenWidth)
                                        .setDuration(SCALE_IN_DURATION)
                                        .start();
                                ivWonLogo2.animate()
                                        .translationX(screenWidth)
                                        .setDuration(SCALE_IN_DURATION)
                                        .setListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                FragmentPrizeAnimation.this.ivWonLogo1.setVisibility(View.INVISIBLE);
                                                FragmentPrizeAnimation.this.ivWonLogo2.setVisibility(View.INVISIBLE);
                                                // Small delay between text exit animation and layout flip animation
                                                Handler handler = new Handler();
                                                handler.postDelayed(() -> {
                                                    // The null check skips the flip if onDestroy has
                                                    // cleared the animator while this 3000 ms delay was
                                                    // pending.
                                                    if (animMainLayoutRotateY1 != null)
                                                        animMainLayoutRotateY1.start();
                                                }, ROTATE_LAYOUT_DELAY);
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {

                                            }
                                        })
                                        .start();
                                // The prize grows from scale 0 to 1 while the logos slide out.
                                animIvPrizeScaleIn.start();
                            } else {
                                // Small delay between text exit animation and layout flip animation
                                Handler delayHandler = new Handler();
                                // Without the match card, the flip is just delayed by
                                // ROTATE_LAYOUT_DELAY after the text exit starts.
                                delayHandler.postDelayed(() -> {
                                    if (animMainLayoutRotateY1 != null)
                                        animMainLayoutRotateY1.start();
                                }, ROTATE_LAYOUT_DELAY);
                            }

                        }
                    }, TV_WON_DURATION);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animTvWonOut = ObjectAnimator.ofPropertyValuesHolder(tvWon, transOutToRight);
            animTvWonOut.setDuration(SLIDE_OUT_DURATION);
            animTvWonOut.setInterpolator(linearInterpolator);
            animTvWonOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden after sliding out so the text doesn't reappear when the layout flips.
                    tvWon.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animTvOmgIn = ObjectAnimator.ofPropertyValuesHolder(tvOmg, transInFromLeft);
            animTvOmgIn.setDuration(SLIDE_IN_DURATION);
            animTvOmgIn.setInterpolator(linearInterpolator);
            animTvOmgIn.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    tvOmg.setVisibility(View.VISIBLE);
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

            animTvPrizeDescIn = ObjectAnimator.ofPropertyValuesHolder(tvPrizeDesc, transInFromRight);
            animTvPrizeDescIn.setDuration(SLIDE_IN_DURATION);
            animTvPrizeDescIn.setInterpolator(linearInterpolator);
            animTvPrizeDescIn.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    tvPrizeDesc.setVisibility(View.VISIBLE);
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

            // "Won" slides out to the right while the other two texts slide in from opposite
            // sides, all over SLIDE_IN_DURATION / SLIDE_OUT_DURATION.
            animSet_TvWonOut_TvOmgIn_TvPrizeDescIn.playTogether(animTvWonOut, animTvOmgIn, animTvPrizeDescIn);

            // Prize animation
            animIvPrizeScaleIn = ObjectAnimator.ofPropertyValuesHolder(ivPrize, scaleX, scaleY);
            animIvPrizeScaleIn.setDuration(SCALE_IN_DURATION);
            animIvPrizeScaleIn.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    ivPrize.setVisibility(View.VISIBLE);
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
    }

    // Background rotation
    private void startAnimBackgroundRotate() {
        // The flag must be true before the set starts, or the first fade-in end would not start
        // the fade-out and the blink loop would stop after one step.
        if (!rotateBackground)
            rotateBackground = true;
        // The set and the vibration are started only if the set isn't already running, so a second
        // call doesn't restart the pattern on top of itself.
        if (!animSetBackground.isRunning()) {
            animSetBackground.start();
            // Repeat index 0 loops the whole pattern. It only stops on vibrator.cancel(), which
            // happens at the start of the flip, in onStop or in onDestroy.
            vibrator.vibrate(vibrationPattern,0);
        }
        // Restoring is skipped until both rotations have recorded a non-zero position from a
        // cancel.
        if (animMagentaRotateDuration != 0 && animMagentaDarkRotateDuration != 0) {
            animMagentaDarkRotate.setCurrentPlayTime(animMagentaDarkRotateDuration);
            animMagentaRotate.setCurrentPlayTime(animMagentaRotateDuration);
        }
    }

    // Stop background rotation
    private void stopAnimBackgroundRotate() {
        // Clearing the flag before cancel stops the ping-pong, and cancel makes the rotate
        // listeners record their play times.
        rotateBackground = false;
        animSetBackground.cancel();
    }

    // Swap the layout contents
    private void swapContent() {
        TrackingSystem_.getInstance_(getContext()).setScreen("WinnerPage");
        ivWonLogo1.setVisibility(View.INVISIBLE);
        ivWonLogo2.setVisibility(View.INVISIBLE);
        ivPrize.setVisibility(View.INVISIBLE);
        tvWon.setVisibility(View.INVISIBLE);
        tvOmg.setVisibility(View.INVISIBLE);
        tvPrizeDesc.setVisibility(View.INVISIBLE);
        llCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses the progress dialog before replacing this screen with the thanks screen for the
     * same prize. The toolbar and hamburger button are turned on and the back button is turned
     * off.
     */
    protected void openThanksForPlaying() {
        dismissProgressDialog();

        changeFragment().changeBuilder(
                FragmentThanksForPlaying_
                        .builder()
                        .instantWinResultResponse(instantWinResultResponse)
                        .build())
                .setAddFragmentToBackStack(true).setIsToolbarVisible(true).
                setHamburgerButtonActive(true).setBackButtonActive(false).change();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = true;
        // Only the release of the back key is consumed. The matching key-down and all other keys
        // return false and are left for normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            homeScreenChanger.change();
        } else {
            handled = false;
        }
        return handled;
    }
}
