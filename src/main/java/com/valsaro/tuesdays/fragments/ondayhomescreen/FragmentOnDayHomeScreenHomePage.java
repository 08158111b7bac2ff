/*
 * Runs the on-day home screen: each resume starts a chain of callbacks that loads the promotion
 * period, then the rewards, then checks authentication, assigns offers and loads the wallet, and
 * every later callback stops if the fragment is no longer visible. The loaded offers and prizes
 * decide the play button label, the rules link, the evergreen sliding panel and the loot button. A
 * CMS-built pager of partner slides advances by itself every 5 seconds, and taps or left swipes
 * open the loot screen. A timer set from the promotion period switches to the other home screen
 * once the on-day ends. onResume registers listeners and onPause removes them again.
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.AppVersionProvider;
import com.valsaro.tuesdays.components.CheckUserAuthentication;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.cms.CmsImageFormatProvider;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.components.drawer.Drawer_;
import com.valsaro.tuesdays.components.mystuff.MyStuffUtils;
import com.valsaro.tuesdays.components.poplist.PopListDialog;
import com.valsaro.tuesdays.components.poplist.PopListDialog_;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.valsaro.tuesdays.components.textview.AnimatedArrowView;
import com.valsaro.tuesdays.components.textview.KyobiAutoFitTextView;
import com.valsaro.tuesdays.contracts.User;
import com.valsaro.tuesdays.fragments.FragmentNotConnected_;
import com.valsaro.tuesdays.fragments.FragmentPolicy_;
import com.valsaro.tuesdays.fragments.FragmentPrizeLoot_;
import com.valsaro.tuesdays.fragments.FragmentRegisterLogin_;
import com.valsaro.tuesdays.fragments.FragmentTermsAndConditionCheckbox_;
import com.valsaro.tuesdays.fragments.FragmentUpdate_;
import com.valsaro.tuesdays.fragments.enums.TermsAndConditionContinueFlowEnum;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.ParticipantResponse;
import com.valsaro.tuesdays.prizelogic.model.PromotionStatusResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardLiteResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.Wallet;
import com.valsaro.tuesdays.prizelogic.model.WalletItem;
import com.valsaro.tuesdays.prizelogic.model.ZoneResponse;
import com.valsaro.tuesdays.services.accounts.AccountService;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.net.PrizeService;
import com.valsaro.tuesdays.services.net.PromotionPeriod;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.helpers.UserHelper;
import com.valsaro.tuesdays.services.net.helpers.WalletHelper;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.net.models.WalletResult;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;
import com.valsaro.tuesdays.utils.FragmentUtils;
import com.valsaro.tuesdays.utils.ImageUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.client.Response;

/**
 * AndroidAnnotations builds a subclass that inflates this layout and injects the views and beans.
 * The fragment is itself the touch listener on the main layout, where it detects taps on the loot
 * button and left swipes.
 */
@EFragment(R.layout.fragment_on_day_home_screen_home_page)
public class FragmentOnDayHomeScreenHomePage extends FragmentBean implements View.OnTouchListener {
    private static final KLogger logger = new KLogger();
    /**
     * Posts the pager auto-scroll runnable. onPause removes the callback, so the loop only runs
     * between onResume and onPause.
     */
    private final Handler handler = new Handler();
    /**
     * availableOffers holds OFFER, EVERGREEN and LIST rewards and availablePrizes holds PRIZE
     * rewards. evergreenOffers is the EVERGREEN subset of availableOffers. All three are null
     * until the first rewards load finishes, and onDestroy sets the first two back to null.
     */
    private List<RewardLiteResponse> availableOffers, availablePrizes, evergreenOffers;
    /**
     * Built by showPopListDialog. playOnPrize dismisses it and sets it to null before the prize
     * plays.
     */
    private PopListDialog popListDialog;
    private Animation animationRotateOpen, animationRotateClose;
    /**
     * Kept in a field so that startEvergreens can attach it again to the evergreen adapter when
     * the list becomes visible.
     */
    private OnDataLoadListener onDrawerDataLoadListener;
    private SlidingUpPanelLayout.PanelSlideListener panelSlideListener;
    /**
     * Image of the current pager page, taken in onPause only when the fragment is being removed.
     * onDestroyView uses it as the pager container background.
     */
    private Bitmap pagerCurrentPageSnapshot;

    /**
     * playingPrize blocks the core-offer pop-up once play has started. fragmentInBackground is
     * true from onPause until the end of onResume. While it is true, a built pop-up sets
     * showPopDialog instead of showing, and onResume shows it later.
     */
    private boolean playingPrize, showPopDialog, fragmentInBackground;
    /**
     * X position of the last ACTION_DOWN, relative to the touched view. The ACTION_UP branch of
     * onTouch compares against it to detect a left swipe.
     */
    private float swipeX1;
    /**
     * Set in loadContent and cancelled and nulled in onPause. The timer task compares itself
     * against this field, so a cancelled or replaced timer does nothing.
     */
    private Timer offDayChangeTimer;
    /**
     * Stays at its previous value, null at first, when the period request fails. Code that reads
     * it checks for null first.
     */
    private PromotionPeriod promotionPeriod;
    /**
     * Set only by loadWallet. The chain runs onOffersPrizesLoaded before loadWallet, so
     * createEvergreenOffers sees the wallet from an earlier load, or null on the first one.
     */
    private WalletResult walletResult;

    static {
        // Gives the shared static logger this class's simple name as its tag, once when the class
        // is loaded.
        logger.init(FragmentOnDayHomeScreenHomePage.class.getSimpleName());
    }

    /**
     * Returns null for a null view or one with zero width or height. Otherwise it lays the view
     * out at its own size at the origin and draws it into a new ARGB_8888 bitmap of 4 bytes per
     * pixel. For example, a 1080×600 view needs 2,592,000 bytes.
     */
    private static Bitmap loadBitmapFromView(View v) {
        Bitmap b = null;
        if (v != null) {
            if (v.getWidth() > 0 && v.getHeight() > 0) {
                b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                v.layout(0, 0, v.getWidth(), v.getHeight());
                v.draw(c);
            }
        }

        return b;
    }

    @ViewById(R.id.sliding_layout)
    protected SlidingUpPanelLayout slidingLayout;

