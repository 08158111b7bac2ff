/*
 * Sends a participant's profile update to the participants API with the active user's bearer
 * token. updateUserData checks connectivity, then lets Authenticator.execute supply an
 * authenticator before the PUT runs; offline callers get code -1 at once. A successful reply
 * clears the shared error state and reaches the caller, while a failure is handed to the
 * authenticator rather than to the callback.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.prizelogic.TokenHelper;
import com.valsaro.tuesdays.prizelogic.model.ParticipantRequest;
import com.valsaro.tuesdays.prizelogic.model.ParticipantResponse;
import com.valsaro.tuesdays.services.PrizeEngine;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.net.Authenticator;
import com.valsaro.tuesdays.services.net.ErrorHandler;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserUpdater {

    protected ConnectivityReceiver connectivityReceiver;

    protected PrizeEngine prizeEngine;

    protected UserProvider userProvider;

    protected ErrorHandler errorHandler;

    protected ServiceErrorBuilder serviceErrorBuilder;

    /**
     * The first function runs the update with the authenticator it receives; the second passes an
     * Authenticator error straight to the callback.
     */
    public void updateUserData(final ParticipantRequest participantRequest, final ServiceCallback<ParticipantResponse> callback) {
        if(connectivityReceiver.isInternetConnection()) {
            Authenticator.execute(
                    authenticator -> _updateUserData(participantRequest, callback, authenticator),
                    error -> callback.failure(error)
            );
        } else {
            callback.failure(ServiceError.fromCode(-1));
        }
    }

    private void _updateUserData(final ParticipantRequest participantRequest, final ServiceCallback<ParticipantResponse> callback, final Authenticator authenticator)
    {
        // Overwrites the caller's request object with the active user's client id before sending.
        participantRequest.setClientId(userProvider.getActiveUser().getClientId());

        // Takes the access token from the same active user and wraps it with TokenHelper as a
        // bearer value.
        final String bearer = TokenHelper.getBearerToken(userProvider.getActiveUser().getAccessToken());
        prizeEngine.getParticipantsApi().updateUsingPUT(participantRequest, bearer, new Callback<ParticipantResponse>() {
            @Override
            public void success(ParticipantResponse participantResponse, Response response) {
                errorHandler.clear();
                callback.success(participantResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // The built ServiceError is kept by errorHandler and passed to
                // authenticator.failure; this callback's own failure is not called here.
                authenticator.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
            }
        });
    }
}
