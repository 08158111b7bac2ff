/*
 * Sends an address to the utils API for verification and relays the result to the caller's
 * callback. One static logger, tagged once when the class loads, is shared by all instances.
 * Success passes the response through unchanged, and failure is turned into a ServiceError that
 * the error handler keeps.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.AddressUtilsRequest;
import com.valsaro.tuesdays.prizelogic.model.AddressUtilsVerificationResponse;
import com.valsaro.tuesdays.services.PrizeEngine;
import com.valsaro.tuesdays.services.net.ErrorHandler;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UtilsVerifyProvider {

    /**
     * Static, so the tag set in the static block is in place before any instance method logs.
     */
    private static KLogger logger = new KLogger();

    static {
        logger.init("UtilsVerifyProvider");
    }

    protected PrizeEngine prizeEngine;

    protected ErrorHandler errorHandler;

    protected ServiceErrorBuilder serviceErrorBuilder;

    /**
     * Unlike the other providers, it checks no connectivity and does not clear the error handler
     * on success.
     */
    public void verifyAddress(final AddressUtilsRequest addressRequest, final ServiceCallback<AddressUtilsVerificationResponse> callback) {

        logger.fine(() -> "Verify address");

        prizeEngine.getUtilsApi().verifyPOST(addressRequest, new Callback<AddressUtilsVerificationResponse>() {
            @Override
            public void success(AddressUtilsVerificationResponse addressUtilsVerificationResponse, Response response) {
                logger.fine(() -> "onAddressVerificationResponse");
                callback.success(addressUtilsVerificationResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                logger.fine(() -> "onAddressVerificationFailed");
                callback.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
            }

        });
    }
}
