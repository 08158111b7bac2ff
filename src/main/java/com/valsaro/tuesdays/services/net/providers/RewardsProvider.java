/*
 * Fetches two reward lists from the rewards API, the full available rewards and the lighter next
 * rewards, and caches each behind a loaded flag. Each public getter tries the cache first, then
 * checks connectivity, then runs a private fetch with the basic token and the app culture. A
 * success sets the flag, stores a copy, and sends the list through the CMS loader before the
 * caller sees it. Results leave through four protected hooks that a subclass may reroute.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.TokenHelper;
import com.valsaro.tuesdays.prizelogic.model.RewardLiteResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.services.AppService;
import com.valsaro.tuesdays.services.PrizeEngine;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.cms.RewardResponseLoader;
import com.valsaro.tuesdays.services.net.ErrorHandler;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackKeys;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RewardsProvider {

    protected PrizeEngine prizeEngine;

    protected UserProvider userProvider;

    protected ErrorHandler errorHandler;

    protected ServiceErrorBuilder serviceErrorBuilder;

    protected KLogger logger;

    protected AppService appService;

    protected ConnectivityReceiver connectivityReceiver;

    protected TrackingSystem trackingSystem;

    protected PromotionService promotionService;

    /**
     * True only after a successful availableRewards response and false again only through
     * clearCache; while true, getAvailableRewards answers from availableRewards with no request.
     */
    private boolean availableOffersLoaded;

    /**
     * Holds the server list as received, before CMS loading; a failed request swaps in an empty
     * ArrayList without touching the flag.
     */
    private List<RewardResponse> availableRewards;

    /**
     * Same role as availableOffersLoaded, for nextRewards.
     */
    private boolean nextRewardsLoaded;

    private List<RewardLiteResponse> nextRewards;

    /**
     * Exclusive means both level 1 and type OFFER: level 1 with OFFER gives true, while level 2
     * with OFFER or level 1 with another type gives false.
     */
    public static boolean isRewardExclusive(RewardLiteResponse reward) {
        return reward.getLevel() == 1 && reward.getType() == TypeEnumResponse.OFFER;
    }

    /**
     * Returns a new ArrayList of the exclusive entries in input order and leaves the input
     * untouched; an empty list yields an empty result and a null list throws. Passing each
     * RewardResponse to isRewardExclusive requires it to be a RewardLiteResponse.
     */
    public static List<RewardResponse> findExclusiveOffers(List<RewardResponse> rewards) {
        List<RewardResponse> tempRewards = new ArrayList<>();

        for (RewardResponse reward : rewards) {
            if (isRewardExclusive(reward)) {
                tempRewards.add(reward);
            }
        }
        return tempRewards;
    }

    /**
     * A cache hit returns the stored list with a null Response, so callers cannot rely on a
     * Response; offline, the caller gets code -1 at once and nothing is cached.
     */
    public void getAvailableRewards(final ServiceCallback<List<RewardResponse>> callback) {
        logger.fine(() -> "getAvailableOffers");

        if (availableOffersLoaded) {
            callback.success(availableRewards, null);
        } else if (connectivityReceiver.isInternetConnection()) {
            _getAvailableRewards(callback);
        } else {
            callback.failure(new ServiceError(null, -1, null, false));
        }
    }

    /**
     * Same three branches as getAvailableRewards, using nextRewardsLoaded and _getNextRewards.
     */
    public void getNextRewards(final ServiceCallback<List<RewardLiteResponse>> callback) {
        logger.fine(() -> "getNextRewards");

        if (nextRewardsLoaded) {
            callback.success(nextRewards, null);
        } else if (connectivityReceiver.isInternetConnection()) {
            _getNextRewards(callback);
        } else {
            callback.failure(new ServiceError(null, -1, null, false));
        }
    }

    /**
     * Only resets the flags; the old lists stay in place until a successful fetch replaces them,
     * but they are no longer served.
     */
    public void clearCache() {
        this.availableOffersLoaded = false;
        this.nextRewardsLoaded = false;
    }

    /**
     * Needs logger already assigned, so it must run after injection, as the last step of
     * RewardsProvider_.init_.
     */
    protected void afterInject() {
        logger.init("RewardsProvider");
    }

    /**
     * Tells the caller first, then empties nextRewards, tracks the failure and logs;
     * nextRewardsLoaded is left unchanged here.
     */
    protected void onNextFailure(ServiceCallback<List<RewardLiteResponse>> callback, RetrofitError error) {
        callback.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
        nextRewards = new ArrayList<>();
        trackingSystem.reportEvent(TrackKeys.getPrizeEngine().getNextRewardsFailed());
        logger.fine(() -> "nextRewardsGET failure " + error);
    }

    protected void onAvailableFailure(ServiceCallback<List<RewardResponse>> callback, RetrofitError error) {
        callback.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
        availableRewards = new ArrayList<>();
        trackingSystem.reportEvent(TrackKeys.getPrizeEngine().getAvailableRewardsFailed());
        logger.fine(() -> "availableRewards failure " + error);
    }

    /**
     * The base version calls back on the current thread; RewardsProvider_ overrides all four hooks
     * to run them on the UI thread.
     */
    protected void onNextSuccess(ServiceCallback<List<RewardLiteResponse>> callback, List<RewardLiteResponse> rewardResponses, Response response) {
        callback.success(rewardResponses, response);
    }

    protected void onAvailableSuccess(ServiceCallback<List<RewardResponse>> callback, List<RewardResponse> rewardResponses, Response response) {
        callback.success(rewardResponses, response);
    }

    /**
     * A RetrofitError thrown synchronously while reading the culture, building the token or
     * starting the request goes to onAvailableFailure, the same as an asynchronous one.
     */
    private void _getAvailableRewards(final ServiceCallback<List<RewardResponse>> callback) {

        try {
            final String culture = appService.getAppData().getCulture();
            final String accessToken = TokenHelper.getBasicToken();

            prizeEngine.getRewardsApi().availableRewards(accessToken, culture, new Callback<List<RewardResponse>>() {

                @Override
                public void success(List<RewardResponse> rewardResponses, Response response) {
                    errorHandler.clear();
                    // Set before CMS loading, so even a CMS failure leaves later calls answered
                    // from the cache.
                    availableOffersLoaded = true;
                    availableRewards = new LinkedList<>();

                    // A null or empty reply leaves the cache as an empty list, never null.
                    if (rewardResponses != null && rewardResponses.size() > 0) {
                        for (RewardResponse rewardResponse : rewardResponses) {
                            availableRewards.add(rewardResponse);
                        }
                    }

                    RewardResponseLoader.loadCmsContent(rewardResponses, new ServiceCallback<List<RewardResponse>>() {
                        @Override
                        public void success(List<RewardResponse> rewardResponses, Response response) {
                            onAvailableSuccess(callback, rewardResponses, response);
                        }

                        // On CMS failure the raw server list and Response go straight to the
                        // caller, skipping onAvailableSuccess and so any subclass override of it.
                        @Override
                        public void failure(ServiceError error) {
                            // if there is an error, show the reward anyway
                            callback.success(rewardResponses, response);
                        }
                    });
                }

                @Override
                public void failure(RetrofitError error) {
                    onAvailableFailure(callback, error);
                }
            });

        } catch (RetrofitError error) {
            onAvailableFailure(callback, error);
        }
    }

    /**
     * Same flow as _getAvailableRewards for the light list, with nextRewardsGET,
     * loadCmsContentLite and onNextFailure.
     */
    private void _getNextRewards(final ServiceCallback<List<RewardLiteResponse>> callback) {
        try {
            promotionService.getCachedPromotionPeriod();
            final String culture = appService.getAppData().getCulture();
            final String accessToken = TokenHelper.getBasicToken();

            prizeEngine.getRewardsApi().nextRewardsGET(accessToken, culture, new Callback<List<RewardLiteResponse>>() {

                @Override
                public void success(List<RewardLiteResponse> rewardResponses, Response response) {
                    errorHandler.clear();
                    nextRewardsLoaded = true;
                    nextRewards = new LinkedList<>();

                    if (rewardResponses != null && rewardResponses.size() > 0) {
                        for (RewardLiteResponse rewardResponse : rewardResponses) {
                            nextRewards.add(rewardResponse);
                        }
                    }

                    RewardResponseLoader.loadCmsContentLite(rewardResponses, new ServiceCallback<List<RewardLiteResponse>>() {
                        @Override
                        public void success(List<RewardLiteResponse> rewardResponses, Response response) {
                            onNextSuccess(callback, rewardResponses, response);
                        }

                        // As in the full-list path, this reports success with the raw list and
                        // skips onNextSuccess.
                        @Override
                        public void failure(ServiceError error) {
                            // if there is an error show the reward anyway
                            callback.success(rewardResponses, response);
                        }
                    });
                }

                @Override
                public void failure(RetrofitError error) {
                    onNextFailure(callback, error);
                }
            });

        } catch (RetrofitError error) {
            onNextFailure(callback, error);
        }
    }
}
