/*
 * Chooses which screen the main activity shows and asks the activity's fragment changer to show
 * it. Every change overload ends in initData, which checks, in order, connectivity, maintenance
 * mode, app version and onboarding state. When none of those applies, it asks the prize service
 * whether today is an on day and shows either the on-day home page or the off-day countdown.
 * changeDayOnHomeScreen and the new-user branch go through recognizeDay instead, which runs the
 * promotion status check before that day query. Nothing happens until setMainActivity has supplied
 * a visible activity. Service failures reach an error dialog only while that activity is alive and
 * visible.
 */
package com.valsaro.tuesdays.components;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.ChangeFragment.TransactionInterceptor;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.components.viewpager.FragmentHomeViewPager_;
import com.valsaro.tuesdays.components.viewpager.newuservideo.FragmentNewUserVideo_;
import com.valsaro.tuesdays.fragments.FragmentMaintenance_;
import com.valsaro.tuesdays.fragments.FragmentNotConnected_;
import com.valsaro.tuesdays.fragments.FragmentUpdate_;
import com.valsaro.tuesdays.fragments.offday.FragmentOffDayCountDown_;
import com.valsaro.tuesdays.fragments.ondayhomescreen.FragmentOnDayHomeScreenHomePage_;
import com.valsaro.tuesdays.fragments.ondayhomescreen.OnDayHomeScreenHomePageItem;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.net.ErrorHandler_;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import retrofit.client.Response;
import org.androidannotations.annotations.EBean;

