/*
 * Runs the launch splash. It plays an on-day or off-day animation while remote config is
 * refreshed, the app is initialised and, for signed-out users, feature flags are requested.
 * onCreate sets up the animation and analytics, then starts a chain that runs fetchRemoteConfig,
 * fetchRemoteConfigNow, applyRemoteConfig, checkApigeeConfig, proceedToApp and initAuthAndProceed,
 * each step from the previous one's callback. Navigation happens only in onAnimationEnd, which
 * nothing here makes wait for that chain. Authenticated users and non-auth deep links go to
 * MainActivity, auth deep links go to the welcome screen with a prefixed location, and anything
 * else goes to the plain welcome screen.
 */
package com.valsaro.tmte.controller.welcome.splash;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.valsaro.tmte.MainActivity;
import com.valsaro.tmte.TMTApp;
import com.valsaro.tmte.analytics.events.AnalyticsEventBuilder;
import com.valsaro.tmte.analytics.screens.ScreenViewTracker;
import com.valsaro.tmte.analytics.setup.AnalyticsInit;
import com.valsaro.tmte.controller.authentication.AuthController;
import com.valsaro.tmte.controller.home.gallery.GalleryAdapter;
import com.valsaro.tmte.controller.settings.donotsell.DoNotSellSync;
import com.valsaro.tmte.controller.welcome.WelcomeScreenActivity;
import com.valsaro.tmte.featureflags.FeatureFlagListener;
import com.valsaro.tmte.featureflags.FeatureFlagManager;
import com.valsaro.tmte.models.DataManager;
import com.valsaro.tmte.models.apiconfig.ApiConfig;
import com.valsaro.tmte.models.featuretoggle.DigitalCardFeature;
import com.valsaro.tmte.models.featuretoggle.FeatureFlag;
import com.valsaro.tmte.models.splash.LaunchAnimation;
import com.valsaro.tmte.network.apigee.ApigeeConfigClient;
import com.valsaro.tmte.network.membercard.MemberCardClient;
import com.valsaro.tmte.services.init.AppInitializer;
import com.valsaro.tmte.utils.AppConfig;
import com.valsaro.tmte.utils.FeatureUsageLogger;
import com.valsaro.tmte.utils.LaunchUtils;
import com.valsaro.tmte.utils.RemoteConfigManager;
import com.valsaro.tuesdays.R;
import com.urbanairship.UAirship;
import com.urbanairship.g0.f_2;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class SplashScreenActivity extends IntroVideoActivity implements FeatureFlagListener,
        Animator.AnimatorListener {

    private LottieAnimationView animationView;
    private View progressView;

    /**
     * True only for an unauthenticated launch whose non-empty "location" extra LaunchUtils
     * classifies as an auth deep link. hasNonAuthDeepLink is its counterpart, so the two are never
     * both true, and both are false when the user is authenticated.
     */
    private boolean hasAuthDeepLink() {
        boolean hasAuthDeepLink = false;
        Intent intent = getIntent();

        if (intent != null && !TMTApp.isAuthenticated()) {
            String location = intent.getStringExtra("location");
            hasAuthDeepLink = !TextUtils.isEmpty(location) && LaunchUtils.isAuthDeepLink(location);
        }
        return hasAuthDeepLink;
    }

    /**
     * Example: an unauthenticated launch with an empty or missing location makes this and
     * hasAuthDeepLink both false, so onAnimationEnd falls through to goToWelcome.
     */
    private boolean hasNonAuthDeepLink() {
        boolean hasNonAuthDeepLink = false;
        Intent intent = getIntent();

        if (intent != null && !TMTApp.isAuthenticated()) {
            String location = intent.getStringExtra("location");
            hasNonAuthDeepLink = !TextUtils.isEmpty(location) && !LaunchUtils.isAuthDeepLink(location);
        }
        return hasNonAuthDeepLink;
    }

    /**
     * Both the success and the error callback of the Apigee config fetch continue to proceedToApp,
     * so a failed fetch does not stop the launch. With no ApiConfig or Apigee disabled, the app
     * proceeds at once.
     */
    private void checkApigeeConfig() {
        if (TMTApp.getApiConfig() != null && TMTApp.getApiConfig().isApigeeEnabled()) {
            ApigeeConfigClient.getInstance().fetchConfig(TMTApp.getAppContext())
                    .x(n.l.b.a.b())
                    .I(new n.e_2<Boolean>() {
                        @Override
                        public void d(Boolean result) {
                            proceedToApp();
                        }

                        @Override
                        public void b(Throwable throwable) {
                            proceedToApp();
                        }

                        @Override
                        public void c() {

                        }
                    });
        } else {
            proceedToApp();
        }
        // Starts right after the Apigee fetch is launched, not after it completes, and does so in
        // both branches.
        LaunchUtils.startBackgroundWork();
    }

    /**
     * Called on a separate thread from initAuthAndProceed, so the gallery check and refresh run
     * off the main thread.
     */
    private void refreshHomeIfNeeded() {
        if(LaunchUtils.shouldRefreshGallery(this)) {
            GalleryAdapter.getInstance().refresh();
        }
    }

    /**
     * Handles a successful parse from loadAnimationFile: the composition from the animation file
     * replaces whatever the view held.
     */
    private void onAnimationLoaded(Object result) {
        animationView.setComposition((LottieComposition) result);
        animationView.A();
    }

    /**
     * A parse failure falls back to the bundled loader for the current day type, the same fallback
     * used when the file is missing.
     */
    private void onAnimationLoadError(Throwable error) {
        setLoaderAnimation(LaunchUtils.isOnDay());
    }

    /**
     * The fresh ApiConfig is copied into the application before the callback runs. The callback
     * passed by fetchRemoteConfig is checkApigeeConfig, which reads it back through
     * TMTApp.getApiConfig.
     */
    private void applyRemoteConfig(RemoteConfigManager.RemoteConfigCallback callback) {
        ApiConfig config = RemoteConfigManager.getInstance().getApiConfig();
        ((TMTApp) getApplication()).setApiConfig(config);
        // With a null callback the config is still stored, but nothing continues and no log line
        // is written.
        if(callback != null) {
            callback.onComplete();
            o.a.a.f("Remote Config time difference");
        }
    }

    /**
     * The file path depends on LaunchUtils.isOnDay, so on-day and off-day launches load different
     * files. trackSplashAnimation names the event by the same test.
     */
    private void setupSplashAnimation() {
        animationView.i(this);
        loadAnimationFile(LaunchUtils.getAnimationFilePath(LaunchUtils.isOnDay()));
        trackSplashAnimation();
    }

    /**
     * Push tags and feature flags are requested only for an unauthenticated user. The gallery
     * check and launch tracking run in every case.
     */
    private void initAuthAndProceed() {
        if (!TMTApp.isAuthenticated()) {
            f_2 tags = UAirship.P().m().B();
            tags.i("authentication_status", TMTApp.isAuthenticated() ? "authenticated" : "unauthenticated");
            tags.a();

            FeatureFlagManager.getInstance().requestFeatureFlags(this, true);
        }
        new Thread(this::refreshHomeIfNeeded).start();
        trackLaunch();
    }

    /**
     * Example: on an on-day launch whose remote config has no on-day animation name, the event is
     * named SPLASH_ON_DAY_OFF_DAY. A configured non-empty name for the current day type replaces
     * it.
     */
    private void trackSplashAnimation() {
        String animationName = "SPLASH_ON_DAY_OFF_DAY";
        LaunchAnimation animation = RemoteConfigManager.getInstance().getLaunchAnimation();
        if(LaunchUtils.isOnDay()){
            if(animation != null && animation.getOnDayAnimation() != null &&
                    !TextUtils.isEmpty(animation.getOnDayAnimation().getName()))
                animationName = animation.getOnDayAnimation().getName();
        } else {
            if(animation != null && animation.getOffDayAnimation() != null &&
                    !TextUtils.isEmpty(animation.getOffDayAnimation().getName()))
                animationName = animation.getOffDayAnimation().getName();
        }
        AnalyticsEventBuilder.Event event = AnalyticsEventBuilder.newEvent();
        event.setName(animationName);
        event.putAttribute("connectivity_type", LaunchUtils.getConnectivityType());
        event.send();
    }

    /**
     * Skips the network call when DataManager already holds an available member card. Otherwise
     * the card is fetched asynchronously and stored in DataManager from the response. Errors are
     * only logged and leave DataManager unchanged.
     */
    private void preloadMemberCard() {
        if (DataManager.getInstance().getMemberCard() != null
                && DataManager.getInstance().getMemberCard().isAvailable()) {
            return;
        }

        MemberCardClient memberCardClient = new MemberCardClient();
        memberCardClient.getMemberCard()
            .x(n.l.b.a.b())
            .O(n.s.a.c())
            .M(res -> {
                if (res.f()) {
                    DataManager.getInstance().setMemberCard(res.a());
                }
            }, e -> o.a.a.c("Could not preload membercard info because: %s", e.getMessage()));
    }

    /**
     * Synchronized so that calls from the loaded and the error callback run one at a time. The
     * instanceof check ignores null and other objects, so an error callback that still delivers a
     * FeatureFlag can also start the member card preload.
     */
    private synchronized void onFeatureFlagsChanged(Object featureFlag) {
        if (featureFlag instanceof FeatureFlag) {
            FeatureFlag model = (FeatureFlag) featureFlag;

            DigitalCardFeature digitalCardStatus = model.getDigitalCardFeature();
            if (digitalCardStatus != null && digitalCardStatus.isVisible()) {
                preloadMemberCard();
            }
        }
    }

    /**
     * Picks the bundled raw loader for the day type. It is the fallback whenever the animation
     * file is missing or fails to parse.
     */
    private void setLoaderAnimation(boolean isOnDay) {
        if (isOnDay) {
            animationView.setAnimation(R.raw.loader_onday);
        } else {
            animationView.setAnimation(R.raw.loader_offday);
        }
        animationView.A();
    }

    /**
     * The file stream, buffered at 1024 bytes, is handed to Lottie by path. onAnimationLoaded
     * receives the parsed composition and onAnimationLoadError the failure.
     */
    private void loadAnimationFile(String fileName) {
        try {
            InputStream inputStream = new BufferedInputStream(new FileInputStream(fileName), 1024);
            LottieTask<LottieComposition> lottieTask = LottieCompositionFactory.fromJsonInputStream(inputStream, fileName);
            lottieTask.f(this::onAnimationLoaded);
            lottieTask.e((LottieListener<Throwable>) this::onAnimationLoadError);
        } catch (FileNotFoundException e) {
            // Fall back to the bundled loader animation
            setLoaderAnimation(LaunchUtils.isOnDay());
            o.a.a.g(e);
        }
    }

    /**
     * When the fetch reports completion, applyRemoteConfig stores the result and hands control to
     * the given callback.
     */
    private void fetchRemoteConfigNow(RemoteConfigManager.RemoteConfigCallback fetchCompleteCallback) {
        o.a.a.f("Remote Config immediate fetch call from Splashscreen");
        RemoteConfigManager.getInstance().fetch(true, () -> applyRemoteConfig(fetchCompleteCallback));
    }

    /**
     * The "location" extra is copied even when it is null, and finish keeps the splash out of the
     * back stack.
     */
    private void goToMain() {
        new DoNotSellSync(null).fetchStatus();
        Intent mainIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
        Intent intent = getIntent();
        if (intent != null) {
            mainIntent.putExtra("location", intent.getStringExtra("location"));
        }
        mainIntent.putExtra("fromSplashScreen", true);
        startActivity(mainIntent);
        finish();
    }

    /**
     * A "location" extra takes precedence over the data URI, and "deeplink_key" is set only when
     * one of them is forwarded; WelcomeScreenActivity reads both back in createFragment. Example:
     * a launch with only a data URI forwards the URI and sets deeplink_key, and a launch with
     * neither forwards nothing.
     */
    private void goToWelcome() {
        Intent authIntent = new Intent(SplashScreenActivity.this, WelcomeScreenActivity.class);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("location") != null) {
                authIntent.putExtra("location", intent.getStringExtra("location"));
                authIntent.putExtra("deeplink_key", true);
            } else {
                Uri dataUri = intent.getData();
                if (dataUri != null) {
                    authIntent.setData(dataUri);
                    authIntent.putExtra("deeplink_key", true);
                }
            }
        }
        AppConfig.setAuthenticationStatus("unauthenticated");
        LaunchUtils.updateDeviceInfo(LaunchUtils.toMap(AppConfig.getDeviceInfo()));
        startActivity(authIntent);
        finish();
    }

    private void goToAuthWelcome() {
        Intent intent = getIntent();

        if (intent != null) {
            String location = intent.getStringExtra("location");
            if (location != null && !location.equals("tmotue://auth")) {
                intent.putExtra("location", "tmotue://auth##" + location);
            }
        }
        goToWelcome();
    }

    /**
     * The initialized flag on TMTApp makes AppInitializer run only while the flag is false, so
     * later calls skip it.
     */
    private void proceedToApp() {
        if(!((TMTApp) getApplication()).isInitialized()) {
            AppInitializer.getInstance().initialize(TMTApp.getAppContext());
            ((TMTApp) getApplication()).setInitialized(true);
        }
        initAuthAndProceed();
    }

    /**
     * Runs on its own thread after navigation in onAnimationEnd, so the downloads never delay the
     * screen change. It writes to the same file names as DownloadWorker.
     */
    private void downloadAnimationFiles() {
        Thread dThread = new Thread(() -> {
            LaunchAnimation animation = RemoteConfigManager.getInstance().getLaunchAnimation();
            String onDayUrl = "";
            String offDayUrl = "";
            if (animation != null) {
                if (animation.getOnDayAnimation() != null && animation.getOnDayAnimation().getUrl() != null)
                    onDayUrl = animation.getOnDayAnimation().getUrl();

                if (animation.getOffDayAnimation() != null && animation.getOffDayAnimation().getUrl() != null)
                    offDayUrl = animation.getOffDayAnimation().getUrl();
            }

            if (!TextUtils.isEmpty(onDayUrl))
                LaunchUtils.downloadFile(onDayUrl, "on_day_1.json");
            if (!TextUtils.isEmpty(offDayUrl))
                LaunchUtils.downloadFile(offDayUrl, "off_day_1.json");
        });
        dThread.start();
    }

    /**
     * Ends the "splash_launch" trace started in onCreate. The trace therefore spans from onCreate
     * to the end of the init chain, not to the end of the animation.
     */
    private void trackLaunch() {
        ScreenViewTracker.getInstance().stopTrace("splash_launch");
        AppConfig.setLaunchState(null);
        TMTApp.setDeviceCarrier((String) LaunchUtils.toMap(AppConfig.getDeviceInfo()).get("device_carrier"));
    }

    private void fetchRemoteConfig() {
        fetchRemoteConfigNow(this::checkApigeeConfig);
    }

    //region FeatureFlagListener

    @Override
    public void onFeatureFlagsLoaded(Object featureFlag) {
        // The flags go to onFeatureFlagsChanged for the member card preload before the NonTmoExp
        // visibility is recorded.
        onFeatureFlagsChanged(featureFlag);
        if (featureFlag != null) {
            FeatureFlag model = (FeatureFlag) featureFlag;
            FeatureUsageLogger.setNonTmoExpVisible(model.getNonTmoExpFeature().isVisible());
        }
    }

    @Override
    public void onFeatureFlagsError(Object featureFlag) {
        // Errors also go through onFeatureFlagsChanged, which acts only if the delivered object is
        // a FeatureFlag.
        onFeatureFlagsChanged(featureFlag);
    }

    @Override
    public void onError(Throwable e) {
        o.a.a.d(e);
    }

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Both views must be found before setupSplashAnimation, which loads into animationView
        // right away.
        animationView = findViewById(R.id.onoff_animation_view);
        progressView = findViewById(R.id.splashProgress);

        setupSplashAnimation();

        RemoteConfigManager.getInstance().refresh();
        // The trace started here is stopped in trackLaunch at the end of the init chain.
        ScreenViewTracker.getInstance().startTrace("splash_launch");
        String notificationStatus;
        // Any exception while reading the notification setting is logged and reported as
        // NotDetermined rather than failing the launch.
        try {
            notificationStatus = NotificationManagerCompat.from(SplashScreenActivity.this).areNotificationsEnabled() ?
                    "PushEnabled" : "PushDisabled";
        } catch (Exception e) {
            o.a.a.d(e);
            notificationStatus = "NotDetermined";
        }

        String carrier = (String) LaunchUtils.toMap(AppConfig.getDeviceInfo()).get("device_carrier");
        // The carrier user attribute is sent only when the device info holds a non-empty carrier.
        if (!TextUtils.isEmpty(carrier)) {
            AnalyticsEventBuilder.Event carrierEvent = AnalyticsEventBuilder.newEvent();
            carrierEvent.putUserAttribute("device_carrier", carrier);
            carrierEvent.send();
        }

        AnalyticsEventBuilder.Event pushEvent = AnalyticsEventBuilder.newEvent();
        pushEvent.putUserAttribute("push_notification_status", notificationStatus);
        pushEvent.send();

        AnalyticsEventBuilder.Event locationEvent = AnalyticsEventBuilder.newEvent();
        locationEvent.putUserAttribute("location_permission", LaunchUtils.hasLocationPermission(this) ?
                "granted" : "denied");
        locationEvent.send();

        String firstUser = "false";
        // Example: on a run where isReturningUser is false, the flag is set and first_user is sent
        // as "true". Later runs that read the stored flag send "false".
        if (!AppConfig.isReturningUser()) {
            AppConfig.setReturningUser(true);
            firstUser = "true";
        }

        AnalyticsEventBuilder.Event firstUserEvent = AnalyticsEventBuilder.newEvent();
        firstUserEvent.putUserAttribute("first_user", firstUser);
        firstUserEvent.send();

        AnalyticsInit.getInstance().init(SplashScreenActivity.this);
        // The config fetch starts last, so the init chain begins only after the animation and
        // analytics setup above.
        fetchRemoteConfig();
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    public void onAnimationStart(Animator animation) {
            progressView.setVisibility(View.GONE);
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        // Example: an unauthenticated user launched with a non-auth location goes to MainActivity
        // like an authenticated user, while an auth location goes through goToAuthWelcome.
        if(TMTApp.isAuthenticated() || hasNonAuthDeepLink()) {
            goToMain();
            AuthController.getInstance().onAppLaunched(this);
            UAirship.P().g()
                    .L("authentication_tmt_animation");
        } else if (hasAuthDeepLink()) {
            goToAuthWelcome();
        } else {
            goToWelcome();
        }
        // The download starts after whichever of the three navigation paths ran.
        downloadAnimationFiles();
    }
    @Override
    public void onAnimationCancel(Animator animation) {
    }
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