    @ViewById(R.id.titleLayout)
    protected LinearLayout titleLayout;

    @ViewById
    protected KyobiAutoFitTextView tvPartnerName;

    @ViewById
    protected KyobiAutoFitTextView tvLargeTextTitle, tvSmallTextTitle;

    @ViewById
    protected RelativeLayout videoLayout;

    @ViewById
    protected TextView tvContentText, tvLastSupplies;

    @ViewById
    protected LinearLayout contentLayout;

    @ViewById
    protected LinearLayout playNowRulesLayout;
    protected LinearLayout blackPanelLayout;

    @ViewById(R.id.slider_controller)
    protected ImageView ibSliderController;

    @ViewById
    protected KyobiButton buttonPlayNow;

    @ViewById
    protected KyobiAutoFitTextView tvOfficialRules;

    @ViewById(R.id.linearLayout_home_screen_main)
    protected LinearLayout linearLayoutHomeScreenMain;

    @ViewById
    protected RelativeLayout home_pager_layout;

    @ViewById
    protected ImageView ivEvergreenIcon;

    @ViewById(R.id.lv_evergreens)
    protected ListView listViewEvergreens;

    @ViewById
    protected AnimatedArrowView buttonShowPrizes;

    @ViewById
    protected ViewPager viewPager;

    protected AdapterEvergreens adapterEvergreens;
    /**
     * Replaced each time the static CMS components load in setAdapterPartnerLogo, and nulled in
     * onDestroy.
     */
    public AdapterPartnerLogo adapterPartnerLogo;

    @Bean
    protected PlayOnPrize playOnPrize;

    @ViewById
    protected OnDayHomeScreenHomePageItem partnerLogo;

    @Bean
    protected UserProvider userProvider;

    @Bean
    protected UserHelper userHelper;

    @Bean
    protected PromotionService promotionService;

    @Bean
    protected AccountService accountService;

    @Bean
    protected CmsImageFormatProvider cmsImageFormatProvider;

    @Bean
    protected TrackingSystem trackingSystem;
    @Bean
    protected ConnectivityReceiver connectivityReceiver;
    @Bean
    protected CheckUserAuthentication checkUserAuthentication;
    @Bean
    protected AppVersionProvider appVersionProvider;

    /**
     * Records the pager's page index when the fragment pauses.
     */
    private int intCurrentItem = 0;
    /**
     * Slide numbers taken from the CMS zone keys. It starts as {0, 1, 2, 3} and
     * setAdapterPartnerLogo replaces it. Its length is where the auto-scroll wraps back to the
     * first page.
     */
    private int[] contentKey = {0, 1, 2, 3};

    /**
     * Moves the pager one page forward with animation and wraps to page 0 at the end. For example,
     * with 4 slides, page 3 goes to page 0. It then posts itself again 5000 ms later, so one post
     * in onResume keeps it looping until onPause removes it.
     */
    private Runnable ViewPagerVisibleScroll = new Runnable() {

        @Override
        public void run() {
            if (viewPager.getCurrentItem() + 1 < contentKey.length)
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            else
                viewPager.setCurrentItem(0, true);
            handler.postDelayed(ViewPagerVisibleScroll, 5000);
        }
    };

