/*
 * Runs an action that needs authentication, renewing credentials when the check fails. The static
 * execute builds an instance holding the account service and the two consumers, then checks
 * authentication: on success the action receives the Authenticator itself; on a non -3 failure the
 * refresh token is renewed, and the action runs if that works. The action can report its own
 * errors back through failure, which tries one access-token refresh per instance and falls back to
 * the refresh token. Every path ends in exactly one call to the action or to the error consumer.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.AccessTokenResponse;
import com.valsaro.tuesdays.services.accounts.AccountService;
import com.valsaro.tuesdays.services.accounts.AccountService_;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import retrofit.client.Response;

public class Authenticator {
    /**
     * Shared by all instances; the static block below sets its tag once, when the class loads.
     */
    private static final KLogger logger = new KLogger();
    private AccountService accountService;
    private Consumer<Authenticator> action;
    private Consumer<ServiceError> onAuthenticationError;
    /**
     * Set on the first authentication error passed to failure and never cleared. For example, the
     * action reports 401, the refresh succeeds and the action reruns; a second 401 then goes
     * straight to the error consumer.
     */
    private boolean refreshAttempted;

    /**
     * Package-private: only the static execute fills the fields, so an instance made any other way
     * has no account service or consumers.
     */
    Authenticator() {
    }

    static {
        logger.init("Authenticator");
    }

    public static void execute(Consumer<Authenticator> action, Consumer<ServiceError> onAuthenticationError) {
        Authenticator authenticator = new Authenticator();

        authenticator.accountService = AccountService_.getInstance_(KyobiApp_.getContext());
        authenticator.action = action;
        authenticator.onAuthenticationError = onAuthenticationError;

        authenticator.execute();
    }

    /**
     * The first authentication error starts an access-token refresh, which falls back to the refresh token.
     * Each successful refresh reruns the action. Any later or other error goes straight to the error
     * consumer.
     */
    public void failure(ServiceError serviceError) {
        if (isAuthenticationError(serviceError) && !refreshAttempted) {
            refreshAttempted = true;
            refreshAccessToken();
        } else
            onAuthenticationError.run(serviceError);
    }

    public void execute() {
        logger.fine(() -> "checkAuthentication...");
        accountService.checkAuthentication(new ServiceCallback<Boolean>() {
            @Override
            public void success(Boolean aBoolean, Response response) {
                logger.fine(() -> "checkAuthentication award with success");
                action.run(Authenticator.this);
            }

            @Override
            public void failure(ServiceError serviceError) {
                // -3 is forwarded without any renewal attempt; every other code, including 401,
                // falls through to renewing the refresh token.
                if (serviceError.getCode() == -3) {
                    onAuthenticationError.run(serviceError);
                    return;
                }
                logger.fine(() -> "checkAuthentication award with failure");
                refreshRefreshToken();
            }
        });
    }

    public static boolean isAuthenticationError(ServiceError serviceError) {
        // Codes that make failure attempt a refresh; any other code, e.g. 500, returns false and
        // is passed on unchanged.
        return serviceError.getCode() == -3
                || serviceError.getCode() == 33
                || serviceError.getCode() == -2
                || serviceError.getCode() == 401
                || serviceError.getCode() == 403;
    }

    private void refreshAccessToken() {
        logger.fine(() -> "refreshAccessToken...");
        accountService.refreshAccessToken(new ServiceCallback<AccessTokenResponse>() {
            @Override
            public void success(AccessTokenResponse accessTokenResponse, Response response) {
                logger.fine(() -> "refreshAccessToken award with success");
                action.run(Authenticator.this);
            }

            @Override
            public void failure(ServiceError serviceError) {
                logger.fine(() -> "refreshAccessToken award with failure");
                // Falling back here means one failing action can cause two renewal calls before
                // the error consumer is reached.
                refreshRefreshToken();
            }
        });
    }


    private void refreshRefreshToken() {
        logger.fine(() -> "refreshToken...");
        accountService.refreshToken(new ServiceCallback<Boolean>() {
            @Override
            public void success(Boolean aBoolean, Response response) {
                logger.fine(() -> "refreshToken award with success");
                action.run(Authenticator.this);
            }

            @Override
            public void failure(ServiceError e) {
                logger.fine(() -> "refreshToken award with failure");
                logger.failure(() -> "Authenticator failure : " + e);
                // The consumer receives a new ServiceError built from e, not e itself.
                onAuthenticationError.run(new ServiceError(e, -3, null));
            }
        });
    }
}
