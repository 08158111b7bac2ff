package com.valsaro.tuesdays.prizelogic.api;

import com.valsaro.tuesdays.prizelogic.model.VerifyRequest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * verifyRequest is serialized into the request body by the adapter's converter; cb receives the
 * reply body converted to a String.
 */
public interface ParticipantVerifyApi {

    /**
     * Mark the participant verified
     *
     * @param authorization (required)
     * @param verifyRequest (required)
     * @param cb
     */
    @POST("/participants/verify")
    void verifyUsingPOST(
            @Header("Authorization")
            String authorization,
            @Body
            VerifyRequest verifyRequest,

            Callback<String> cb
    );


}
