/*
 * Hosts the app's single-activity shell. It keeps the window in immersive full-screen mode, owns
 * the toolbar, logo, back button, hamburger and a touch-blocking progress overlay, and exposes
 * shared helpers (fragment switching, sounds, vibration, dialogs, tracking) to the fragments it
 * shows. Lifecycle callbacks form a small state machine: onResume opens the splash screen on the
 * first resume and re-checks promotion status on later ones. onPause marks the app as going to the
 * background, so the next resume can check for an out-of-date build, and the visible flag set
 * between the two gates dialogs and back navigation. Service errors are routed either to
 * replacement screens or to an error dialog, and hamburger taps are reported to tracking according
 * to which fragment fills the content frame.
 */
package com.valsaro.tuesdays.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valsaro.tuesdays.App;
import com.valsaro.tuesdays.App_;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.AppVersionProvider;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.ChangeHomeScreen;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.components.MainActivityProvider;
import com.valsaro.tuesdays.components.Resources;
import com.valsaro.tuesdays.components.ScreenLockReceiver;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.components.dialog.CallDialogFragment;
import com.valsaro.tuesdays.components.dialog.DialogOnCancel;
import com.valsaro.tuesdays.components.dialog.ErrorDialog;
import com.valsaro.tuesdays.components.drawer.Drawer;
import com.valsaro.tuesdays.components.games.sound.GameSoundManager;
import com.valsaro.tuesdays.components.hamburger.Hamburger;
import com.valsaro.tuesdays.components.imageview.KyobiImageView;
import com.valsaro.tuesdays.components.sharing.ShareHelper;
import com.valsaro.tuesdays.components.sharing.ShareHelperResultListener;
import com.valsaro.tuesdays.components.viewpager.FragmentHomeViewPager_;
import com.valsaro.tuesdays.fragments.FragmentConfirmRedeem;
import com.valsaro.tuesdays.fragments.FragmentGloat;
import com.valsaro.tuesdays.fragments.FragmentIneligibleTMobileCustomer;
import com.valsaro.tuesdays.fragments.FragmentMaintenance;
import com.valsaro.tuesdays.fragments.FragmentMaintenance_;
import com.valsaro.tuesdays.fragments.FragmentNoQuantityRemaining;
import com.valsaro.tuesdays.fragments.FragmentNonTmoCustomer;
import com.valsaro.tuesdays.fragments.FragmentNotConnected;
import com.valsaro.tuesdays.fragments.FragmentNotConnected_;
import com.valsaro.tuesdays.fragments.FragmentPolicy;
import com.valsaro.tuesdays.fragments.FragmentPrizeAffidavitNotifyRedeem;
import com.valsaro.tuesdays.fragments.FragmentPrizeRedeem;
import com.valsaro.tuesdays.fragments.FragmentRegisterLogin;
import com.valsaro.tuesdays.fragments.FragmentRegisterLogin_;
import com.valsaro.tuesdays.fragments.FragmentRewardLocked;
import com.valsaro.tuesdays.fragments.FragmentSettings;
import com.valsaro.tuesdays.fragments.FragmentSmsPinConfirmation;
import com.valsaro.tuesdays.fragments.FragmentSmsPinVerification;
import com.valsaro.tuesdays.fragments.FragmentSplashScreen;
import com.valsaro.tuesdays.fragments.FragmentSplashScreen_;
import com.valsaro.tuesdays.fragments.FragmentThanksForPlaying;
import com.valsaro.tuesdays.fragments.FragmentUpdate_;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.FragmentBaseOfferDetails;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.FragmentOfferEvergreenDetails;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.showandgo.FragmentOfferDetailsShowAndGo;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.showandgo.FragmentOfferShowAndGoCountdown;
import com.valsaro.tuesdays.fragments.mystuff.redeem.FragmentPrizeRedeemConfirmationWithLink;
import com.valsaro.tuesdays.fragments.mystuff.redeem.FragmentPrizeRedeemWithNumber;
import com.valsaro.tuesdays.fragments.offday.FragmentOffDayBaseSubpage;
import com.valsaro.tuesdays.fragments.offday.FragmentOffDayContentList;
import com.valsaro.tuesdays.fragments.offday.FragmentOffDayCountDown;
import com.valsaro.tuesdays.fragments.offday.FragmentOffDayCountDownPage;
import com.valsaro.tuesdays.fragments.offday.FragmentOffDayCountDown_;
import com.valsaro.tuesdays.fragments.offday.FragmentOffDayFactGloat;
import com.valsaro.tuesdays.fragments.offday.FragmentOffDayHeatMap;
import com.valsaro.tuesdays.fragments.offday.FragmentOffDayTrivia;
import com.valsaro.tuesdays.fragments.offday.FragmentOffDayWeb;
import com.valsaro.tuesdays.fragments.ondayhomescreen.FragmentOnDayHomeScreenHomePage;
import com.valsaro.tuesdays.fragments.ondayhomescreen.FragmentOnDayHomeScreenHomePage_;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.providers.WalletProvider;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;
import com.valsaro.tuesdays.utils.StringUtils;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class MainActivity extends AppCompatActivity {
    /**
     * Shared by every instance and named once in the static block below, before any instance logs.
     */
    private static final KLogger logger = new KLogger();

    static {
        logger.init("MainActivity");
    }

    /**
     * Lets the current screen intercept a tap on the toolbar logo; returning true consumes the tap
     * and skips the default home navigation in onAppLogoPressed, while false lets it run.
     */
    public interface AppLogoPressedListener {
        boolean onAppLogoPressed();
    }

    /**
     * Injected before this onCreate runs; onCreate also registers this bean as a broadcast
     * receiver for connectivity changes, and onDestroy unregisters it.
     */
    @Bean
    protected ConnectivityReceiver connectivityReceiver;
    @Bean
    protected ChangeFragment changeFragment;
    @Bean
    protected AppVersionProvider appVersionProvider;
    @Bean
    protected TrackingSystem trackingSystem;
    @Bean
    protected ChangeHomeScreen changeHomeScreen;
    @Bean
    protected Resources resources;
    @Bean
    protected KyobiApp kyobiApp;
    @Bean
    protected ScreenLockReceiver screenLockReceiver;
    @Bean
    protected ShareHelper shareHelper;
    @Bean
    protected PromotionService promotionService;
    @Bean
    protected MainActivityProvider mainActivityProvider;
    @Bean
    protected WalletProvider walletProvider;
    private Bundle savedInstanceState;
    /**
     * Bound by the generated code after setContentView; onCreate only touches it after that call.
     */
    @ViewById(R.id.hamburger)
    protected Hamburger hamburger;
    @ViewById(R.id.toolbar)
    protected Toolbar toolbar;
    protected int hamburgerIconVisibility;
    /**
     * Created in onCreate on the main thread, so runnables posted from background callbacks, such
     * as the out-of-date check, run on the UI thread.
     */
    private Handler handler;
    /**
     * Full-screen spinner layer shared by showProgressDialog and dismissProgressDialog; it stays
     * null until onCreate finds it, and dismissProgressDialog tolerates that.
     */
    private View progressOverlay;
    /**
     * Application instance injected by AndroidAnnotations; onLowMemory still null-checks it before
     * use.
     */
    @org.androidannotations.annotations.App
    protected App app;
    private ShareHelperResultListener shareHelperResultListener;
    /**
     * Checked by the logo click listener: while online, logo taps reach onAppLogoPressed only when
     * this is true.
     */
    private boolean isLogoEnabled = true;
    private KyobiImageView backButton;
    /**
     * Built once in onCreate and reattached to the hamburger in onResume and onBackPressed, so the
     * hamburger is wired to onHamburgerPressed again on each resume and each online back press.
     */
    private View.OnClickListener onClickHamburgerListener;
    /**
     * Set in onPause and cleared at the end of onResume; when it is true at resume time the app
     * checks whether its build is out of date.
     */
    protected boolean appIsGoingFromBackground;
    private Vibrator vibrator;
    /**
     * Set at the start of onDestroy and never cleared, so isActivityDestroyed reports true from
     * the start of teardown onward.
     */
    private boolean destroyed;
    protected int appVolume;
    protected int phoneVolume;
    private ImageView appLogo;
    /**
     * Desired logo visibility, remembered so initToolbar can apply it when the toolbar is first
     * set up, even if setAppLogoVisible was called before that.
     */
    private int appLogoVisible = View.VISIBLE;
    private GameSoundManager gameSoundManager;
    /**
     * The fragment found in the content frame by the last onBackPressed, used only for the
     * tracking checks there.
     */
    private Fragment contentFragment;
    private AppLogoPressedListener appLogoPressedListener;
    /**
     * Guards initToolbar, so its lookups and click wiring happen once per activity; onDestroy
     * resets it.
     */
    private boolean isToolbarInitialized = false;
    /**
     * A second request code that onActivityResult treats like code 1 for share results; it is 0
     * until setFacebookRequestCode is called, so until then results with request code 0 also reach
     * the share listener.
     */
    private int facebookRequestCode;

    /**
     * Order matters here: the connectivity receiver is registered before the layout is inflated,
     * the toolbar and overlay are looked up only after setContentView, and initToolbar runs last
     * so it can find the toolbar's child views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Clears the window's background drawable, so only the inflated layout paints the screen.
        getWindow().setBackgroundDrawable(null);
        // Marks the shared app state as running; onPause sets it back to paused and onResume
        // clears it again.
        kyobiApp.setPaused(false);
        handler = new Handler();
        app.isInitialized();
        // Applies the immersive flags before the content view exists and installs the listener
        // that re-applies them.
        setupMainWindowDisplayMode();

        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        setContentView(R.layout.fragment_main);

        // Looks up the toolbar from the layout just inflated, so setSupportActionBar and
        // initToolbar work with that view.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        progressOverlay = findViewById(R.id.progressOverlay);
        ProgressBar icon = (ProgressBar) progressOverlay.findViewById(R.id.progress_overlay_icon);
        // Tints the spinner with the overlay color; MULTIPLY combines the color with the
        // drawable's own pixels instead of replacing them.
        icon.getIndeterminateDrawable().setColorFilter(resources.getColor(R.color.progress_overlay), PorterDuff.Mode.MULTIPLY);
        setTitle("");

        // Build version and build code are logged only while the app reports that it is not yet
        // initialized.
        if (!app.isInitialized()) {
            String msg = String.format("BUILD VERSION: %s\r\nBUILD NUMBER: %s", //
                    appVersionProvider.getVersion(this), appVersionProvider.getVersionCode(this));
            logger.fine(() -> msg);
        }
        // While this activity is in front, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        gameSoundManager = new GameSoundManager(this, kyobiApp);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Wraps onHamburgerPressed once, so setOnClickHamburgerListener can reattach this same
        // listener instance.
        onClickHamburgerListener = v -> onHamburgerPressed(v);
        // Posted, so update runs after the hamburger has been attached and laid out.
        hamburger.post(() -> hamburger.update());
        // Sets up the toolbar once; it ends with the toolbar hidden until a caller asks for it to
        // be shown.
        initToolbar();
    }

    /**
     * Shows the splash fragment as the first screen: it is not added to the back stack, so back
     * cannot return to it, and the back button and toolbar are off while the splash animation
     * runs.
     */
    protected void openSplashScreen() {
        changeFragment.changeBuilder(FragmentSplashScreen_.builder().build()).setAddFragmentToBackStack(false).setBackButtonActive(false)
                .setIsToolbarVisible(false).setAnimationType(ChangeFragment.AnimationType.SPLASH_SCREEN).change();
    }

    /**
     * Hides the status and navigation bars now, and re-applies the flags each time the system
     * reports a change in system UI visibility.
     */
    private void setupMainWindowDisplayMode() {
        View decorView = setSystemUiVisibilityMode(); // Hide the nav bar and status bar
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            // Re-apply the UI flags whenever the system UI visibility changes
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                setSystemUiVisibilityMode();
            }
        });

    }

    /**
     * Applies the immersive UI flags to the window's decor view and returns it.
     */
    public View setSystemUiVisibilityMode() {
        View decorView = getWindow().getDecorView();
        setUiVisibility(decorView);
        return decorView;
    }

    /**
     * Each time the activity becomes visible it re-applies the immersive flags. When the app
     * singleton is initialized, it also drops the promotion service's cache and asks for fresh
     * status.
     */
    @Override
    protected void onStart() {

        super.onStart();
        // Calls the focus handler directly, so the flags are re-applied without waiting for a real
        // focus event.
        onWindowFocusChanged(true);
        if (App_.getInstance_(this)
                .isInitialized()) {
            promotionService.clearCache();
            promotionService.checkStatus();
        }
    }

    /**
     * Re-applies the flags on every focus change, whether focus was gained or lost; the null
     * checks skip a window that has no decor view yet.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (getWindow() != null && getWindow().getDecorView() != null) {
            View decorView = getWindow().getDecorView();
            setUiVisibility(decorView);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public ConnectivityReceiver getConnectivityReceiver() {
        return connectivityReceiver;
    }

    /**
     * Returns the injected Resources bean, not the platform Resources that getResources and getInt
     * use.
     */
    public Resources getRes() {

        return resources;
    }

    public ChangeHomeScreen changeHomeScreen() {
        return changeHomeScreen;
    }

    public KyobiApp getKyobiApp() {
        return kyobiApp;
    }

    /**
     * False until the first onResume finishes. It separates the first resume, which opens the
     * splash screen, from later ones, which re-check promotion status. Because it is an instance
     * field, a recreated activity starts at the splash screen again.
     */
    private boolean resumeCalled;

    @Override
    protected void onResume() {
        // Reattaches onClickHamburgerListener before the superclass resumes the fragments.
        setOnClickHamburgerListener();
        super.onResume();
        // From here until onPause, isVisible returns true, which allows dialogs and back
        // navigation.
        visible = true;

        if (getWindow() != null && getWindow().getDecorView() != null) {
            View decorView = getWindow().getDecorView();
            setUiVisibility(getWindow().getDecorView());
            // This listener re-applies the flags only when the reported visibility no longer
            // contains the fullscreen bit; a zero result of the mask means
            // SYSTEM_UI_FLAG_FULLSCREEN is not set.
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                @Override
                public void onSystemUiVisibilityChange(int visibility) {

                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        if (getWindow() != null && getWindow().getDecorView() != null) {
                            setUiVisibility(getWindow().getDecorView());

                        }
                    }
                }
            });
        }

        setupMainWindowDisplayMode();

        // The first resume shows the splash screen; later resumes only ask the promotion service
        // for its status.
        if (!resumeCalled) {
            openSplashScreen();
        } else {
            promotionService.checkStatus();
        }
        // Clears any spinner, and its touch block, left over from before the pause.
        dismissProgressDialog();
        kyobiApp.setPaused(false);
        // Runs any actions the connectivity receiver has queued.
        connectivityReceiver.executePendingActions();
        // Paired with reportActivityStopped in onPause, so tracking sees one start and one stop
        // for each foreground period.
        kyobiApp.getTrackingSystem()
                .reportActivityStarted(this);
        // Tells the screen-lock receiver that the activity resumed; the callback set through
        // listenOnUnlock is held by that receiver.
        screenLockReceiver.notifyOnResume();
        // The version check runs only after a return from the background and only while the splash
        // screen is not current. Example: pause sets the flag to true, and a resume with the home
        // screen showing then calls checkIsAppOutOfDate. The first resume after launch skips the
        // check, since the flag starts false.
        if (appIsGoingFromBackground && !isSplashScreenVisible()) {
            checkIsAppOutOfDate();
        }
        // Cleared so that a resume without a prior pause does not check again; resumeCalled is set
        // last, so the splash decision above saw its old value.
        appIsGoingFromBackground = false;
        resumeCalled = true;
    }

    /**
     * True when the change helper's current fragment is the splash fragment.
     */
    private boolean isSplashScreenVisible() {
        return changeFragment.getCurrentFragment() instanceof FragmentSplashScreen;
    }

    /**
     * The provider reports its answer asynchronously; a true answer is posted through the
     * main-thread handler before the update fragment replaces the current screen, and an
     * up-to-date app changes nothing.
     */
    private void checkIsAppOutOfDate() {

        appVersionProvider.isAppOutOfDateAsyncUI(isOutOfDate -> {
            if (isOutOfDate) {
                handler.post(() -> {
                    changeFragment.change(new FragmentUpdate_());
                });
            }
        });

    }

    public Hamburger getHamburger() {
        return hamburger;
    }

    /**
     * Any value other than View.VISIBLE, whether INVISIBLE or GONE, hides the hamburger.
     */
    public void setButtonHamburgerVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            hamburger.show();
        } else {
            hamburger.hide();
        }
    }

    /**
     * With new stuff, the dot is set and the hamburger is forced visible; without it, only the dot
     * is cleared and the visibility is left as it was. update is called after the dot changes in
     * both cases.
     */
    public void setButtonHamburgerState(boolean isNewStuff) {

        if (isNewStuff) {
            hamburger.setDot(true);
            hamburger.update();
            hamburger.show();

        } else {
            hamburger.setDot(false);
            hamburger.update();
        }
    }

    /**
     * Reverses onResume: it marks the app as backgrounded for the next resume's version check,
     * blocks dialogs and back handling through visible, and drops the wallet provider's cache.
     */
    @Override
    protected void onPause() {
        super.onPause();
        appIsGoingFromBackground = true;
        visible = false;
        kyobiApp.setPaused(true);
        kyobiApp.getTrackingSystem()
                .reportActivityStopped(this);
        walletProvider.clearCache();
    }

    /**
     * Sets destroyed first, resets the toolbar guard, unregisters the receiver registered in
     * onCreate and clears the screen-unlock callback, all before the superclass tears down.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        isToolbarInitialized = false;
        unregisterReceiver(connectivityReceiver);
        stopListenOnUnlock();
        super.onDestroy();
    }

    /**
     * Frees the Picasso image cache when the system reports low memory, but only if the injected
     * app field is set.
     */
    @Override
    public void onLowMemory() {
        if (app != null) {
            app.clearPicassoCache();
        }
        super.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Delegates to ShareHelper with this activity as the context; isGifting and the selection
     * listener are passed through unchanged.
     */
    public void showShareDialog(boolean isGifting, ShareHelper.ShareItemSelectedListener shareItemSelectedListener) {
        shareHelper.share(this, isGifting, shareItemSelectedListener);
    }

    public boolean isShareDialogShowing() {
        return shareHelper.isShareDialogShowing();
    }

    public void dismissShareDialog() {
        shareHelper.dismissShareDialog();
    }

    public ChangeFragment getChangeFragment() {
        onTrimMemory(10);
        return changeFragment;
    }

    /**
     * Shows the overlay and sets FLAG_NOT_TOUCHABLE, so the window ignores all touches until
     * dismissProgressDialog clears the flag. Calls are not counted, so one dismiss undoes any
     * number of shows.
     */
    public void showProgressDialog() {
        progressOverlay.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Does nothing before onCreate has found the overlay; otherwise it hides the overlay and
     * clears the touch block.
     */
    public void dismissProgressDialog() {
        if (progressOverlay != null) {
            progressOverlay.setVisibility(View.GONE);
            if (getWindow() != null)
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Before initToolbar has run, this only stores the value and sets up the toolbar; the logo
     * visibility is applied, but the toolbar stays hidden. After setup, VISIBLE also reveals the
     * toolbar, while any other value hides only the logo and leaves the toolbar as it is.
     */
    public void setAppLogoVisible(int visible) {
        appLogoVisible = visible;
        if (!isToolbarInitialized) {
            initToolbar();
        } else {
            if (visible == View.VISIBLE) {
                if (toolbar.getVisibility() != View.VISIBLE)
                    toolbar.setVisibility(View.VISIBLE);
            }
            appLogo.setVisibility(visible);
        }
    }

    public ImageView getAppLogo() {
        return appLogo;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Runs once per activity. The first call makes the toolbar the action bar with no up or home
     * button, finds the logo and back button, makes the container and back button visible, hooks
     * the logo click, applies the stored logo visibility and then hides the whole toolbar. Later
     * calls do nothing until onDestroy resets the guard.
     */
    public void initToolbar() {
        if (!isToolbarInitialized) {
            // setSupportActionBar is repeated only when an action bar already exists, which
            // onCreate sets up before calling this method.
            if (getSupportActionBar() != null) {
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
            }
            toolbar.setTitle("");

            appLogo = (ImageView) toolbar.findViewById(R.id.imageViewTmobile);
            backButton = (KyobiImageView) toolbar.findViewById(R.id.imageViewBack);

            RelativeLayout container = (RelativeLayout) toolbar.findViewById(R.id.toolbar_container);
            container.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);

            // A logo tap goes home only when the logo is enabled, the device is online and the
            // hamburger is not animating. An offline tap shows the no-connection page instead. An
            // online tap while the logo is disabled or the hamburger is animating is ignored.
            appLogo.setOnClickListener(view -> {
                if (isLogoEnabled && connectivityReceiver.isInternetConnection() && !getHamburger().isDuringAnimation()) {
                    onAppLogoPressed();
                } else if (!connectivityReceiver.isInternetConnection()) {
                    changeFragment.change(new FragmentNotConnected_(), true, true); // Show no connection Page
                }
            });
            appLogo.setVisibility(appLogoVisible);
            isToolbarInitialized = true;
            // Stays hidden until setAppLogoVisible(View.VISIBLE) or another caller shows the
            // toolbar.
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Only one listener is held; each call replaces the previous one.
     */
    public void setAppLogoPressedListener(AppLogoPressedListener listener) {
        appLogoPressedListener = listener;
    }

    public void clearAppLogoPressedListener() {
        appLogoPressedListener = null;
    }

    /**
     * Hides the soft keyboard first, then lets the registered listener consume the tap. If it does
     * not, the current screen decides. On the off-day countdown, the child page returns to its
     * main off-day view. On any screen other than the home view pager, the app changes to the home
     * screen. On the home view pager, if the on-day home page or the off-day countdown is in the
     * back stack, the animation offset is reset and the home screen is changed back.
     */
    public void onAppLogoPressed() {
        if (checkKeyboardState()) {
            hideKeyboard();
        }

        if ((appLogoPressedListener == null) || (!appLogoPressedListener.onAppLogoPressed())) {
            // The current fragment is compared by class name against the generated classes, whose
            // names end in an underscore, because the builders and constructors here create those
            // subclasses.
            if (FragmentOffDayCountDown_.class.getName()
                    .equals(changeFragment.getCurrentFragment())) {
                Fragment currentlySetFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (currentlySetFragment instanceof FragmentOffDayCountDown) {
                    ((FragmentOffDayCountDown) currentlySetFragment).getChildFragment()
                            .onBackToMainOffday();
                }
            } else if (!changeFragment.getCurrentFragment()
                    .equals(FragmentHomeViewPager_.class.getName())) {

                // The home-click event is sent only when a Drawer fills the content frame.
                if (getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Drawer) {
                    trackingSystem.reportNewEvent("MainNavigation", "HomeClick",
                            "App_MainNavigation_HomeClick");
                }

                // Skips the change when the on-day home page is already current, so a logo tap
                // there leads to no home change.
                if (changeFragment.getCurrentFragment() == null || (!changeFragment.getCurrentFragment()
                        .equals(FragmentOnDayHomeScreenHomePage_.class.getName()))) {

                    changeHomeScreen.change(true);
                }
            } else if (changeFragment.isFragmentInBackStack(FragmentOnDayHomeScreenHomePage_.class.getName())
                    || changeFragment.isFragmentInBackStack(FragmentOffDayCountDown_.class.getName())) {

                // The current content fragment has its animation offset reset to 0 before the home
                // screen changes, and the tap is then reported as a home click.
                Fragment currentlySetFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                ((FragmentBean) currentlySetFragment).setAnimationOffset(0);
                changeHomeScreen.change();

                trackingSystem.reportNewEvent("MainNavigation", "HomeClick",
                        "App_MainNavigation_HomeClick");

            }
        }
    }

    /**
     * Ignores taps while the hamburger is animating, so a tap during the animation does not reach
     * ChangeFragment.
     */
    protected void onHamburgerPressed(View v) {
        if (!hamburger.isDuringAnimation()) {
            changeFragment.onHamburgerPressed(v);
        }
    }

    /**
     * Back is ignored entirely while the activity is not visible. When online, the hamburger
     * listener is restored, a tracking event is sent if a rules, terms-without-button or privacy
     * policy page is shown, and navigation is delegated to ChangeFragment. When offline, the
     * no-connection page is shown instead. super.onBackPressed is never called, so ChangeFragment
     * alone decides what back does.
     */
    @Override
    public void onBackPressed() {

        if (visible) {

            if (connectivityReceiver.isInternetConnection()) {
                hamburger.setOnClickListener(onClickHamburgerListener);
                contentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (contentFragment instanceof FragmentPolicy && (((FragmentPolicy) contentFragment).getPolicyType()
                        .equals("RULES"))) {
                    trackingSystem.reportNewEvent("Rules", "BackButtonClick",
                            "App_Rules_BackButtonClick");
                } else if (contentFragment instanceof FragmentPolicy && (((FragmentPolicy) contentFragment).getPolicyType()
                        .equals("TERMS_WITHOUT_BUTTON"))) {

                    trackingSystem.reportNewEvent("TermsandConditions", "BackButtonClick",
                            "App_TermsandConditions_BackButtonClick");

                } else if (contentFragment instanceof FragmentPolicy && (((FragmentPolicy) contentFragment).getPolicyType()
                        .equals("POLICY"))) {

                    trackingSystem.reportNewEvent("PrivacyPolicy", "BackButtonClick",
                            "App_PrivacyPolicy_BackButtonClick");
                }
                changeFragment.onBackPressed();
            } else {
                changeFragment.change(new FragmentNotConnected_(), true, true);
            }
        }

    }

    public KyobiImageView getToolbarBackButton() {
        return backButton;
    }

    public void setOnClickHamburgerListener() {
        hamburger.setOnClickListener(onClickHamburgerListener);
    }

    /**
     * When the activity is not between onResume and onPause, the message is only logged. Otherwise
     * a null or empty message falls back to the generic error string, which is shown in a
     * cancelable ErrorDialog that also closes on outside taps.
     */
    public void showErrorFragmentDialog(final String msg) {

        if (!isVisible()) {

            logger.fine(() -> msg);

        } else {

            final String message = TextUtils.isEmpty(msg) ? getString(R.string.error_status_code_anonymous_msg) : msg;
            logger.fine(() -> message);

            final ErrorDialog dialogFragment = new ErrorDialog();
            dialogFragment.setMessage(message);
            dialogFragment.setCancelable(true);
            dialogFragment.setCanceledOnTouchOutside(true);
            dialogFragment.showImmersive(this);
        }
    }

    /**
     * Works like the single-argument overload, but attaches the cancel listener to the dialog;
     * while the activity is not visible nothing is shown, so the listener is never called.
     */
    public void showErrorFragmentDialog(final String msg, DialogOnCancel dialogOnCancelListener) {
        if (!isVisible()) {
            logger.fine(() -> msg);
        } else {

            final String message = TextUtils.isEmpty(msg) ? getString(R.string.error_status_code_anonymous_msg) : msg;
            logger.fine(() -> message);

            final ErrorDialog dialogFragment = new ErrorDialog();
            dialogFragment.setOnCancelListener(dialogOnCancelListener);
            dialogFragment.setMessage(message);
            dialogFragment.setCancelable(true);
            dialogFragment.setCanceledOnTouchOutside(true);
            dialogFragment.showImmersive(this);
        }
    }


    /**
     * Shown only while the activity is visible; the message passes through
     * StringUtils.numberFormater, and the dialog cannot be dismissed by back or by outside taps.
     * While the activity is not visible, the message and number are logged joined with no
     * separator.
     */
    public void showCallDialog(String msg, String number) {
        if (!isVisible()) {
            logger.fine(() -> msg + number);
        } else {
            CallDialogFragment callDialog = new CallDialogFragment();
            callDialog.setMessage(StringUtils.numberFormater(msg));
            callDialog.setNumber(number);
            callDialog.setCancelable(false);
            callDialog.showImmersive(this);
        }
    }

    /**
     * Maps a service error to a screen, checking in this order: code -3 opens registration/login
     * with playGame false; otherwise, no internet connection shows the no-connection page; code
     * 2001 shows the maintenance page; anything else goes to runFragmentServerError. Example: a
     * 2001 error while online shows maintenance, but the same error while offline shows the
     * no-connection page, because the connection check comes first.
     */
    public void showErrorDialog(ServiceError serviceError) {
        if (serviceError.getCode() == -3) {

            changeFragment.change(FragmentRegisterLogin_.builder()
                    .playGame(false)
                    .build(), false, true);
        } else if (!connectivityReceiver.isInternetConnection()) {

            changeFragment.change(new FragmentNotConnected_(), false, true);

        } else if (serviceError.getCode() == 2001) {

            changeFragment.change(new FragmentMaintenance_(), true, false);

        } else {
            runFragmentServerError();
        }
    }

    /**
     * When both kyobiApp and the error are present, it reports the error's string form as a
     * ServerError tracking event; it then shows the generic error message whatever the error
     * contains.
     */
    public void showErrorDialog(ServiceError serviceError, DialogInterface.OnClickListener amsNameListener) {
        if (kyobiApp != null && serviceError != null) {
            kyobiApp.getTrackingSystem()
                    .reportNewEvent("ServerErrorMessage", "ServerError", serviceError.toString());
        }
        showErrorFragmentDialog(getString(R.string.error_status_code_anonymous_msg));
    }

    /**
     * Same as showErrorFragmentDialog without a cancel listener, so an empty string also gets the
     * generic message.
     */
    public void showErrorDialog(String errorString) {
        showErrorFragmentDialog(errorString);
    }

    public GameSoundManager getGameSoundManager() {
        return gameSoundManager;
    }

    public Vibrator getVibrator() {
        return vibrator;
    }

    public boolean isActivityDestroyed() {
        return destroyed;
    }

    /**
     * Uses the focused view's window token; when no view has focus, the keyboard is left alone.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns the input method manager's isAcceptingText result; onAppLogoPressed uses it to
     * decide whether to call hideKeyboard.
     */
    public boolean checkKeyboardState() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        return (imm.isAcceptingText());
    }

    /**
     * Sets the tracking screen to MainNavigation, then reports events based on what fills the
     * content frame. The checks are independent ifs, not an else chain, so one tap can send
     * several events. A FragmentRewardLocked that is both gifted and pending sends two, and an
     * open share dialog adds its own event on top of the current screen's event.
     */
    public void actionTrackEventsOnHamburgerButtonClick() {

        if (kyobiApp != null) {

            Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

            kyobiApp.getTrackingSystem().setScreen("MainNavigation");

            if (contentFragment instanceof FragmentPolicy && (((FragmentPolicy) contentFragment).getPolicyType()
                    .equals("RULES"))) {
                kyobiApp.getTrackingSystem().reportNewEvent("Rules", "MainNavigationClick",
                        "App_Rules_MainNavigationClick");
            }

            if (contentFragment instanceof FragmentPolicy && (((FragmentPolicy) contentFragment).getPolicyType()
                    .equals("POLICY"))) {
                kyobiApp.getTrackingSystem().reportNewEvent("App_PrivacyPolicy_MainNavigationClick", "MainNavigationClick",
                        "App_PrivacyPolicy_MainNavigationClick");
            }

            if (contentFragment instanceof FragmentPolicy && (((FragmentPolicy) contentFragment).getPolicyType()
                    .equals("TERMS"))) {
                kyobiApp.getTrackingSystem().reportNewEvent("TermsandConditions", "MainNavigationClick",
                        "App_TermsandConditionsAcceptance_MainNavigationClick");
            }

            if (contentFragment instanceof FragmentPolicy && (((FragmentPolicy) contentFragment).getPolicyType()
                    .equals("TERMS_WITHOUT_BUTTON"))) {
                kyobiApp.getTrackingSystem().reportNewEvent("TermsandConditions", "MainNavigationClick",
                        "App_TermsandConditions_MainNavigationClick");
            }

            if (contentFragment instanceof FragmentSettings) {
                kyobiApp.getTrackingSystem().reportNewEvent("Settings", "MainNavigationClick",
                        "App_Settings_MainNavigationClick");
            }

            if (contentFragment instanceof FragmentGloat) {
                kyobiApp.getTrackingSystem().reportNewEvent("Gloat", "MainNavigationClick", "App_Gloat_PrizeId_MainNavigationClick");
            }

            if (isShareDialogShowing()) {
                kyobiApp.getTrackingSystem().reportNewEvent("GloatOSShare", "MainNavigationClick",
                        "App_GloatOSShare_PrizeId_MainNavigationClick");
            }

            if (contentFragment instanceof FragmentRewardLocked) {
                if (((FragmentRewardLocked) contentFragment).getStatus() == StatusEnumResponse.GIFTED) {
                    kyobiApp.getTrackingSystem().reportNewEvent("Gifted", "MainNavigationClick", "App_Gifted_PrizeId_MainNavigationClick",
                            "PrizeId", ((FragmentRewardLocked) contentFragment).getItemContentKey());
                }
            }

            if (contentFragment instanceof FragmentRewardLocked) {
                if (((FragmentRewardLocked) contentFragment).isPending()) {
                    kyobiApp.getTrackingSystem().reportNewEvent("OfferNotificationPendingState", "MainNavigationClick",
                            "App_OfferNotificationPendingState_OfferId_MainNavigationClick",//
                            "OfferId", ((FragmentRewardLocked) contentFragment).getItemContentKey());
                }
            }

            if (contentFragment instanceof FragmentThanksForPlaying)
                kyobiApp.getTrackingSystem().reportNewEvent("PrizeSave", "MainNavigationClick", "App_PrizeSave_PrizeId_MainNavigationClick",
                        "PrizeId", ((FragmentThanksForPlaying) contentFragment).getItemContentKey());
            if (contentFragment instanceof FragmentConfirmRedeem)
                kyobiApp.getTrackingSystem().reportNewEvent("RegisterForRedemption", "MainNavigationClick",
                        "App_RegisterForRedemption_PrizeId_MainNavigationClick", "PrizeId",
                        ((FragmentConfirmRedeem) contentFragment).getItemContentKey());
            // Exactly one of this event and the ShowandGoRedeemed event below is sent, depending
            // on isRedeemed.
            if (contentFragment instanceof FragmentOfferShowAndGoCountdown && !((FragmentOfferShowAndGoCountdown) contentFragment).isRedeemed())
                kyobiApp.getTrackingSystem().reportNewEvent("ShowandGoCountDown", "MainNavigationClick",
                        "App_ShowandGoCountDown_OfferId_MainNavigationClick", "OfferId",
                        ((FragmentOfferShowAndGoCountdown) contentFragment).getItemContentKey());

            if (contentFragment instanceof FragmentNoQuantityRemaining)
                kyobiApp.getTrackingSystem().reportNewEvent("NoQuantityRemaining", "MainNavigationClick",
                        "App_NoQuantityRemaining_OfferId_MainNavigationClick", "OfferId",
                        ((FragmentNoQuantityRemaining) contentFragment).getItemContentKey());


            if (contentFragment instanceof FragmentOfferShowAndGoCountdown && ((FragmentOfferShowAndGoCountdown) contentFragment).isRedeemed())
                kyobiApp.getTrackingSystem().reportNewEvent("ShowandGoRedeemed", "MainNavigationClick",
                        "App_ShowandGoRedeemed_OfferId_MainNavigationClick", "OfferId",
                        ((FragmentOfferShowAndGoCountdown) contentFragment).getItemContentKey());

            if (contentFragment instanceof FragmentSmsPinVerification)
                kyobiApp.getTrackingSystem().reportNewEvent("SMSPinVerfication", "MainNavigationClick", "App_SMSPinVerfication_MainNavigationClick");

            if (contentFragment instanceof FragmentRegisterLogin)
                kyobiApp.getTrackingSystem().reportNewEvent("Registration", "MainNavigationClick", "App_Registration_MainNavigationClick");

            if (contentFragment instanceof FragmentNotConnected)
                kyobiApp.getTrackingSystem().reportNewEvent("NoConnectionScreen", "MainNavigationClick",
                        "App_NoConnectionScreen_MainNavigationClick");

            if (contentFragment instanceof FragmentMaintenance)
                kyobiApp.getTrackingSystem().reportNewEvent("MaintenanceScreen", "MainNavigationClick",
                        "App_MaintenanceScreen_MainNavigationClick");

            // For the off-day container, the event depends on which child page is current. The
            // countdown page splits on whether partner prizes are available, trivia splits on
            // completion, and the other pages pass a null ID value.
            if (contentFragment instanceof FragmentOffDayCountDown) {
                FragmentOffDayCountDown fragmentOffDayCountDown = (FragmentOffDayCountDown) contentFragment;
                FragmentOffDayBaseSubpage childFragmentOffDay = fragmentOffDayCountDown.getChildFragment();

                if (childFragmentOffDay instanceof FragmentOffDayCountDownPage) {
                    if (fragmentOffDayCountDown.arePartnerPrizesAvailable()) {
                        kyobiApp.getTrackingSystem().reportNewEvent("OffDayCountDown", "MainNavigationClick",
                                "App_OffDayCountDown_MainNavigationClick");
                    } else {
                        kyobiApp.getTrackingSystem().reportNewEvent("OffDayCountDown_NoPartner", "MainNavigationClick",
                                "App_OffDayCountDown_NoPartner_MainNavigationClick");
                    }
                }

                if (childFragmentOffDay instanceof FragmentOffDayWeb)
                    kyobiApp.getTrackingSystem().reportNewEvent("OffDayWebContainer", "MainNavigationClick",
                            "App_OffDayWebContainer_WebContainerID_MainNavigationClick", "WebContainerID", null);
                if (childFragmentOffDay instanceof FragmentOffDayTrivia) {
                    if (((FragmentOffDayTrivia) childFragmentOffDay).isTriviaComplete())
                        kyobiApp.getTrackingSystem().reportNewEvent("OffDayTriviaComplete", "MainNavigationClick",
                                "App_OffDayTriviaComplete_TriviaID_MainNavigationClick", "TriviaID", null);
                    else
                        kyobiApp.getTrackingSystem().reportNewEvent("OffDayTriviaStart", "MainNavigationClick",
                                "App_OffDayTriviaStart_TriviaID_MainNavigationClick", "TriviaID", null);
                }

                if (childFragmentOffDay instanceof FragmentOffDayContentList)
                    kyobiApp.getTrackingSystem().reportNewEvent("OffDayListCarousel", "MainNavigationClick",
                            "App_OffDayListCarousel_ListGameID_MainNavigationClick", "ListGameID", null);

                if (childFragmentOffDay instanceof FragmentOffDayFactGloat)
                    kyobiApp.getTrackingSystem().reportNewEvent("OffDayFact", "MainNavigationClick", "App_OffDayFact_FactID_MainNavigationClick",
                            "FactID", null);

                if (childFragmentOffDay instanceof FragmentOffDayHeatMap)
                    kyobiApp.getTrackingSystem().reportNewEvent("OffDayImageContent", "MainNavigationClick",
                            "App_OffDayImageContent_OffDayImageContentID_MainNavigationClick", "OffDayImageContentID", null);

            }

            if (contentFragment instanceof FragmentPrizeRedeem)
                kyobiApp.getTrackingSystem().reportNewEvent("PrizeNotification", "MainNavigationClick",
                        "App_PrizeNotification_PrizeId_MainNavigationClick", "PrizeId",
                        ((FragmentPrizeRedeem) contentFragment).getItemContentKey());
            // Both offer-detail types are handled through FragmentBaseOfferDetails, so a single
            // cast serves either one.
            if (contentFragment instanceof FragmentOfferEvergreenDetails || contentFragment instanceof FragmentOfferDetailsShowAndGo)
                kyobiApp.getTrackingSystem().reportNewEvent("OfferNotification", "MainNavigationClick",
                        "App_OfferNotification_OfferId_MainNavigationClick", "OfferId",
                        ((FragmentBaseOfferDetails) contentFragment).getItemContentKey());
            if (contentFragment instanceof FragmentPrizeRedeemWithNumber)
                kyobiApp.getTrackingSystem().reportNewEvent("PrizeRedemptionPhone", "MainNavigationClick",
                        "App_PrizeRedemptionPhone_PrizeId_MainNavigationClick", "PrizeId",
                        ((FragmentPrizeRedeemWithNumber) contentFragment).getItemContentKey());
            if (contentFragment instanceof FragmentPrizeRedeemConfirmationWithLink)
                kyobiApp.getTrackingSystem().reportNewEvent("PrizeRedemptionLink", "MainNavigationClick",
                        "App_PrizeRedemptionLink_PrizeId_MainNavigationClick", "PrizeId",
                        ((FragmentPrizeRedeemConfirmationWithLink) contentFragment).getItemContentKey());
            if (contentFragment instanceof FragmentPrizeAffidavitNotifyRedeem)
                kyobiApp.getTrackingSystem().reportNewEvent("PrizeRedemptionAffidavit", "MainNavigationClick",
                        "App_PrizeRedemptionAffidavit_PrizeId_MainNavigationClick", "PrizeId",
                        ((FragmentPrizeAffidavitNotifyRedeem) contentFragment).getItemContentKey());
            if (contentFragment instanceof FragmentNonTmoCustomer) {
                kyobiApp.getTrackingSystem().reportNewEvent("Non-TMOCustomer", "MainNavigationClick", "App_Non_TMOCustomer_MainNavigationClick");
            }
            if (contentFragment instanceof FragmentIneligibleTMobileCustomer) {
                kyobiApp.getTrackingSystem().reportNewEvent("Ineligible", "MainNavigationClick", "App_Ineligible_MainNavigationClick");
            }
            if (contentFragment instanceof FragmentOnDayHomeScreenHomePage) {
                kyobiApp.getTrackingSystem().reportNewEvent("OnDayHomeScreen", "MainNavigationClick", "App_OnDayHomeScreen_MainNavigationClick");
            }
            if (contentFragment instanceof FragmentSmsPinConfirmation) {
                kyobiApp.getTrackingSystem().reportNewEvent("SMSPinConfirmation", "MainNavigationClick", "App_SMSPinConfirmation_MainNavigationClick");
            }
            // Runs after the ShowandGo event above, so this fragment also sends its own statistic
            // for the same tap.
            if (contentFragment instanceof FragmentOfferShowAndGoCountdown) {
                ((FragmentOfferShowAndGoCountdown) contentFragment).sendMainNavigationClickStatistic();
            }
        }
    }

    /**
     * True between onResume and onPause; read by isVisible, onBackPressed and the dialog methods.
     */
    private boolean visible;

    /**
     * Chooses the flag set by API level. From KitKat on, every device gets the full set, which
     * also hides the navigation bar. Below KitKat, two kinds of device get only layout-stable,
     * sticky immersive and layout-fullscreen, so the navigation bar stays: devices at
     * JELLY_BEAN_MR1 or later with a navigation bar, and older devices without a back key. All
     * other pre-KitKat devices get the full set. Example: API 18 with an on-screen bar gets the
     * reduced set.
     */
    private void setUiVisibility(View decorView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && //
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isNavBarPresent())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isNavBarPresent()//
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && !hasBackKey()) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE //
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY//
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION//
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE //
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY//
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION//
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Reads an integer resource by id through the platform Resources, not the injected resources
     * bean.
     */
    public int getInt(int id) {
        return getResources().getInteger(id);
    }

    /**
     * Compares the usable display height with the full physical height and treats any difference
     * as a navigation bar. Example: a real height of 1920 with 1794 usable returns true, and equal
     * heights return false. Before JELLY_BEAN_MR1, getRealMetrics is not available, so the method
     * assumes a bar is present.
     */
    public boolean isNavBarPresent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getRealMetrics(realDisplayMetrics);
            int height = dm.heightPixels;
            return !(height == realDisplayMetrics.heightPixels);
        }
        return true;
    }

    /**
     * Asks the platform whether any attached keyboard can produce KEYCODE_BACK.
     */
    public boolean hasBackKey() {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return hasBackKey;
    }

    /**
     * Shows the maintenance fragment in error mode with the back button active. It is added to the
     * back stack only when the stack already has entries. Example: with 0 entries it replaces the
     * screen without an entry; with 2 entries it is pushed as a third.
     */
    public void runFragmentServerError() {

        boolean isFragmentInBackStack = false;
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            isFragmentInBackStack = true;
        }

        changeFragment.changeBuilder(FragmentMaintenance_.builder().isError(true).build()).
                setAddFragmentToBackStack(isFragmentInBackStack).
                setBackButtonActive(true).
                change();
    }

    /**
     * Only one callback is held; a new one replaces the old one, and stopListenOnUnlock, which
     * onDestroy also runs, clears it.
     */
    public void listenOnUnlock(ScreenLockReceiver.ScreenLockReceiverCallback lockReceiverCallback) {
        screenLockReceiver.setCallback(lockReceiverCallback);
    }

    public void stopListenOnUnlock() {
        screenLockReceiver.setCallback(null);
    }

    /**
     * Request code 1 and the stored facebookRequestCode both count as share results.
     * RESULT_CANCELED calls onCancelResult and RESULT_OK calls onOKResult. Other result codes are
     * ignored, and nothing happens when no listener is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 1 || requestCode == facebookRequestCode) && resultCode == RESULT_CANCELED) {
            if (shareHelperResultListener != null)
                shareHelperResultListener.onCancelResult();
        }
        if ((requestCode == 1 || requestCode == facebookRequestCode) && resultCode == RESULT_OK) {
            if (shareHelperResultListener != null)
                shareHelperResultListener.onOKResult();
        }
    }

    /**
     * Only one listener is held; each call replaces the previous one.
     */
    public void setShareHelperResultListener(ShareHelperResultListener shareHelperResultListener) {
        this.shareHelperResultListener = shareHelperResultListener;
    }

    public void setFacebookRequestCode(int requestCode) {
        facebookRequestCode = requestCode;
    }
}