    /**
     * Runs after each view injection. The two rotate animations and the panel listener are created
     * only once, because these fields outlive a recreated view. The rules link and the partner
     * pager are rebuilt for every new view.
     */
    @AfterViews
    void init() {
        TrackingSystem_.getInstance_(getContext()).setScreen("OnDayHomeScreen");
        buttonPlayNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp20));
        if (animationRotateOpen == null)
            animationRotateOpen = AnimationUtils.loadAnimation(getMainActivity(), R.anim.anim_rotate_open);
        if (animationRotateClose == null)
            animationRotateClose = AnimationUtils.loadAnimation(getMainActivity(), R.anim.anim_rotate_close);
        setTvOfficialRules();
        setAdapterPartnerLogo();
        if (panelSlideListener == null)
            preparePanelSliderListener();
    }

    /**
     * onResume passes this to loadContent as its onFinished step, so the header text is applied
     * once the content chain ends. If the CMS has no value, the empty-page default is used.
     */
    final void loadCmsData() {
        Cms.with(this, R.string.cms_static_components)
                .onLoad(cms -> cms.applyText(tvPartnerName, R.string.cms_home_page_header, R.string.cms_home_page_empty_default))
                .load();
    }

    /**
     * Returns quietly when there is no wallet, no core offer item, or when the user has already
     * seen the pop-up for that content key. Otherwise it loads that key's CMS entry and continues
     * only if the fragment is still displaying and a background image path is set.
     */
    private void showCoreOfferPopUpIfNeeded(Wallet wallet) {
        if (wallet == null)
            return;

        WalletItem walletItem = WalletHelper.getCoreOfferWalletItem(wallet);
        if (walletItem == null)
            return;

        String newPrizeContentKey = walletItem.getContentKey();
        User user = userProvider.getActiveUser();
        if (user.isCoreOfferPopUpShown(newPrizeContentKey))
            return;

        // The image download and the dialog come later, in getImageAndShowPopUp and
        // showPopListDialog, both posted to the UI thread.
        Cms.with(getContext(), newPrizeContentKey)
                .onLoad(cms -> {
                    if (isDisplaying()) {
                        String imagePath = cms.getImagePath(getString(R.string.cms_background_image_key), "");
                        if (!TextUtils.isEmpty(imagePath)) {
                            getImageAndShowPopUp(imagePath, newPrizeContentKey, cms);
                        }
                    }
                })
                .load();
    }

    @UiThread
    protected void getImageAndShowPopUp(String image, String newPrizeContentKey, Cms cms) {
        // Downloads the image in the background, then passes the bitmap on to showPopListDialog
        // together with the key and the CMS data.
        new ImageUtils.AsyncImageLoader(bitmap -> showPopListDialog(bitmap, newPrizeContentKey, cms)).execute(image);
    }

    @UiThread
    protected void showPopListDialog(Bitmap bitmap, String newPrizeContentKey, Cms cms) {
        // The fragment may have been hidden, or play may have started, while the image was
        // loading. In either case no dialog is shown.
        if (!isDisplaying() || playingPrize)
            return;

        User user = userProvider.getActiveUser();
        // Checked again after the asynchronous loads, because only this step marks the key as
        // shown.
        if (user.isCoreOfferPopUpShown(newPrizeContentKey))
            return;

        // The key is marked as shown and saved in the user cache before the dialog is displayed.
        // This way the same core offer pops up at most once per content key for this user.
        user.setCoreOfferPoppedUpContentKey(newPrizeContentKey);
        userProvider.updateUserInCache();

        popListDialog = PopListDialog_.builder()
                .bitmap(bitmap)
                .legalText(cms.getText(getString(R.string.cms_home_page_legal_text_key), ""))
                .build();
        popListDialog.setCanceledOnTouchOutside(true);

        // getFragmentManager may not accept a show while paused, so a backgrounded fragment only
        // records the request. onResume shows the stored dialog.
        if (fragmentInBackground)
            showPopDialog = true;
        else
            popListDialog.show(getFragmentManager(), "ListPopup");
    }

    /**
     * Sets the panel back to collapsed and attaches the listeners that onPause removes. It then
     * starts the auto-scroll and reloads all content on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (slidingLayout != null) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            slidingLayout.setPanelSlideListener(panelSlideListener);
        }
        if (linearLayoutHomeScreenMain != null)
            linearLayoutHomeScreenMain.setOnTouchListener(this);
        if (buttonPlayNow != null)
            buttonPlayNow.setOnSingleButtonClickListener(this::buttonPlayNow);

        // Uses the animation loaded in init, which runs before the first resume.
        ibSliderController.startAnimation(animationRotateClose);
        // Starts the auto-scroll loop. onPause removes it, so each resume has a single loop.
        handler.postDelayed(ViewPagerVisibleScroll, 5000);

        // A full reload runs on every resume, so the on-day state, the rewards and the wallet are
        // fetched again each time the screen returns.
        loadContent(this::loadCmsData);

        // Shows a pop-up that was built while the fragment was in the background, then clears the
        // flag so it is shown only once.
        if (showPopDialog) {
            popListDialog.show(getFragmentManager(), "ListPopup");
            showPopDialog = false;
        }
        fragmentInBackground = false;

        // The snapshot from a previous removal is recycled here. The field keeps its reference.
        if (pagerCurrentPageSnapshot != null) {
            pagerCurrentPageSnapshot.recycle();
        }
    }

    @Override
    public void onPause() {
        // Cancels the off-day timer first, so no screen switch fires while the fragment is paused.
        dismissProgressDialog();

        if (offDayChangeTimer != null) {
            offDayChangeTimer.cancel();
            offDayChangeTimer = null;
        }
        // An expanded or anchored panel is clicked closed, so the next resume starts from the
        // collapsed state.
        if (slidingLayout != null && slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED)
            clickSlider();

        handler.removeCallbacks(ViewPagerVisibleScroll);
        intCurrentItem = viewPager.getCurrentItem();
        fragmentInBackground = true;
        // Removal is the only case that takes a snapshot. A pager with no children gives a null
        // currentPage, and then loadBitmapFromView returns null.
        if (isRemoving()) {
            // Pager children are not kept in page order, so the current page is the child laid out
            // nearest to the pager's scroll offset.
            View currentPage = null;
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                if (currentPage == null || Math.abs(child.getLeft() - viewPager.getScrollX()) < Math.abs(currentPage.getLeft() - viewPager.getScrollX()))
                    currentPage = child;
            }
            pagerCurrentPageSnapshot = loadBitmapFromView(currentPage);
        }

        // Removes the listeners that onResume attached, before super.onPause.
        if (slidingLayout != null)
            slidingLayout.setPanelSlideListener(null);
        if (linearLayoutHomeScreenMain != null)
            linearLayoutHomeScreenMain.setOnTouchListener(null);
        if (buttonPlayNow != null)
            buttonPlayNow.setOnSingleButtonClickListener(null);

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Wraps the snapshot, which may be null, in a drawable and sets it as the pager
        // container's background before the view hierarchy is torn down.
        BitmapDrawable bd = new BitmapDrawable(getMainActivity().getResources(), pagerCurrentPageSnapshot);
        home_pager_layout.setBackground(bd);
        super.onDestroyView();
        logger.fine(() -> null);
    }

    /**
     * Clears the reward lists, detaches the listeners and drops the references to views and
     * adapters. It also recycles the snapshot bitmap.
     */
    @Override
    public void onDestroy() {
        logger.fine(() -> null);

        if (availableOffers != null) {
            availableOffers.clear();
            availableOffers = null;
        }
        if (availablePrizes != null) {
            availablePrizes.clear();
            availablePrizes = null;
        }
        if (slidingLayout != null) {
            slidingLayout.setPanelSlideListener(null);
            slidingLayout = null;
        }
        if (buttonPlayNow != null) {
            buttonPlayNow.setOnSingleButtonClickListener(null);
            buttonPlayNow = null;
        }
        if (linearLayoutHomeScreenMain != null) {
            linearLayoutHomeScreenMain.setOnTouchListener(null);
            linearLayoutHomeScreenMain = null;
        }
        // The evergreen adapter gets its own onDestroy call before the reference is dropped.
        if (adapterEvergreens != null) {
            adapterEvergreens.onDestroy();
            adapterEvergreens = null;
        }
        adapterPartnerLogo = null;

        if (pagerCurrentPageSnapshot != null) {
            pagerCurrentPageSnapshot.recycle();
        }
        if (viewPager != null) {
            viewPager.setOnTouchListener(null);
            viewPager.setOnClickListener(null);
        }
        if (buttonShowPrizes != null)
            buttonShowPrizes.clearAnimatorListeners();
        super.onDestroy();
    }

    /**
     * Only a visible panel is set up. The arrow is turned to -180 degrees and the title layout
     * becomes the area that drags the panel.
     */
    @UiThread
    protected void setSliderContent() {
        if (slidingLayout != null && slidingLayout.getVisibility() == View.VISIBLE) {
            ibSliderController.setRotation(-180);
            slidingLayout.setDragView(titleLayout);
        }
    }

    /**
     * Registers a one-time listener on the evergreen adapter. The first time the screen opens,
     * onContentLoaded clicks the panel open, and onPanelExpanded starts the evergreen fade. When
     * the data has loaded, this listener clicks the title again if the panel is still expanded,
     * then unregisters itself. The collapse that follows calls onPanelCollapsed, which records
     * that the slider was opened.
     */
    private void animateOpenAndCloseDrawer() {
        onDrawerDataLoadListener = new OnDataLoadListener() {
            @Override
            public void onDataLoaded() {
                if (slidingLayout != null && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED && !userHelper.wasSliderFirstOpened()) {
                    titleLayout.performClick();
                    adapterEvergreens.setOnDataLoadListener(null);
                }
            }

            @Override
            public void dismissProgressDialog() {

            }
        };
        adapterEvergreens.setOnDataLoadListener(onDrawerDataLoadListener);
    }

    /**
     * Does nothing when there is no activity or it is destroyed. In that case onFinished never
     * runs. Each later callback that finds the fragment hidden only dismisses the progress dialog,
     * so onFinished does not run either. It runs only through onContentLoaded.
     */
    protected void loadContent(Runnable onFinished) {
        if (getMainActivity() == null)
            return;
        MainActivity mainActivity = getMainActivity();
        if (mainActivity.isActivityDestroyed())
            return;

        showProgressDialog();
        // The promotion period is always fetched first, because both the on-day check and the
        // off-day timer below depend on it.
        loadPromotionPeriod(() -> {
            if (!FragmentUtils.isFragmentVisible(this)) {
                onContentLoadedAndFragmentNotExists();
                return;
            }

            //In case user went from On Day to Off Day, redirect them to appropriate screen
            if (!promotionService.isOnDay()) {
                changeHomeScreenUi();
                return;
            }

            // Milliseconds until the on-day ends: the server's next promotion date plus one day
            // (86,400,000 ms) minus the server's current time. The local time that has passed
            // since the server time was read is then subtracted. For example, a next date of 0 and
            // a server time of 36,000,000 give 50,400,000. After 120,000 ms of local time,
            // 50,280,000 remain. With no period, both values are 0 and no timer is set.
            long timeToOffDay = promotionPeriod == null ? 0 : promotionPeriod.getServerNextPromotionDate().getTime() + 86400000 - promotionPeriod.getServerCurrentDate().getTime();
            long diff = promotionPeriod == null ? 0 : System.currentTimeMillis() - promotionPeriod.getLocalCurrentDate().getTime();
            timeToOffDay = timeToOffDay - diff;
            if (timeToOffDay > 0) {
                // The task is due 1000 ms after the computed end and runs on the timer's own
                // thread. It compares its captured timer with the field, so it acts only if
                // onPause has not cancelled it and no later loadContent has replaced it.
                offDayChangeTimer = new Timer();
                Timer loffDayChangeTimer = offDayChangeTimer;
                loffDayChangeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (loffDayChangeTimer == offDayChangeTimer) {
                            // Clears the promotion cache so that the status request after the
                            // switch gets fresh data from the server.
                            getKyobiApp().getPromotionService().clearCache();
                            getKyobiApp().getPromotionService().getPromotionStatusAsync(new ServiceCallback<PromotionStatusResponse>() {
                                @Override
                                public void success(PromotionStatusResponse promotionStatusResponse, Response response) {
                                    changeHomeScreenUi();
                                }

                                @Override
                                public void failure(ServiceError failureMessage) {
                                    onServiceError(failureMessage);
                                }
                            });
                        }
                    }
                }, 1000 + timeToOffDay);
            } else if (!promotionService.isOnDay()) {
                changeHomeScreenUi();
            }

            // The rewards are loaded and the button layout is drawn before authentication, so
            // signed-out users also see the offers.
            loadOffersPrizes(() -> authenticateUser(authenticated -> {
                if (!FragmentUtils.isFragmentVisible(this)) {
                    onContentLoadedAndFragmentNotExists();
                    return;
                }

                if (authenticated) {
                    // Switches the button to the already-played state as soon as authentication
                    // succeeds, before the slower offer and wallet calls.
                    if (userHelper.isUserAlreadyPlayed())
                        actionSetAlreadyPlayedView();
                    assignOffers(() -> {
                        if (!FragmentUtils.isFragmentVisible(this)) {
                            onContentLoadedAndFragmentNotExists();
                            return;
                        }

                        loadWallet(wallet -> {
                            if (!FragmentUtils.isFragmentVisible(this)) {
                                onContentLoadedAndFragmentNotExists();
                                return;
                            }

                            // A failed wallet load passes null here, which skips the hamburger
                            // badge and the core-offer pop-up. The chain still finishes through
                            // onContentLoaded.
                            if (wallet != null) {
                                refreshHamburgerButton(wallet.isNewItem());
                                showCoreOfferPopUpIfNeeded(wallet);
                            }

                            onContentLoaded(onFinished);
                        });
                    });
                } else {
                    onContentLoaded(onFinished);
                }
            }));
        });
    }

    /**
     * The whole back stack is popped inclusively and the fragment-change lists are cleared before
     * the home screen is switched. This way no on-day screens remain beneath the new home screen.
     */
    protected void changeHomeScreenUi() {
        setAnimationOffset(350);
        dismissProgressDialog();
        getMainActivity().getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        changeFragment().clearBackStackLists();
        changeHomeScreen().change(true);
    }

    private void onContentLoadedAndFragmentNotExists() {
        dismissProgressDialog();
    }

    /**
     * Clears the promotion cache so that the period is fetched fresh. On failure the field keeps
     * its earlier value, and the chain continues anyway.
     */
    private void loadPromotionPeriod(Runnable onFinished) {
        kyobiApp.getPromotionService().clearCache();
        kyobiApp.getPromotionService().getPromotionPeriod(new ServiceCallback<PromotionPeriod>() {
            @Override
            public void success(PromotionPeriod promotionPeriod, Response response) {
                FragmentOnDayHomeScreenHomePage.this.promotionPeriod = promotionPeriod;
                onFinished.run();
            }

            @Override
            public void failure(ServiceError failureMessage) {
                onFinished.run();
            }
        });
    }

    /**
     * Sorts the response into the two lists, and rewards of any other type go into neither. A
     * failed request leaves both lists empty, so onOffersPrizesLoaded hides the play button, the
     * rules link and the panel, and onFinished still runs.
     */
    private void loadOffersPrizes(Runnable onFinished) {
        kyobiApp.getPrizeService().getRewardsAsync(new ServiceCallback<List<RewardLiteResponse>>() {
            @Override
            public void success(List<RewardLiteResponse> rewardResponses, Response response) {
                //Get array of available offers
                availableOffers = new ArrayList<>();
                for (RewardLiteResponse reward : rewardResponses) {
                    if (reward.getType() == TypeEnumResponse.OFFER || reward.getType() == TypeEnumResponse.EVERGREEN || reward.getType() == TypeEnumResponse.LIST)
                        availableOffers.add(reward);
                }
                availablePrizes = new ArrayList<>();
                for (RewardLiteResponse reward : rewardResponses) {
                    if (reward.getType() == TypeEnumResponse.PRIZE)
                        availablePrizes.add(reward);
                }

                onOffersPrizesLoaded();
                onFinished.run();
            }

            @Override
            public void failure(ServiceError failureMessage) {
                availableOffers = new ArrayList<>();
                availablePrizes = new ArrayList<>();
                onOffersPrizesLoaded();
                onFinished.run();
            }
        });
    }

    /**
     * Does nothing more than dismiss the progress dialog if the fragment is no longer visible.
     * Otherwise it sets the screen from the three reward lists, and whether the user has already
     * played changes only the button text and its enabled state.
     */
    @UiThread
    protected void onOffersPrizesLoaded() {
        if (!FragmentUtils.isFragmentVisible(this)) {
            onContentLoadedAndFragmentNotExists();
            return;
        }

        if (availableOffers != null && availablePrizes != null) {
            boolean isAlreadyPlayed = false;
            evergreenOffers = createEvergreenOffers();

            //Check if user is already played
            User user = userProvider.getActiveUser();
            // Counts as already played only for a signed-up user and only when a promotion period
            // is known. The check uses the server's next promotion date.
            if (promotionPeriod != null && user.isUserSignedUp() && user.isAlreadyPlayed(promotionPeriod.getServerNextPromotionDate().getTime()))
                isAlreadyPlayed = true;

            if (isAlreadyPlayed)
                actionSetAlreadyPlayedView();
            else
                buttonPlayNow.setIsEnabled(true);

            buttonShowPrizes.setContentDescription(getString(R.string.activity_play_game_check_out_the_loot_content_desc));

            // The loot button is shown when any of the three lists is non-empty.
            if (evergreenOffers.size() > 0 || availablePrizes.size() > 0 || availableOffers.size() > 0)
                buttonShowPrizes.setVisibility(View.VISIBLE);
            else
                buttonShowPrizes.setVisibility(View.GONE);

            // The four cases run in order. Evergreens with prizes show the panel, the rules and a
            // play label. Prizes alone hide the panel and keep the rules. Offers alone hide the
            // rules, use the loot label and show the panel only if there are evergreens. Nothing
            // at all hides the panel, the rules and the button. Evergreens are a subset of the
            // offers, so 2 evergreens with 0 prizes land in the offers-only case.
            if (evergreenOffers.size() > 0 && availablePrizes.size() > 0) {
                tvOfficialRules.setVisibility(View.VISIBLE);
                slidingLayout.setVisibility(View.VISIBLE);
                // The evergreen animation is only started when a promotion period is known,
                // because it needs the server's current date.
                if (promotionPeriod != null)
                    adapterEvergreens.startAnimation(evergreenOffers, promotionPeriod.getServerCurrentDate());
                if (!isAlreadyPlayed) {
                    buttonPlayNow.setButtonLabel(getString(R.string.activity_play_game_button_play_game));
                    buttonPlayNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp20));
                }
                buttonPlayNow.setVisibility(View.VISIBLE);
            } else if (availablePrizes.size() > 0) {
                slidingLayout.setVisibility(View.GONE);
                tvOfficialRules.setVisibility(View.VISIBLE);
                if (!isAlreadyPlayed) {
                    buttonPlayNow.setButtonLabel(getString(R.string.activity_play_game_button_play_game));
                    buttonPlayNow.setButtonContentDescription(getString(R.string.activity_play_game_button_play_game_content_desc));
                    buttonPlayNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp20));
                }
                buttonPlayNow.setVisibility(View.VISIBLE);
            } else if (availableOffers.size() > 0) {
                tvOfficialRules.setVisibility(View.GONE);
                if (!isAlreadyPlayed) {
                    buttonPlayNow.setButtonLabel(getString(R.string.activity_play_game_check_out_the_loot_text));
                    buttonPlayNow.setButtonContentDescription(getString(R.string.activity_play_game_check_out_the_loot_content_desc));
                }
                buttonPlayNow.setVisibility(View.VISIBLE);
                if (evergreenOffers.size() > 0) {
                    slidingLayout.setVisibility(View.VISIBLE);
                    if (promotionPeriod != null)
                        adapterEvergreens.startAnimation(evergreenOffers, promotionPeriod.getServerCurrentDate());
                }
            } else {
                slidingLayout.setVisibility(View.GONE);
                tvOfficialRules.setVisibility(View.GONE);
                buttonPlayNow.setVisibility(View.GONE);
            }
        }
        // Re-measures the button after its label, text size or visibility has changed.
        buttonPlayNow.requestLayout();
    }

    /**
     * Builds the partner pager from the CMS zones. Each zone key that starts with "slide" and has
     * an asset with an image path adds its suffix as a number, in zone order; for example,
     * "slide3" adds 3. A non-numeric suffix makes Integer.parseInt throw NumberFormatException.
     */
    private void setAdapterPartnerLogo() {
        Cms.with(this, R.string.cms_static_components)
                .onError(error -> {
                    String msg = error.getMessage();
                })
                .onLoad(cms -> {
                    if (isDisplaying()) {
                        List<Integer> contentKeys = new LinkedList<>();

                        for (ZoneResponse zoneResponse : cms.getResponse().getZones()) {
                            String zoneKey = zoneResponse.getZoneKey();

                            if (zoneKey.startsWith("slide") &&
                                    zoneResponse.getAsset() != null &&
                                    !TextUtils.isEmpty(Cms.getImagePath(cmsImageFormatProvider, zoneResponse.getAsset()))) {
                                contentKeys.add(Integer.parseInt(zoneKey.substring("slide".length())));
                            }
                        }

                        // Replacing contentKey also changes where the auto-scroll wraps, because
                        // the runnable reads its length.
                        contentKey = new int[contentKeys.size()];

                        for (int i = 0; i < contentKeys.size(); i++) {
                            contentKey[i] = contentKeys.get(i);
                        }

                        adapterPartnerLogo = new AdapterPartnerLogo(getChildFragmentManager(), contentKey);
                        viewPager.setAdapter(adapterPartnerLogo);

                        // Keeps 2 pages on each side of the current one alive, so swiping between
                        // nearby slides does not rebuild their fragments.
                        viewPager.setOffscreenPageLimit(2);

                        viewPager.setOnTouchListener(new View.OnTouchListener() {
                            // Turns a tap inside the pager into a click on it, so that it is told apart from a swipe.
                            float viewPagerX1, viewPagerX2, viewPagerY1, viewPagerY2;
                            Rect viewPagerRect = new Rect();
                            int[] viewPagerLocationOnScreen = new int[2];

                            @Override
                            public boolean onTouch(View v, MotionEvent touchEvent) {
                                if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                    viewPagerX1 = touchEvent.getRawX();
                                    viewPagerY1 = touchEvent.getRawY();
                                }
                                if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
                                    viewPagerX2 = touchEvent.getRawX();
                                    viewPagerY2 = touchEvent.getRawY();

                                    viewPager.getLocalVisibleRect(viewPagerRect);
                                    viewPager.getLocationOnScreen(viewPagerLocationOnScreen);

                                    // A click needs both the down point and the up point strictly
                                    // inside the pager's visible area on screen, with less than
                                    // 150 px of horizontal travel. For example, down at x=200 and
                                    // up at x=320 travels 120 px and clicks, while up at x=400
                                    // travels 200 px and does not. Vertical travel is not limited.
                                    if (
                                        // Make sure the touch did not end outside the area of the viewPager
                                            viewPagerX2 > viewPagerLocationOnScreen[0] &&
                                                    viewPagerX2 < viewPagerLocationOnScreen[0] + viewPagerRect.width() &&
                                                    viewPagerY2 > viewPagerLocationOnScreen[1] &&
                                                    viewPagerY2 < viewPagerLocationOnScreen[1] + viewPagerRect.height() &&
                                                    // Make sure the touch did not start outside the area of the viewPager
                                                    viewPagerX1 > viewPagerLocationOnScreen[0] &&
                                                    viewPagerX1 < viewPagerLocationOnScreen[0] + viewPagerRect.width() &&
                                                    viewPagerY1 > viewPagerLocationOnScreen[1] &&
                                                    viewPagerY1 < viewPagerLocationOnScreen[1] + viewPagerRect.height() &&
                                                    // Make sure this was a touch and not a swipe
                                                    Math.abs(viewPagerX1 - viewPagerX2) < 150) {
                                        v.performClick();
                                    }
                                }
                                // Always returns false, so the pager still receives the event and
                                // handles its own swiping.
                                return false;
                            }
                        });

                        viewPager.setOnClickListener((View v) -> {
                            buttonShowPrizes();
                        });

                        // The drawer listener is installed only after the CMS data arrives, and
                        // only while the fragment is displaying.
                        animateOpenAndCloseDrawer();
                    }
                }).load();
    }

    /**
     * Shows the hamburger's new-item state from the wallet flag and dismisses the activity's
     * progress dialog, skipping both when there is no live activity.
     */
    @UiThread
    protected void refreshHamburgerButton(boolean newItemInWallet) {
        runOnActivity(mainActivity -> {
            if (mainActivity != null) {
                mainActivity.setButtonHamburgerState(newItemInWallet);
                mainActivity.dismissProgressDialog();
            }
        });
    }

    /**
     * Passes null instead of a missing or destroyed activity, so the callback always runs and must
     * check for null itself.
     */
    private void runOnActivity(Consumer<MainActivity> onFinished) {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            if (!mainActivity.isActivityDestroyed())
                onFinished.run(mainActivity);
            else
                onFinished.run(null);
        } else {
            onFinished.run(null);
        }
    }

    /**
     * Dismisses the dialog and, with a live activity, sets up the slider. The first time the
     * screen opens, it clicks the collapsed panel open. onFinished runs even when the activity is
     * gone.
     */
    @UiThread
    protected void onContentLoaded(Runnable onFinished) {
        dismissProgressDialog();
        runOnActivity(activity -> {
            if (activity != null) {
                setSliderContent();

                if (slidingLayout != null && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED && !userHelper.wasSliderFirstOpened()) {
                    clickSlider();
                }
            }
            onFinished.run();
        });
    }

    /**
     * Works through the title layout's click, so the panel only opens or closes when it is
     * visible.
     */
    @UiThread
    protected void clickSlider() {
        if (slidingLayout != null && slidingLayout.getVisibility() == View.VISIBLE)
            titleLayout.performClick();
    }

    /**
     * Takes the EVERGREEN rewards from availableOffers and gives each one the expiry text of the
     * first wallet item with the same content key. Rewards without a key or a match keep their
     * current value. The reward objects are changed in place.
     */
    private List<RewardLiteResponse> createEvergreenOffers() {
        List<RewardLiteResponse> evergreens = PrizeService.getRewardsByType(availableOffers, TypeEnumResponse.EVERGREEN);

        if (walletResult != null) {
            for (RewardLiteResponse rewardLiteResponse : evergreens) {

                for (WalletItem walletItem : walletResult.getWallet().getWalletItems()) {
                    if (rewardLiteResponse.getContentKey() != null && rewardLiteResponse.getContentKey().equals(walletItem.getContentKey())) {
                        rewardLiteResponse.setExpiresOn(MyStuffUtils.getWalletItemExpirationDateText(getContext(), walletItem));
                        break;
                    }
                }
            }
        }
        return evergreens;
    }

    /**
     * Turns the authentication listener into a single true or false callback.
     */
    protected void authenticateUser(Consumer<Boolean> onFinished) {
        checkUserAuthentication.checkUser(new CheckUserAuthentication.OnUserAuthenticatedListener() {
            @Override
            public void onUserAuthenticated() {
                onFinished.run(true);
            }

            @Override
            public void onUserAuthenticationFailed() {
                onFinished.run(false);
            }
        });
    }

    /**
     * Saves the result for createEvergreenOffers and hands on its wallet. On failure it passes
     * null and leaves the earlier walletResult unchanged.
     */
    protected void loadWallet(Consumer<Wallet> onFinished) {
        getPrizeService().getWalletAsync(new ServiceCallback<WalletResult>() {
            @Override
            public void success(WalletResult walletResult, Response response) {
                FragmentOnDayHomeScreenHomePage.this.walletResult = walletResult;
                onFinished.run(walletResult.getWallet());
            }

            @Override
            public void failure(ServiceError failureMessage) {
                onFinished.run(null);
            }
        });
    }

    /**
     * onFinished runs once the assigned-offers request completes, whether it succeeded or failed,
     * and also when the on-day check fails or reports that it is not the on-day.
     */
    protected void assignOffers(Runnable onFinished) {
        getPrizeService().isOnDay(new ServiceCallback<Boolean>() {
            @Override
            public void success(Boolean isOnDay, Response response) {
                if (isOnDay) {
                    getPrizeService().getAssignedOffers(new ServiceCallback<Void>() {
                        @Override
                        public void success(Void voidValue, Response response) {
                            onFinished.run();
                        }

                        @Override
                        public void failure(ServiceError failureMessage) {
                            onFinished.run();
                        }
                    });
                } else {
                    onFinished.run();
                }
            }

            @Override
            public void failure(ServiceError failureMessage) {
                onFinished.run();
            }
        });
    }

    /**
     * Does nothing without a live activity. Otherwise it fades out the intro text after a 1000 ms
     * delay. When the fade ends, and only if the fragment is still displaying, the evergreen list
     * and supplies text appear, the intro text is hidden and the adapter is attached. The
     * data-load listener is attached again before setAdapter, so the first load can collapse the
     * panel.
     */
    private void startEvergreens() {
        if ((getMainActivity() == null) || (getMainActivity().isActivityDestroyed())) {
            return;
        }

        Animation animFadeOut = AnimationUtils.loadAnimation(getMainActivity(), R.anim.anim_fade_out_evergreen);
        animFadeOut.setStartOffset(1000);
        animFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (isDisplaying()) {
                    listViewEvergreens.setVisibility(View.VISIBLE);
                    tvLastSupplies.setVisibility(View.VISIBLE);
                    adapterEvergreens.setOnDataLoadListener(onDrawerDataLoadListener);
                    listViewEvergreens.setAdapter(adapterEvergreens);
                    tvContentText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

        });

        tvContentText.startAnimation(animFadeOut);

    }


    /**
     * Handles touches on the main layout. ACTION_DOWN returns true so that the matching ACTION_UP
     * is delivered. On ACTION_UP, a raw screen point inside the loot button's on-screen rectangle
     * clicks it. Separately, a leftward move of more than 150 px in view coordinates opens the
     * loot screen when any list has items. For example, down at x=600 and up at x=400 counts as a
     * swipe. Both actions can fire on the same touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                swipeX1 = touchevent.getX();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                Rect rect = new Rect();
                int[] location = new int[2];
                buttonShowPrizes.getLocalVisibleRect(rect);
                buttonShowPrizes.getLocationOnScreen(location);
                rect.offset(location[0], location[1]);
                if (touchevent.getRawX() > rect.left && touchevent.getRawX() < rect.right && touchevent.getRawY() > rect.top && touchevent.getRawY() < rect.bottom)
                    buttonShowPrizes.callOnClick();

                float swipeX2 = touchevent.getX();

                if (swipeX1 > swipeX2 && Math.abs(swipeX1 - swipeX2) > 150) {
                    //Swiped left
                    if (evergreenOffers != null && evergreenOffers.size() > 0 || availablePrizes != null && availablePrizes.size() > 0 || availableOffers != null &&
                            availableOffers.size() > 0) {
                        buttonShowPrizes();
                    }
                    return true;
                }

                return false;
            }
        }
        return false;
    }

    /**
     * Reports the tapped evergreen's content key, then opens the drawer expanded.
     */
    protected void listViewEvergreens(EvergreenItem evergreenItem) {
        trackingSystem.reportNewEvent("OnDayHomeScreen", "EvergreenLinkClick", "App_OnDayHomeScreen_EvergreenID_EvergreenLinkClick", "EvergreenID", evergreenItem.getContentKey());
        changeFragment().change(Drawer_.builder().expandOnStart(true).build(), true, true);
    }

    /**
     * The progress dialog shown here is dismissed on each branch that ends the flow early. The
     * checks run in order: an outdated app goes to the update screen; loaded lists with no prizes
     * go to the expanded drawer; no connection goes to the not-connected screen. Only then is
     * authentication checked, which leads to the participant check or to sign-in.
     */
    @UiThread
    protected void buttonPlayNow() {
        showProgressDialog();

        appVersionProvider.isAppOutOfDateAsyncUI(isAppOutdated -> {
            if (isAppOutdated) {
                dismissProgressDialog();
                changeFragment().change(new FragmentUpdate_(), false);
            } else {
                trackingSystem.reportNewEvent("OnDayHomeScreen", "PlayNowLinkClick", "App_OnDayHomeScreen_LoggedState_PlayNowLinkClick", "LoggedState", null);
                if (availableOffers != null && availablePrizes != null && availablePrizes.size() == 0) {
                    dismissProgressDialog();
                    changeFragment().change(Drawer_.builder().expandOnStart(true).build(), true, true);
                    return;
                }

                if (!connectivityReceiver.isInternetConnection()) {
                    dismissProgressDialog();
                    changeFragment().change(new FragmentNotConnected_(), true, true);
                    return;
                }

                checkUserAuthentication.checkUser(new CheckUserAuthentication.OnUserAuthenticatedListener() {
                    @Override
                    public void onUserAuthenticated() {
                        onSingedIn();
                    }

                    @Override
                    public void onUserAuthenticationFailed() {
                        onSingInFailed();
                    }
                });
            }
        });
    }

    /**
     * Opens the loot screen only when at least one of the three lists has items, so a tap before
     * the rewards have loaded does nothing.
     */
    @UiThread
    protected void buttonShowPrizes() {
        if (evergreenOffers != null && evergreenOffers.size() > 0 || availablePrizes != null && availablePrizes.size() > 0 || availableOffers != null &&
                availableOffers.size() > 0) {
            trackingSystem.reportNewEvent("OnDayHomeScreen", "CheckOuttheLootLinkClick", "App_OnDayHomeScreen_LoggedState_CheckOuttheLootLinkClick", "LoggedState", null);
            changeFragment().change(new FragmentPrizeLoot_(), false, true);
        }
    }

    /**
     * Rechecks the already-played state first. If the user has not played, it sets playingPrize so
     * that no core-offer pop-up appears, dismisses an open pop-up and starts play. A play failure
     * switches the button to the already-played state.
     */
    private void playOnPrize() {
        if (userHelper.isUserAlreadyPlayed()) {
            dismissProgressDialog();
            actionSetAlreadyPlayedView();
        } else {
            playingPrize = true;
            if (popListDialog != null) {
                popListDialog.dismiss();
                popListDialog = null;
            }
            playOnPrize.play(failureMessage -> actionSetAlreadyPlayedView());
        }
    }

    /**
     * Fetches the participant details. The two method references below handle success and failure
     * on the UI thread.
     */
    protected void onSingedIn() {
        Context context = getContext();
        accountService.getParticipantsDetails(context,
                this::onParticipantDetailsSuccess,
                this::onParticipantDetailsFailed);
    }

    /**
     * Acts only while the fragment is displaying and attached. A user who has not agreed to the
     * terms goes to the terms screen, which then continues to play the game. Otherwise play starts
     * and a signed-in event is reported.
     */
    @UiThread
    protected void onParticipantDetailsSuccess(ParticipantResponse successParticipantsMessage) {
        if (isDisplaying() && getMainActivity() != null) {
            if (!successParticipantsMessage.getIsTermsAgreed()) {
                dismissProgressDialog();
                changeFragment().change(FragmentTermsAndConditionCheckbox_.builder()
                        .nextPage(TermsAndConditionContinueFlowEnum.PLAY_GAME)
                        .build(), true, true);
            } else {
                playOnPrize();
                trackingSystem.reportNewEvent("OnDayHomeScreen", "PlayNowLinkClick", "App_OnDayHomeScreen_LoggedState_PlayNowLinkClick", "LoggedState", "true");
            }
        }
    }

    /**
     * When the error has no message, the generic connection error text is shown instead.
     */
    @UiThread
    protected void onParticipantDetailsFailed(ServiceError failureMessage) {
        if (isDisplaying() && getMainActivity() != null) {
            dismissProgressDialog();
            String msg = failureMessage.getMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.connection_error);
            }
            getMainActivity().showErrorFragmentDialog(msg);
        }
    }

    /**
     * Reports a signed-out play attempt and opens the register/login screen, which is asked to
     * continue into the game afterwards.
     */
    protected void onSingInFailed() {
        dismissProgressDialog();
        trackingSystem.reportNewEvent("OnDayHomeScreen", "PlayNowLinkClick", "App_OnDayHomeScreen_LoggedState_PlayNowLinkClick", "LoggedState", "false");
        changeFragment().change(FragmentRegisterLogin_.builder()
                .playGame(true)
                .build(), false, true);
    }

    /**
     * Has no effect once the fragment is destroyed. The button is disabled and its text is set to
     * the sp20 size divided by 1.5, so a 60 px size becomes 40 px. It stays visible and the rules
     * link is hidden.
     */
    @UiThread
    protected void actionSetAlreadyPlayedView() {
        if (!isDestroyed()) {
            tvOfficialRules.setVisibility(View.GONE);
            buttonPlayNow.setButtonLabel(getString(R.string.activity_play_game_already_played));
            buttonPlayNow.setButtonContentDescription(getString(R.string.activity_play_already_played_content_desc));
            buttonPlayNow.setIsEnabled(false);
            buttonPlayNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp20) / 1.5f);
            buttonPlayNow.requestLayout();
            buttonPlayNow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A collapse records that the slider has been opened, which stops the automatic first-time
     * opening. An expansion starts the evergreen fade only while the intro text is still visible,
     * and the fade hides that text, so this happens once per view.
     */
    private void preparePanelSliderListener() {
        panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelCollapsed(View panel) {
                userHelper.setWasSliderFirstOpened();
            }

            @Override
            public void onPanelExpanded(View view) {
                if (getView() != null) {
                    // The view is looked up again when the injected reference is null.
                    if (null == tvContentText)
                        tvContentText = (TextView) getView().findViewById(R.id.tvContentText);

                    if (tvContentText.getVisibility() == View.VISIBLE)
                        startEvergreens();
                }

            }

            @Override
            public void onPanelAnchored(View panel) {

            }

            @Override
            public void onPanelHidden(View panel) {

            }

            // not a callback of the served panel (3.0.0): nothing calls it
            public void onPanelStart(View panel) {
                trackingSystem.reportNewEvent("OnDayHomeScreen", "EveryTuesdayStuffOpenClick", "App_OnDayHomeScreen_LoggedState_EveryTuesdayStuffOpenClick", "LoggedState", null);
                if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    ibSliderController.startAnimation(animationRotateClose);
                } else {
                    ibSliderController.startAnimation(animationRotateOpen);
                }
            }
        };
    }

    /**
     * Makes the text from character offset 36 to the end a clickable link, shown in the default
     * blue, that opens the rules policy screen. Text shorter than 36 characters makes setSpan
     * throw IndexOutOfBoundsException.
     */
    private void setTvOfficialRules() {
        String text = tvOfficialRules.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                changeFragment().change(FragmentPolicy_.builder().policyType("RULES").build(), false, true, true);
                trackingSystem.reportNewEvent("OnDayHomeScreen", "RulesLinkClick", "App_OnDayHomeScreen_RulesLinkClick");
            }
        };

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getRes().getColor(R.color.default_blue));

        spannableString.setSpan(clickableSpan, 36, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, 36, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvOfficialRules.setText(spannableString);

        // ClickableSpan only gets clicks when the TextView uses LinkMovementMethod.
        tvOfficialRules.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
