/*
 * Manages the active user's sign-in lifecycle against the prize engine API: verifying a phone
 * number, exchanging a one-time code for tokens, refreshing the access token, reading participant
 * details and terms, and logging out. All session state lives on the User held by userProvider;
 * each successful step mutates that object and then persists it with updateUserInCache. The
 * expected order is verifyUser, which stores the msisdn and state, then refreshToken with the
 * one-time code, which sends msisdn, state and code as a password grant and stores the access and
 * refresh tokens; refreshAccessToken later spends the stored refresh token. Participant requests
 * run inside Authenticator.execute, which receives their HTTP failures, and successful token
 * requests notify the registered listeners.
 */
package com.valsaro.tuesdays.services.accounts;

import android.content.Context;
import android.text.TextUtils;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.Resources;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.contracts.User;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.TokenHelper;
import com.valsaro.tuesdays.prizelogic.model.AccessTokenResponse;
import com.valsaro.tuesdays.prizelogic.model.ParticipantResponse;
import com.valsaro.tuesdays.prizelogic.model.VerifyRequest;
import com.valsaro.tuesdays.services.FailureCallback;
import com.valsaro.tuesdays.services.PrizeEngine;
import com.valsaro.tuesdays.services.SuccessCallback;
import com.valsaro.tuesdays.services.caches.IDataCache;
import com.valsaro.tuesdays.services.net.Authenticator;
import com.valsaro.tuesdays.services.net.ErrorHandler;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder;
import com.valsaro.tuesdays.services.net.helpers.DateHelper;
import com.valsaro.tuesdays.services.net.listeners.AccountServiceListener;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.net.providers.AssignOffersProvider;
import com.valsaro.tuesdays.services.net.providers.WalletProvider;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;
import com.valsaro.tuesdays.utils.StringUtils;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AccountService {

    /**
     * Holds the active User that most methods read and mutate; in-memory changes reach the cache
     * only when updateUserInCache is called.
     */
    protected UserProvider userProvider;
    protected ErrorHandler errorHandler;
    protected PrizeEngine prizeEngine;
    protected AssignOffersProvider assignOffersProvider;
    protected ServiceErrorBuilder serviceErrorBuilder;
    protected PhoneNumberValidation phoneNumberValidation;
    protected AgeValidation ageValidation;
    protected IDataCache dataCache;
    protected ConnectivityReceiver connectivityReceiver;
    protected TrackingSystem trackingSystem;
    protected KLogger logger;
    protected PromotionService promotionService;
    protected WalletProvider walletProvider;
    protected Resources resources;

    /**
     * Notified through userSignedIn after each successful response from requestAccessToken or
     * requestRefreshToken, in list order, after the cache and tracking id are updated and before
     * the caller's callback runs.
     */
    private List<AccountServiceListener> listeners = new LinkedList<>();

    /**
     * Loads the cached user into userProvider; several methods below dereference getActiveUser()
     * without a null check and depend on a user being present.
     */
    public void init () {
        //Load user data stored in cache
        userProvider.retrieveUserFromLocalCache();
    }

    /**
     * Async method to check if user is authenticated.
     * If the local access token is about to expire, a request to refresh the access token is sent.
     * @param callback interface to process results.
     * Returns true in case if user is authenticated.
     * Calls failure if user is not signed up or the access token could not be refreshed.
     */
    public void checkAuthentication (final ServiceCallback<Boolean> callback) {
        // Checks run in order: no active user fails with code -2, a user not signed up fails with
        // -3, and only then is expiry checked, so isAccessTokenExpiredIn always sees a non-null
        // user.
        User user = userProvider.getActiveUser();
        if (user == null) {
            callback.failure(ServiceError.fromCode(-2));
        } else if (!user.isUserSignedUp()) {
            callback.failure(ServiceError.fromCode(-3));
        } else if (isAccessTokenExpiredIn(10800L)) {
            this.refreshAccessToken(new ServiceCallback<AccessTokenResponse>() {
                @Override
                public void success(AccessTokenResponse accessTokenResponse, Response response) {
                    // The refreshed token response is dropped; the caller only receives true and
                    // the HTTP response.
                    callback.success(true, response);
                }

                @Override
                public void failure(ServiceError serviceError) {
                    callback.failure(serviceError);
                }
            });
        } else {
            // No request is made, so the Response argument is null on this path.
            callback.success(true, null);
        }
    }

    /**
     * Synchronous and ignores expiry: a signed-up user whose access token has expired still counts
     * as authenticated.
     */
    public boolean isAuthenticated () {
        User user = userProvider.getActiveUser();
        return user != null && user.isUserSignedUp();
    }

    /**
     * Save user msisdn in cache, delegates request to the server
     * @param msisdn
     * @param onSuccess Returns empty string if process completed successfully.
     */
    public void verifyUser(String msisdn, String clientId, final SuccessCallback<String> onSuccess, final FailureCallback<ServiceError> onFailure) {
        logger.fine(() -> "Verify user for msisdn : " + msisdn);
        // Connectivity is checked first; when offline the failure carries code -1, no request is
        // sent and the user's msisdn and tokens stay unchanged.
        if (!connectivityReceiver.isInternetConnection()) {
            ServiceError serviceError = new ServiceError(null, -1, null, false);
            onFailure.failure(serviceError);
        } else {
            // requestVerifyUser takes clientId first and msisdn second.
            this.requestVerifyUser(clientId, msisdn, onSuccess, onFailure);
        }
    }

    /**
     * Request from server participant details
     * @param onSuccess
     */
    public void getParticipantsDetails(Context context, final SuccessCallback<ParticipantResponse> onSuccess, final FailureCallback<ServiceError> onFailure) {
        // The request lambda receives the Authenticator and hands its HTTP failures to
        // authenticator.failure; onFailure is the error handler given to Authenticator.execute.
        Authenticator.execute(authenticator -> _getParticipantsDetails(context, onSuccess, authenticator),
                serviceError -> onFailure.failure(serviceError));
    }

    /**
     * Sends the terms and conditions update for the active user.
     * @param callback
     */
    public void updateTermsAndCondition(final ServiceCallback<ParticipantResponse> callback) {
        logger.fine(() -> "Update terms and conditions");
        Authenticator.execute(authenticator -> _updateTermsAndCondition(callback, authenticator),
                serviceError -> callback.failure(serviceError));
    }

    /**
     * Verify code using onetimecode api
     * @param oneTimeCode
     * @param callback Returns success as true if everything was fine and access token was refreshed.
     */
    public void refreshToken(final String oneTimeCode, final ServiceCallback<Boolean> callback) {
        // The code is saved on the user and cached before the request, so refreshToken(callback)
        // can reuse it even if this request fails; the active user is not null-checked here.
        logger.fine(() -> "Verify user for code");
        final User activeUser = userProvider.getActiveUser();
        activeUser.setCodeVerification(oneTimeCode);
        userProvider.updateUserInCache();
        this.requestRefreshToken(oneTimeCode, callback);
    }

    /**
     * Setting the active user to null and persisting it removes the cached session before the
     * promotion and wallet caches are cleared. Any exception is only logged, so callers get no
     * signal, and a failure in an earlier step skips the later clears.
     */
    public void logOutUser () {
        try {
            userProvider.setActiveUser(null);
            userProvider.updateUserInCache();

            promotionService.clearCache();
            walletProvider.clearCache();
        } catch (Exception ex) {
            logger.warning(() -> "Logg out failure", ex);
        }
    }

    /**
     * The tracking event is reported even when there is no active user. The old access token is
     * cleared in memory before the request and is not restored if the request fails.
     */
    public void refreshAccessToken(final ServiceCallback<AccessTokenResponse> callback) {
        logger.fine(() -> "Refresh access token");
        this.trackingSystem.reportEventToBuild("UserAuthentication", "AccessToken", "RefreshTokenUsedToUpdateAccessToken");
        if (userProvider.getActiveUser() != null) {
            userProvider.getActiveUser().setAccessToken(null);
            this.requestAccessToken(callback);
        } else {
            callback.failure(ServiceError.fromCode(-2));
        }
    }

    /**
     * Requests new tokens using the stored verification code of the active user.
     */
    public void refreshToken(final ServiceCallback<Boolean> callback) {
        // Resends the code verification stored on the user by refreshToken(code, callback) or a
        // previous successful request; if none was stored, null is sent.
        User user = userProvider.getActiveUser();
        if (user == null) {
            callback.failure(ServiceError.fromCode(-2));
        } else {
            this.requestRefreshToken(userProvider.getActiveUser().getCodeVerification(), callback);
        }
    }

    /**
     * Gives the logger this class's tag.
     */
    protected void afterInject () {
        logger.init("AccountService");
    }

    /**
     * Check if the access token expires within the given period.
     * @param milliseconds
     * @return returns true if access token will expire in this period of time.
     * and false - if access token still valid
     */
    private boolean isAccessTokenExpiredIn (long milliseconds) {
        // Compares against the server's current date from the cached promotion period rather than
        // the device clock; both the active user and the cached promotion period must be non-null.
        return userProvider.getActiveUser().getExpiresOn() < (promotionService.getCachedPromotionPeriod().getServerCurrentDate().getTime() + milliseconds);
    }

    private void requestVerifyUser(String clientId, String msisdn, final SuccessCallback<String> onSuccess, final FailureCallback<ServiceError> onFailure) {
        final User activeUser = userProvider.getActiveUser();
        activeUser.setMsisdn(msisdn);

        // Previous tokens and code are wiped in memory before the request, so a failed
        // verification leaves the in-memory user without tokens; the cache is written only on
        // success.
        activeUser.setRefreshToken(null);
        activeUser.setAccessToken(null);
        activeUser.setCodeVerification(null);
        VerifyRequest verifyRequest = new VerifyRequest();
        verifyRequest.setClientId(clientId);
        verifyRequest.setNumber(msisdn);
        // A basic token is used because the user's access token was just cleared and no bearer
        // token is available.
        final String accessToken = TokenHelper.getBasicToken();
        logger.fine(() -> "Request to verify user started");
        this.prizeEngine.getVerifyApi().verifyUsingPOST(accessToken, verifyRequest, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                logger.fine(() -> "Verify user success");
                // The returned string becomes the user's state, which requestRefreshToken later
                // passes through TokenHelper.getStateForRequest.
                activeUser.setState(s);
                userProvider.updateUserInCache();
                // Callers receive an empty string, not the server response.
                onSuccess.success("");
            }

            @Override
            public void failure(final RetrofitError error) {
                logger.fine(() -> "Verify user failure");
                onFailure.failure(serviceErrorBuilder.from(error));
            }
        });
    }

    private void _getParticipantsDetails(Context context, final SuccessCallback<ParticipantResponse> onSuccess, Authenticator authenticator) {
        logger.fine(() -> "Get participants details");
        prizeEngine.getParticipantsApi().detailsUsingGET(TokenHelper.getBearerToken(userProvider.getActiveUser().getAccessToken()), new Callback<ParticipantResponse>() {
            @Override
            public void success(ParticipantResponse participantResponse, Response response) {
                // After participant details arrive, the CMS entry holding the terms publish date
                // is reloaded to decide whether the user agreed to the latest terms.
                Cms.with(context, R.string.cms_key_terms_date_publish_on)
                        .reloadCache()
                        .onLoad((cms) -> {
                            //Check if user agreed latest version of terms
                            if (StringUtils.formatDateToMillisecond(cms.getResponse().getPublishOn())
                                    > StringUtils.formatDateToMillisecond(participantResponse.getTermsLastAgreedOn())) {
                                participantResponse.setIsTermsAgreed(false);
                            } else {
                                participantResponse.setIsTermsAgreed(true);
                            }
                            // onSuccess runs inside the CMS load callback, so the result is
                            // delivered only after the CMS response has been handled.
                            onSuccess.success(participantResponse);
                        }).load();
            }

            @Override
            public void failure(RetrofitError error) {
                logger.fine(() -> "Get participants details failure");
                // The error is recorded through errorHandler.keepError and then passed to the
                // authenticator instead of directly to the caller.
                authenticator.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
            }
        });
    }

    private void _updateTermsAndCondition(final ServiceCallback<ParticipantResponse> callback, Authenticator authenticator) {
        logger.fine(() -> "Do update terms and conditions");
        prizeEngine.getParticipantsApi().updateTermsAndCondition(TokenHelper.getBearerToken(userProvider.getActiveUser().getAccessToken()), new Callback<ParticipantResponse>() {
            @Override
            public void success(ParticipantResponse participantResponse, Response response) {
                callback.success(participantResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                logger.fine(() -> "Update terms and conditions failure");
                ServiceError serviceError = serviceErrorBuilder.from(error);
                // Unlike the participant details request, this failure goes to the authenticator
                // without passing through errorHandler.keepError.
                authenticator.failure(serviceError);
            }
        });
    }

    private void requestAccessToken(final ServiceCallback<AccessTokenResponse> callback) {
        logger.fine(() -> "Request to refresh access token");
        final User activeUser = userProvider.getActiveUser();
        final String accessToken = TokenHelper.getBasicToken();
        // Refresh grant: client id, grant type "refresh_token", the stored refresh token and a
        // basic authorization token.
        this.prizeEngine.getOAuthApi().refreshTokenRequest(activeUser.getClientId(), "refresh_token", activeUser.getRefreshToken(), accessToken,
                new Callback<AccessTokenResponse>() {
                    @Override
                    public void success(AccessTokenResponse accessTokenResponse, Response response) {
                        logger.fine(() -> "Refresh token request success");
                        // Eligibility, user type, access token and analytics id are overwritten
                        // from the response; the refresh token is left as it was.
                        activeUser.setIsEligible(accessTokenResponse.getIsEligible());
                        activeUser.setUserType(accessTokenResponse.getTypeOfUser());
                        activeUser.setAccessToken(accessTokenResponse.getAccessToken());
                        activeUser.setAnalyticsUserId(accessTokenResponse.getParticipantkey());

                        // The expires string is parsed with the date-time format and stored as
                        // epoch milliseconds, the value isAccessTokenExpiredIn compares with
                        // server time.
                        Date expiresDate = DateHelper.parseDate(accessTokenResponse.getExpires(), DateHelper.getDateWithTimeFormat());
                        userProvider.getActiveUser().setExpiresOn(expiresDate.getTime());

                        // Order on success: persist the user, update the tracking user id, notify
                        // listeners, then call back.
                        userProvider.updateUserInCache();
                        trackingSystem.updateUserId();
                        for (AccountServiceListener listener : listeners) {
                            listener.userSignedIn();
                        }
                        callback.success(accessTokenResponse, response);
                    }

                    @Override
                    public void failure(final RetrofitError error) {
                        logger.fine(() -> "Refresh token request failure");
                        ServiceError serviceError = errorHandler.keepError(serviceErrorBuilder.from(error));
                        // A mapped error code of 33 also reports a tracking event; every failure
                        // still reaches the callback.
                        if (serviceError.getCode() == 33) {
                            trackingSystem.reportEventToBuild("UserAuthentication", "AccessToken", "ExpiredAccessToken");
                        }
                        callback.failure(serviceError);
                    }
                });
    }

    private void requestRefreshToken(final String oneTimeCode, final ServiceCallback<Boolean> callback) {
        logger.fine(() -> "Request to refresh token");
        final User activeUser = userProvider.getActiveUser();
        final String accessToken = TokenHelper.getBasicToken();
        // Password grant: the msisdn as username and the one-time code as password, plus the state
        // saved by verification and the user's authentication scope.
        this.prizeEngine.getOAuthApi().passwordTokenRequest(activeUser.getClientId(), "password", activeUser.getMsisdn(), oneTimeCode,
                TokenHelper.getStateForRequest(activeUser.getState()), activeUser.getAuthenticationScope(), accessToken, new Callback<AccessTokenResponse>() {
                    @Override public void success(AccessTokenResponse accessTokenResponse, final Response response) {
                        logger.fine(() -> "Refresh token request success");

                        activeUser.setAccessToken(accessTokenResponse.getAccessToken());
                        // Stored again so later refreshToken(callback) calls can reuse the code
                        // that succeeded.
                        activeUser.setCodeVerification(oneTimeCode);
                        activeUser.setAnalyticsUserId(accessTokenResponse.getParticipantkey());

                        Date expiresDate = DateHelper.parseDate(accessTokenResponse.getExpires(), DateHelper.getDateWithTimeFormat());
                        activeUser.setExpiresOn(expiresDate.getTime());

                        // The refresh token is replaced only when the response carries a non-empty
                        // one; otherwise the earlier value is kept, which is null right after
                        // verifyUser.
                        if (!TextUtils.isEmpty(accessTokenResponse.getRefreshToken())) {
                            activeUser.setRefreshToken(accessTokenResponse.getRefreshToken());
                        }
                        userProvider.updateUserInCache();
                        trackingSystem.updateUserId();
                        for (AccountServiceListener listener : listeners) {
                            listener.userSignedIn();
                        }

                        callback.success(true, response);
                    }

                    @Override
                    public void failure(final RetrofitError error) {
                        // Logged at failure level, whereas the other request failures in this
                        // class log at fine level.
                        logger.failure(() -> "Do refresh token request failure");
                        ServiceError serviceError = errorHandler.keepError(serviceErrorBuilder.from(error));
                        callback.failure(serviceError);
                    }
                });
    }
}