/**
 * One instance is kept by the generated subclass, which also fills the service fields; the class
 * itself never assigns them.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ChangeHomeScreen {
    private static final KLogger logger = new KLogger();
    static {
        logger.init("ChangeHomeScreen");
    }

    /**
     * Builds an instance with isEmpty set and no services; initData, recognizeFlow and
     * recognizeDay check the flag before touching any service, so calls on it only log.
     */
    public static ChangeHomeScreen empty() {
        ChangeHomeScreen changeHomeScreen = new ChangeHomeScreen();
        changeHomeScreen.isEmpty = true;
        return changeHomeScreen;
    }

    /**
     * This and the next two service fields stay null on instances made with new or empty().
     */
    protected KyobiApp kyobiApp;

    /**
     * Set only through setMainActivity; every fragment change and error dialog goes through this
     * activity.
     */
    protected MainActivity mainActivity;

    protected ConnectivityReceiver connectivityReceiver;

    protected AppVersionProvider appVersionProvider;

    /**
     * When true, the screen-choosing methods do nothing but log.
     */
    private boolean isEmpty;

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    /**
     * initData acts only while this is non-null and visible, so it must be set before change is
     * called.
     */
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The first matching branch wins: maintenance beats an available update, which beats
     * onboarding. For example, if maintenance is on and the app is out of date, only the
     * maintenance screen is shown. The final else is reached only when the carousel is finished
     * and the video was watched or marked for later.
     */
    protected void initData(Runnable onChanged, boolean reversAnimation) {
        logger.fine(() -> {
            return "start method: initData";
        }
        );
        if (getMainActivity() != null
                && getMainActivity().isVisible()
                && !isEmpty) {
            if (connectivityReceiver.isInternetConnection()) {
                // The toolbar is set up before any online branch swaps fragments.
                getMainActivity().initToolbar();
                if (kyobiApp.getPromotionService().isMaintenanceMode()) {
                    changeFragment().change(new FragmentMaintenance_(), true, true);
                } else if (isUpdateAvailable()) {
                    changeFragment().change(
                            new FragmentUpdate_(),
                            false);
                } else if (!kyobiApp.getAppService().getAppData().isCarouselFinished()
                        && (kyobiApp.getAppService().getAppData().isVideoWatched()
                        || kyobiApp.getAppService().getAppData().isVideoWatchLater())) {
                    changeFragment().change(
                            new FragmentHomeViewPager_(),
                            false,
                            true);
                } else if (!kyobiApp.getAppService().getAppData().isVideoWatched()
                        && !kyobiApp.getAppService().getAppData().isVideoWatchLater()) {
                    // A new user gets the day screen first, then the interceptor's after-change
                    // step puts the intro video over it, hidden from the back stack with no
                    // toolbar. onChanged and reversAnimation are not passed on here.
                    recognizeDay(null, false, TransactionInterceptor
                            .create()
                            .setAfterChange(fragmentTransaction -> {
                                changeFragment().changeBuilder(
                                        FragmentNewUserVideo_
                                                .builder()
                                                .backToHowItWorks(false)
                                                .build())
                                        .setHamburgerButtonActive(false)
                                        .setAddFragmentToBackStack(false)
                                        .setIsToolbarVisible(false)
                                        .change();
                            }));
                } else {
                    recognizeFlow(onChanged, reversAnimation, null);
                }
            } else {
                changeFragment().change(new FragmentNotConnected_(), true, true);
            }
        } else {
            logger.fine(() -> {
                return "mainActivity is not null or not visible";
            });
        }
    }

    /**
     * Shows progress while maintenance mode is queried asynchronously. The callback checks the
     * activity again because it may have been cleared while waiting. When maintenance has ended,
     * the kept error is cleared and the whole initData decision runs again; otherwise the dialog
     * just closes and the screen stays.
     */
    public void returnFromMaintenance() {
        if (getMainActivity() != null) {
            getMainActivity().showProgressDialog();
            kyobiApp.getPromotionService().isMaintenanceModeAsync(isMaintenance -> {
                if (getMainActivity() != null) {
                    getMainActivity().dismissProgressDialog();
                    if (!isMaintenance) {
                        ErrorHandler_.getInstance_(kyobiApp).keepError(null);
                        change();
                    }
                }
            });
        }
    }

    private boolean isUpdateAvailable() {
        return appVersionProvider.isAppOutOfDate();
    }

    /**
     * The public overloads all reach initData; in the generated subclass they are first queued for
     * the main thread.
     */
    public void change() {
        change(null, false);
    }

    public void change(boolean reversAnimation) {
        change(null, reversAnimation);
    }

    public void change(Runnable onChanged, boolean reversAnimation) {
        initData(onChanged, reversAnimation);
    }

    /**
     * Skips the maintenance, update and onboarding checks and goes straight to the status check
     * and day query, with no callback or interceptor.
     */
    public void changeDayOnHomeScreen() {
        recognizeDay(null, false, null);
    }

    /**
     * Makes one asynchronous on-day query and picks a flow from its answer. Offline, it shows the
     * not-connected screen without making the query.
     */
    private void recognizeFlow(Runnable onChanged, boolean reversAnimation, TransactionInterceptor transactionInterceptor) {
        if (isEmpty) {
            logger.fine(() -> {
                return "Activity != null. Method: recognizeFlow";
            });
        } else {
            if (connectivityReceiver.isInternetConnection()) {
                kyobiApp.getPrizeService().isOnDay(new ServiceCallback<Boolean>() {
                    @Override
                    public void success(Boolean isOnDay, Response response) {
                        if (isOnDay) {
                            onDayFlow(onChanged, reversAnimation, transactionInterceptor);
                        } else {
                            offDayFlow(onChanged, reversAnimation, transactionInterceptor);
                        }
                    }

                    @Override
                    public void failure(ServiceError error) {
                        ChangeHomeScreen.this.showErrorDialog(error);
                    }
                });
            } else {
                changeFragment().change(new FragmentNotConnected_(), true, true);
            }
        }
    }

    /**
     * Works in two stages: the promotion status check first, then the on-day query. Connectivity
     * is checked again after the first stage because the connection can drop while waiting.
     */
    private void recognizeDay(Runnable onChanged, boolean reversAnimation, TransactionInterceptor transactionInterceptor) {
        if (isEmpty) {
            logger.fine(() -> {
                return "Activity != null. Method: recognizeDay";
            });
        } else {
            if (connectivityReceiver.isInternetConnection()) {
                kyobiApp
                        .getPromotionService()
                        .checkStatus(successCallback -> {
                                    logger.fine(() ->
                                            "Promotion service checkStatus success");
                                    if (connectivityReceiver.isInternetConnection()) {
                                        kyobiApp.getPrizeService().isOnDay(new ServiceCallback<Boolean>() {
                                            @Override
                                            public void success(Boolean isOnDay, Response response) {
                                                logger.fine(() ->
                                                        "Prize service recognizeDay success");
                                                if (isOnDay) {
                                                    onDayFlow(onChanged, reversAnimation, transactionInterceptor);
                                                } else {
                                                    offDayFlow(onChanged, reversAnimation, transactionInterceptor);
                                                }
                                            }

                                            @Override
                                            public void failure(ServiceError error) {
                                                logger.fine(() ->
                                                        "Prize service recognizeDay error");
                                                ChangeHomeScreen.this.showErrorDialog(error);
                                            }
                                        });
                                    } else {
                                        logger.fine(() ->
                                                "Promotion service checkStatus success. Method: recognizeDay. " +
                                                        "No Internet connection"
                                        );
                                        changeFragment().change(new FragmentNotConnected_(), true, true);
                                    }
                                },
                                failure -> {
                                    // The failure value is cast, so this handler relies on
                                    // checkStatus reporting a ServiceError.
                                    ServiceError failureError = (ServiceError) failure;
                                    logger.fine(() ->
                                            String.format("Promotion service checkStatus error: %s",
                                                    failureError.getMessage()
                                            ));
                                    showErrorDialog(failureError);
                                });
            } else {
                logger.fine(() ->
                        "No Internet connection. Method: recognizeDay");
                // Unlike the not-connected change after the status check, this one carries the
                // caller's interceptor, so its after-change step still runs.
                changeFragment()
                        .changeBuilder(new FragmentNotConnected_())
                        .setHamburgerButtonActive(true)
                        .setAddFragmentToBackStack(true)
                        .setTransactionInterceptor(transactionInterceptor)
                        .change();
            }
        }
    }

    /**
     * onChanged runs right after the change is requested, and only on success paths; error and
     * offline outcomes never call it.
     */
    protected void onDayFlow(Runnable onChanged, boolean reversAnimation, TransactionInterceptor transactionInterceptor) {
        changeFragment().changeBuilder(
                FragmentOnDayHomeScreenHomePage_
                        .builder()
                        .partnerLogo(new OnDayHomeScreenHomePageItem(R.drawable.ic_tuesdays_label))
                        .build())
                .setHamburgerButtonActive(true)
                .setAddFragmentToBackStack(true)
                .setAnimationType(getAnimationType(reversAnimation))
                .setTransactionInterceptor(transactionInterceptor)
                .change();
        if (onChanged != null) {
            onChanged.run();
        }
    }

    /**
     * Same shape as onDayFlow, but it shows the countdown with the toolbar hidden.
     */
    protected void offDayFlow(Runnable onChanged, boolean reversAnimation, TransactionInterceptor transactionInterceptor) {
        mainActivity
                .getChangeFragment()
                .changeBuilder(new FragmentOffDayCountDown_())
                .setHamburgerButtonActive(true)
                .setIsToolbarVisible(false)
                .setAnimationType(getAnimationType(reversAnimation))
                .setAddFragmentToBackStack(true)
                .setTransactionInterceptor(transactionInterceptor)
                .change();
        if (onChanged != null) {
            onChanged.run();
        }
    }

    /**
     * For example, true maps to REVERS_ANIMATION and false to STANDARD.
     */
    protected ChangeFragment.AnimationType getAnimationType(boolean reversAnimation) {
        ChangeFragment.AnimationType animationType;
        if (reversAnimation) {
            animationType = ChangeFragment.AnimationType.REVERS_ANIMATION;
        } else {
            animationType = ChangeFragment.AnimationType.STANDARD;
        }
        return animationType;
    }

    /**
     * Reads mainActivity on each call, so the fragment changer of the currently set activity is
     * used.
     */
    private ChangeFragment changeFragment() {
        return mainActivity.getChangeFragment();
    }

    /**
     * Called from asynchronous callbacks, so it checks that the activity still exists and is
     * visible; otherwise the error is dropped without notice.
     */
    private void showErrorDialog(ServiceError error) {
        if (mainActivity != null
                && !mainActivity.isActivityDestroyed()
                && mainActivity.isVisible()) {
            mainActivity.showErrorDialog(error);
        }
    }
}
