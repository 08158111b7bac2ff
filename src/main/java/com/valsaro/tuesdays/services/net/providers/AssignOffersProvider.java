/*
 * Makes sure the active user has been given the offers for the current promotion period, and skips
 * the request when that was already done. getAssignedOffers compares the user's stored last-assign
 * time with the cached period's next promotion date. If they are equal it reports success at once;
 * otherwise it runs the assign request through Authenticator. On success, or on a 1004 error with
 * HTTP 409, that promotion date is written to the user and the user cache is updated, so later
 * calls are skipped until the date changes. Other failures are passed to the authenticator.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.contracts.User;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.TokenHelper;
import com.valsaro.tuesdays.prizelogic.model.OfferResponse;
import com.valsaro.tuesdays.services.AppService;
import com.valsaro.tuesdays.services.PrizeEngine;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.net.Authenticator;
import com.valsaro.tuesdays.services.net.ErrorHandler;
import com.valsaro.tuesdays.services.net.PromotionPeriod;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AssignOffersProvider {
    protected PrizeEngine prizeEngine;
    protected UserProvider userProvider;
    protected PromotionService promotionService;
    protected AppService appService;
    protected ErrorHandler errorHandler;
    protected ServiceErrorBuilder serviceErrorBuilder;
    protected KLogger logger;
    protected WalletProvider walletProvider;

    /**
     * Called by AssignOffersProvider_.init_ only after every field is set, so the logger exists
     * when it is named here.
     */
    protected void afterInject() {
        logger.init("AssignOffersProvider");
    }

    public void getAssignedOffers(ServiceCallback<Void> serviceCallback) {
        boolean areOffersAssigned = areOffersAssigned();

        if (areOffersAssigned) {
            logger.fine(() -> "No need to assign offer. Latest offers already assigned ");
            // Both arguments are null: no data is returned and there is no HTTP response, because
            // no request was made.
            serviceCallback.success(null, null);
        } else {
            // Authenticator.execute is given the assign step together with a handler that forwards
            // any ServiceError to the caller's failure callback.
            Authenticator.execute(authenticator -> assignOffers(serviceCallback, authenticator), serviceError -> serviceCallback.failure(serviceError));
        }
    }

    private void assignOffers(ServiceCallback<Void> serviceCallback, Authenticator authenticator) {
        logger.fine(() -> "Obtaining access token...");
        // The stored access token is turned into a bearer value by TokenHelper. Culture comes from
        // app data, and the channel is fixed to "Mobile".
        String bearerToken = TokenHelper.getBearerToken(userProvider.getActiveUser().getAccessToken());
        String culture = appService.getAppData().getCulture();

        prizeEngine.getOffersApi().assignUsingPOST(bearerToken, culture, "Mobile", new Callback<List<OfferResponse>>() {
            @Override public void success(List<OfferResponse> offerResponses, Response response) {
                // Clears any kept error and drops the cached wallet, since newly assigned offers
                // change what the wallet holds.
                errorHandler.clear();
                walletProvider.clearCache();
                saveAssignedOffersTime();
                serviceCallback.success(null, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // The error is built and kept in errorHandler before it is logged. A second
                // ServiceError is built from the same RetrofitError for the authenticator below.
                ServiceError serviceError = errorHandler.keepError(serviceErrorBuilder.from(error));
                logger.failure(() -> "Assign Offer failure: " + serviceError.toString());

                // a 1004 error with HTTP 409 counts as offers already assigned
                if (serviceError.getCode() == 1004 && checkResponseCode(error, HttpURLConnection.HTTP_CONFLICT)) {
                    // Recording the promotion date here stops later calls from repeating an
                    // assignment the server already holds.
                    saveAssignedOffersTime();
                    serviceCallback.success(null, null);
                } else {
                    // Any other failure goes to the authenticator rather than straight to
                    // serviceCallback.
                    authenticator.failure(serviceErrorBuilder.from(error));
                }
            }
        });
    }

    /**
     * True only when the error carries an HTTP response with exactly the given status. Errors
     * without a response, such as network failures, give false.
     */
    private boolean checkResponseCode(RetrofitError retrofitError, int code) {
        Response response = retrofitError.getResponse();
        return response != null && response.getStatus() == code ;
    }

    /**
     * Compares epoch milliseconds for exact equality. For example, a stored 1000 against a cached
     * 2000 gives false, so offers are assigned again once the cached period moves to a new next
     * promotion date.
     */
    private boolean areOffersAssigned() {
        long lastAssignDate = userProvider.getActiveUser().getLastOffersAssignTime();
        long cachedPromotionDate = promotionService.getCachedPromotionPeriod().getServerNextPromotionDate().getTime();

        return lastAssignDate == cachedPromotionDate;
    }

    /**
     * Stores the cached period's next promotion date rather than the current time, so that
     * areOffersAssigned can match it exactly. updateUserInCache then saves the changed user.
     */
    private void saveAssignedOffersTime() {
        PromotionPeriod period = promotionService.getCachedPromotionPeriod();
        User user = userProvider.getActiveUser();
        user.setLastOffersAssignTime(period.getServerNextPromotionDate().getTime());
        userProvider.updateUserInCache();
    }
}
