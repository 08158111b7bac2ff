package com.valsaro.tuesdays.prizelogic.api;

import com.valsaro.tuesdays.prizelogic.model.ParticipantRequest;
import com.valsaro.tuesdays.prizelogic.model.ParticipantResponse;
import com.valsaro.tuesdays.prizelogic.model.WalletResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.PUT;

/**
 * getWallet is synchronous: it blocks the calling thread and throws RetrofitError on failure, so
 * it must not run on the Android main thread.
 */
public interface ParticipantsresourceApi {
    /**
     * provides participant details for the participant authenticated
     * 
     * @param authorization  (required)
     */
    @GET("/participants/details")
    public void detailsUsingGET(
            @Header("Authorization")
            String authorization,
            Callback<ParticipantResponse> cb);

    /**
     * updates information for the remote participant
     * 
     * @param participantRequest  (required)
     * @param authorization  (required)
     */
    @PUT("/participants/update")
    public void updateUsingPUT(
            @Body
            ParticipantRequest participantRequest,
            @Header("Authorization")
            String authorization,
            Callback<ParticipantResponse> cb);

    /**
     * Sends no body; only the Authorization header goes with this PUT.
     */
    @PUT("/participants/terms/accept")
    public void updateTermsAndCondition(
            @Header("Authorization")
            String authorization,
            Callback<ParticipantResponse> cb);

    /**
     * gets a wallet for a participant - with all details
     *
     * @param authorization  (required)
     * @return WalletResponse
     */
    @GET("/participants/wallet/advanced")
    WalletResponse getWallet(@Header("Authorization")
                                     String authorization);

}
