/*
 * Keeps the app's view of the promotion schedule: it fetches the promotion status from the prize
 * engine, turns the server's current and next-promotion dates into a PromotionPeriod anchored to
 * the device clock, and caches it with an active flag. Both fetch paths pass responses to
 * OnPromotionStatusLoaded, the only place that sets the loaded flag, replaces the period and
 * notifies listeners. Failures go through errorHandler, so the last error stays queryable. The
 * public checks combine cached state, a 20-minute refresh interval and connectivity to decide
 * whether to fetch again.
 */
package com.valsaro.tuesdays.services.net;

import android.os.SystemClock;

import com.valsaro.tuesdays.components.AppVersionProvider;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.TokenHelper;
import com.valsaro.tuesdays.prizelogic.model.PromotionStatusResponse;
import com.valsaro.tuesdays.services.FailureCallback;
import com.valsaro.tuesdays.services.PrizeEngine;
import com.valsaro.tuesdays.services.SuccessCallback;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.caches.DebugParameters;
import com.valsaro.tuesdays.services.caches.Preferences;
import com.valsaro.tuesdays.services.cms.CmsService;
import com.valsaro.tuesdays.services.net.adapters.ServiceCallbackAdapter;
import com.valsaro.tuesdays.services.net.helpers.DateHelper;
import com.valsaro.tuesdays.services.net.listeners.MaintenanceCallback;
import com.valsaro.tuesdays.services.net.listeners.PromotionServiceListener;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class PromotionService {
    /**
     * 20 * 60 * 1000 = 1,200,000 ms, i.e. 20 minutes; once lastPromotionStatusDate is older than
     * this, both checkStatus overloads fetch again even when the promotion state alone would not
     * call for it.
     */
    private final int FORCE_LOAD_PROMOTION_STATUS_FROM_SERVER_INTERVAL = 20 * 60 * 1000;

    protected ConnectivityReceiver connectivityReceiver;

    protected UserProvider userProvider;

    protected PrizeEngine prizeEngine;

    protected ServiceErrorBuilder serviceErrorBuilder;

    protected DateHelper dateHelper;

    protected ErrorHandler errorHandler;

    protected AppVersionProvider appVersionProvider;

    protected CmsService cmsService;

    protected PromotionPeriod promotionPeriod;

    protected KLogger logger;

    /**
     * Time in ms, from dateHelper, of the last processed response or asynchronous failure, so the
     * 20-minute interval also restarts after a failed fetch.
     */
    long lastPromotionStatusDate;

    /**
     * Set only after a response whose dates parse, and cleared only by clearCache; while true, the
     * async getters answer from cache with no network call.
     */
    private boolean promotionStatusLoaded;
    /**
     * Result of recognizeIsOnDay at the last processed response; isOnDay() without a callback
     * reads it only while promotionPeriod is null.
     */
    private boolean isPromotionActive;

    /**
     * Notified in insertion order when a later response flips the active state; this class offers
     * no removal, and a listener added twice is notified twice.
     */
    private List<PromotionServiceListener> listeners = new LinkedList<>();

    /**
     * Replaced by each processed response, by a successful blocking load, and by an empty
     * PromotionStatusResponse on any failure; getPromotionStatusAsync returns it once loaded.
     */
    PromotionStatusResponse promotionStatusResponse;

    /**
     * Needs logger to be assigned already, since it tags the logger; PromotionService_.init_ calls
     * it after wiring every dependency.
     */
    protected void afterInject() {
        logger.init("PromotionService");
    }

    public void addListener(PromotionServiceListener listener) {
        listeners.add(listener);
    }

    /**
     * A loaded cache answers even when offline. Otherwise a fetch is made only when online, and
     * when offline the call fails at once with code -1.
     */
    public void getPromotionStatusAsync(final com.valsaro.tuesdays.services.net.listeners.ServiceCallback<PromotionStatusResponse> cb) {
        if (promotionStatusLoaded) {
            cb.success(promotionStatusResponse, null);
        } else {
            if (connectivityReceiver.isInternetConnection()) {
                getPromotionStatusInternal(cb);
            } else {
                ServiceError noInternetError = new ServiceError("No internet connection!", -1);
                cb.failure(noInternetError);
            }
        }
    }

    /**
     * Fire-and-forget refresh: results go to a ServiceCallbackAdapter, so callers see the effect
     * only through cached state and listeners.
     */
    public void checkStatus() {
        logger.fine(CheckStatusLogSupplier.create());
        // With no usable period or no processed response yet, a fetch is tried when online; when
        // offline nothing happens.
        if (promotionPeriod == null || promotionPeriod.isEmpty() || !promotionStatusLoaded) {
            if (connectivityReceiver.isInternetConnection()) {
                getPromotionStatusInternal(new ServiceCallbackAdapter<PromotionStatusResponse>());
            }
        }
        else {

            // current time is greater than promotion availability time

            long nowTime = dateHelper.getCurrentDate().getTime();
            long nextPromoDate = promotionPeriod.getLocalNextPromotionDate().getTime();

            boolean isPromotionTime = isPromotionActive;
            // True once the device clock is past the locally derived promotion start.
            boolean isPromotionAvailability = nowTime > nextPromoDate;
            // Example: last fetch at 12:00:00 and now 12:21:00; 21 minutes exceed the 20-minute
            // interval, so hardRefreshTime is true.
            boolean hardRefreshTime = lastPromotionStatusDate +
                    FORCE_LOAD_PROMOTION_STATUS_FROM_SERVER_INTERVAL
                    < dateHelper.getCurrentDate().getTime();
            // && binds tighter than ||, so this returns when (the promotion is active or its start
            // is not yet reached) and no hard refresh is due, or when offline. Online, a fetch
            // therefore happens when the start has passed but the promotion is inactive, or once
            // 20 minutes have elapsed.
            if ((isPromotionTime
                    || !isPromotionAvailability)
                    && !hardRefreshTime
                    || !connectivityReceiver.isInternetConnection()) {
                return;
            }

            getPromotionStatusInternal(new ServiceCallbackAdapter<PromotionStatusResponse>());
        }
    }

    /**
     * Uses the same refresh rules as checkStatus() but reports the outcome: success with a fixed
     * message after a fetch, success(null) when none was needed, and failure with code -1 when a
     * fetch was needed while offline.
     */
    public void checkStatus(SuccessCallback successCallback, FailureCallback<ServiceError> failureCallback) {
        logger.fine(CheckStatusWithCallbacksLogSupplier.create());
        if (promotionPeriod == null || promotionPeriod.isEmpty() || !promotionStatusLoaded) {
            if (connectivityReceiver.isInternetConnection()) {
                getPromotionStatusInternal(new ServiceCallback<PromotionStatusResponse>() {
                    @Override
                    public void success(PromotionStatusResponse promotionStatusResponse, Response response) {
                        successCallback.success("Success update promotion status");
                    }

                    @Override
                    public void failure(ServiceError serviceError) {
                        failureCallback.failure(serviceError);
                    }
                });
            } else {
                failureCallback.failure(new ServiceError(-1));
            }
        }
        else {

            // current time is greater than promotion availability time

            long nowTime = dateHelper.getCurrentDate().getTime();
            long nextPromoDate = promotionPeriod.getLocalNextPromotionDate().getTime();

            boolean isPromotionTime = isPromotionActive;
            boolean isPromotionAvailability = nowTime > nextPromoDate;
            boolean hardRefreshTime = lastPromotionStatusDate +
                    FORCE_LOAD_PROMOTION_STATUS_FROM_SERVER_INTERVAL
                    < dateHelper.getCurrentDate().getTime();
            // Negation of the skip test in checkStatus() minus the connectivity term, which is
            // checked only once a refresh is due, so a fresh cache reports success even offline.
            if (!isPromotionTime
                    && isPromotionAvailability
                    || hardRefreshTime) {
                if (connectivityReceiver.isInternetConnection()) {
                    getPromotionStatusInternal(new ServiceCallback<PromotionStatusResponse>() {
                        @Override
                        public void success(PromotionStatusResponse promotionStatusResponse, Response response) {
                            successCallback.success("Success update promotion status");
                        }

                        @Override
                        public void failure(ServiceError serviceError) {
                            failureCallback.failure(serviceError);
                        }
                    });
                } else {
                    failureCallback.failure(new ServiceError(-1));
                }
            }
            else {
                successCallback.success(null);
            }
        }
    }

    /**
     * Advances the period's clocks before judging, so the answer can change over time without a
     * fetch; with no period it falls back to the cached flag.
     */
    public Boolean isOnDay() {
        Boolean result;
        if (promotionPeriod != null) {
            updatePromotionPeriod();
            result = recognizeIsOnDay(promotionPeriod);
        } else {
            result = isPromotionActive;
        }
        return result;
    }

    /**
     * Example: a period stored with elapsed time 1,000,000 and dateHelper.elapsedTime() now at
     * 1,060,000 give a diff of 60,000, moving both stored current dates one minute forward. A zero
     * or negative diff changes nothing.
     */
    public void updatePromotionPeriod() {
        if (promotionPeriod != null && !promotionPeriod.isEmpty()) {
            long currentLocalTimeDiff = dateHelper.elapsedTime() - promotionPeriod.getLocalCurrentElapsedTime();
            Date newServerDate = new Date(promotionPeriod.getServerCurrentDate().getTime() + currentLocalTimeDiff);
            if (newServerDate.getTime() != 0 && currentLocalTimeDiff > 0) {
                promotionPeriod.setLocalCurrentDate(new Date(promotionPeriod.getLocalCurrentDate().getTime() + currentLocalTimeDiff));
                promotionPeriod.setServerCurrentDate(newServerDate);
            }
        }
    }

    /**
     * Blocking load for getCachedPromotionPeriod: the Retrofit call without a callback runs on the
     * calling thread. On RetrofitError it only logs, leaving response and period as they were. The
     * callback passed on ignores both outcomes, and the raw response is null.
     */
    private void loadPromotionStatus() {
        String accessToken = TokenHelper.getBasicToken();
        try {
            promotionStatusResponse = prizeEngine.getPromotionApi().getPromotionStatus(accessToken);
        }
        catch (RetrofitError error) {
            logger.fine(GetPromotionStatusErrorLogSupplier.create(error));
            return;
        }
        OnPromotionStatusLoaded(promotionStatusResponse, new ServiceCallback<PromotionStatusResponse>() {
            @Override
            public void success(PromotionStatusResponse promotionStatusResponse, Response response) {

            }

            @Override
            public void failure(ServiceError error) {

            }
        }, null);
    }

    /**
     * When Preferences.UI_DEBUG is set the debug value wins; otherwise the cached flag answers
     * once loaded, and a fetch runs first when not.
     */
    public void isOnDay(final ServiceCallback<Boolean> callback) {
        if (Preferences.UI_DEBUG) {
            callback.success(DebugParameters.isOnDay(), null);
        } else {
            if (promotionStatusLoaded) {
                callback.success(isOnDayInternal(), null);
            }
            else {
                isOnDayInternal(callback);
            }
        }
    }

    /**
     * When not loaded, this loads first and then passes whatever promotionPeriod holds, which is
     * the earlier value, possibly null, if processing the response threw.
     */
    public void getPromotionPeriod(final ServiceCallback<PromotionPeriod> callback) {
        if (promotionStatusLoaded) {
            callback.success(promotionPeriod, null);
        }
        else {
            getPromotionStatusAsync(new ServiceCallback<PromotionStatusResponse>() {
               @Override
               public void success(PromotionStatusResponse promotionStatusResponse, Response response) {
                   callback.success(promotionPeriod, null);
               }

               @Override
               public void failure(ServiceError error) {
                   callback.failure(error);
               }
           });
        }
    }

    /**
     * Only the loaded flag is reset: period, active flag and response stay, so the next async
     * getter fetches again while isOnDay() still reads the old period.
     */
    public void clearCache() {
        promotionStatusLoaded = false;
    }

    /**
     * Reflects the error last passed to errorHandler.keepError, which both failure paths of
     * getPromotionStatusInternal do.
     */
    public boolean isMaintenanceMode() {
        return errorHandler.isLastErrorMaintenance();
    }

    /**
     * A cached or offline answer never reports maintenance, because the cached path succeeds and
     * the offline error is built without the maintenance flag.
     */
    public void isMaintenanceModeAsync(final MaintenanceCallback maintenanceCallback) {
        getPromotionStatusAsync(new ServiceCallback<PromotionStatusResponse>() {
            @Override
            public void success(PromotionStatusResponse promotionStatusResponse, Response response) {
                maintenanceCallback.run(false);
            }

            @Override
            public void failure(ServiceError error) {
                maintenanceCallback.run(error.isMaintenanceMode());
            }
        });
    }

    /**
     * Fetch-then-answer path for isOnDay(callback); on success it reads the flag as left by
     * OnPromotionStatusLoaded.
     */
    private void isOnDayInternal(final ServiceCallback<Boolean> callback) {
        getPromotionStatusAsync(new ServiceCallback<PromotionStatusResponse>() {
            @Override
            public void success(PromotionStatusResponse promotionStatusResponse, Response response) {
                callback.success(isOnDayInternal(), null);
            }

            @Override
            public void failure(ServiceError error) {
                callback.failure(error);
            }
        });
    }

    private boolean isOnDayInternal() {
        return isPromotionActive;
    }

    /**
     * Asynchronous fetch; a successful response is processed only after the app version check
     * answers, and all state changes happen in OnPromotionStatusLoaded.
     */
    private void getPromotionStatusInternal(final ServiceCallback<PromotionStatusResponse> callback) {
        try {
            String accessToken = TokenHelper.getBasicToken();
            prizeEngine.getPromotionApi().getPromotionStatus(accessToken, new Callback<PromotionStatusResponse>() {
                @Override
                public void success(final PromotionStatusResponse promotionStatusResponseCallback, final Response response) {
                    // The out-of-date result is ignored; only the check's completion gates
                    // processing.
                    appVersionProvider.isAppOutOfDateAsync(isOutOfDate -> OnPromotionStatusLoaded(promotionStatusResponseCallback, callback, response));
                }

                @Override
                public void failure(final RetrofitError error) {
                    // Stamps the time so the 20-minute interval restarts, swaps in an empty
                    // response, then converts the error, keeps it in errorHandler and reports it;
                    // a throw inside the try is logged as a warning instead of leaving the
                    // Retrofit callback.
                    logger.fine(PromotionStatusFailureLogSupplier.create(error));
                    lastPromotionStatusDate = dateHelper.getCurrentDate().getTime();
                    try {
                        promotionStatusResponse = new PromotionStatusResponse();
                        callback.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
                    }
                    catch (Throwable throwable) {
                        logger.warning(PromotionStatusFailureWarningLogSupplier.create(), throwable);
                    }
                }
            });
        }
        catch (RetrofitError error) {
            // Reached when starting the call throws at once; handled like the async failure except
            // that lastPromotionStatusDate is not stamped.
            logger.fine(GetPromotionStatusErrorLogSupplier.create(error));
            try {
                promotionStatusResponse = new PromotionStatusResponse();
                callback.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
            }
            catch (Throwable throwable) {
                logger.warning(GetPromotionStatusWarningLogSupplier.create(), throwable);
            }
        }
    }

    /**
     * Synchronized on this service, so responses from the async and blocking paths apply their
     * state updates one after the other.
     */
    final synchronized void OnPromotionStatusLoaded(final PromotionStatusResponse promotionStatusResponseCallback, final ServiceCallback<PromotionStatusResponse> callback, Response response) {
        try {
            boolean oldIsPromotionActive = isPromotionActive;
            // The period stays null until the first response whose dates parse, so listeners are
            // not told about the initial state.
            boolean isFirstLoad = promotionPeriod == null;
            Date localTime = dateHelper.getCurrentDate();
            Date serverCurrentDate = DateHelper.parseDate(promotionStatusResponseCallback.getCurrentDateTime(), DateHelper.getDateWithTimeFormat());
            Date serverNextDate = DateHelper.parseDate(promotionStatusResponseCallback.getRewardsAvailableOn(), DateHelper.getDateWithTimeFormat());
            // If either date fails to parse, the failure branch below runs without touching any
            // state.
            if (serverCurrentDate != null && serverNextDate != null) {
                PromotionPeriod promotionPeriod = new PromotionPeriod();
                promotionPeriod.setPromotionStatusResponse(promotionStatusResponseCallback);
                promotionPeriod.setServerCurrentDate(serverCurrentDate);
                promotionPeriod.setServerNextPromotionDate(serverNextDate);
                promotionPeriod.setLocalCurrentDate(localTime);
                promotionPeriod.setLocalCurrentElapsedTime(SystemClock.elapsedRealtime());
                // Example: server current 10:00 and next 14:00 give a diff of 4 h; with the device
                // at 09:55 the local next promotion date becomes 13:55, so countdowns follow the
                // device clock whatever its offset from the server.
                long promotionPeriodDiff = promotionPeriod.getServerNextPromotionDate().getTime() - promotionPeriod.getServerCurrentDate().getTime();
                promotionPeriod.setLocalNextPromotionDate(new Date(localTime.getTime() + promotionPeriodDiff));

                boolean isPromotionActive = recognizeIsOnDay(promotionPeriod);

                // Runs before the fields below are replaced, so during the CMS cache clear and
                // listener calls the service still holds the previous period and flag; listeners
                // get the new value as an argument.
                if (oldIsPromotionActive != isPromotionActive && !isFirstLoad) {
                    cmsService.clearCache();
                    for (PromotionServiceListener listener : listeners) {
                        listener.promotionChanged(isPromotionActive);
                    }
                }

                lastPromotionStatusDate = dateHelper.getCurrentDate().getTime();
                this.isPromotionActive = isPromotionActive;
                this.promotionPeriod = promotionPeriod;
                this.promotionStatusResponse = promotionStatusResponseCallback;

                // Set after all other fields and before success, so callbacks that query the
                // service see the new state.
                promotionStatusLoaded = true;
                callback.success(promotionStatusResponseCallback, response);
            }
            else {
                callback.failure(new ServiceError("Wrong server date format."));
            }
        }
        catch (Throwable throwable) {
            // The try also covers callback.success above, so a callback that throws there is
            // logged and then called with success again; a throw before the fields are assigned
            // leaves the old state but still reports success.
            logger.warning(OnPromotionStatusLoadedWarningLogSupplier.create(), throwable);
            try {
                callback.success(promotionStatusResponseCallback, response);
            }
            catch (Throwable callbackError) {
                logger.warning(OnPromotionStatusLoadedFallbackLogSupplier.create(), callbackError);
            }
        }
    }

    /**
     * Example with the 86,400,000 ms window: start at 00:00 server time, server now at 23:59 that
     * day gives true, 00:00 the next day false. A null period gives false, and
     * Preferences.UI_DEBUG overrides with the debug value.
     */
    private boolean recognizeIsOnDay(final PromotionPeriod promotionPeriod) {
        boolean isOnDay = false;
        if (Preferences.UI_DEBUG) {
            isOnDay = DebugParameters.isOnDay();
        } else if (promotionPeriod != null) {
            long serverCurrentDateTime = promotionPeriod.getServerCurrentDate().getTime();
            long serverStartPromotionDateTime = promotionPeriod.getServerNextPromotionDate().getTime();
            // the promotion lasts one day
            long serverEndPromotionDateTime = serverStartPromotionDateTime + 86400000L;
            if (serverCurrentDateTime >= serverStartPromotionDateTime
                    && serverCurrentDateTime < serverEndPromotionDateTime) {
                isOnDay = true;
            }
        }
        return isOnDay;
    }

    /**
     * With no period yet this blocks on loadPromotionStatus, and it still returns null if that
     * request fails or the dates do not parse.
     */
    public PromotionPeriod getCachedPromotionPeriod() {
        if (promotionPeriod == null) {
            loadPromotionStatus();
        }
        return promotionPeriod;
    }
}
