package com.valsaro.tuesdays.prizelogic.api;

import com.valsaro.tuesdays.prizelogic.model.OfferResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Every call is asynchronous. The result reaches cb on success, or cb.failure on a network error
 * or a non-2xx status, and callbacks run on the Android main thread. confirmationKey is
 * URL-encoded into the path, and a null culture or source drops that query parameter. Retrofit
 * binds arguments by annotation, so the order differs per method and callers must follow the Java
 * signature.
 */
public interface OffersresourceApi {

    /**
     * Flags an offer as archived
     *
     * @param confirmationKey (required)
     * @param authorization (required)
     * @param cb
     */
    @POST("/offers/{confirmationKey}/archive")
    void archivePOST(
            @Path("confirmationKey")
            String confirmationKey,

            @Header("Authorization")
            String authorization,

            Callback<OfferResponse> cb
    );

    /**
     * Assigns a list of offers to the logged in participant.
     *
     * @param authorization (required)
     * @param culture (required)
     * @param source (required)
     * @param cb
     */
    @POST("/offers/assign")
    void assignUsingPOST(
            @Header("Authorization")
            String authorization,
            @Query("culture")
            String culture,
            @Query("source")
            String source,
            Callback<List<OfferResponse>> cb
    );

    /**
     * Gifts an offer identified by its confirmation key.
     *
     * @param confirmationKey (required)
     * @param authorization (required)
     * @param cb
     */
    @POST("/offers/{confirmationKey}/gift")
    void giftUsingPOST(
            @Path("confirmationKey")
            String confirmationKey,
            @Header("Authorization")
            String authorization,

            Callback<String> cb
    );

    /**
     * Retrieves the offer details
     *
     * @param authorization (required)
     * @param confirmationKey (required)
     * @param culture (required)
     * @param cb
     */
    @GET("/offers/{confirmationKey}/details")
    void offersDetailsGET(
            @Header("Authorization")
            String authorization,
            @Path("confirmationKey")
            String confirmationKey,
            @Query("culture")
            String culture,
            Callback<OfferResponse> cb
    );

    /**
     * Marks the offer as redeemed.
     *
     * @param confirmationKey (required)
     * @param authorization (required)
     * @param cb
     */
    @POST("/offers/{confirmationKey}/redeem")
    void redeemPOST(
            @Path("confirmationKey")
            String confirmationKey,

            @Header("Authorization")
            String authorization,

            Callback<OfferResponse> cb
    );

    /**
     * Retries the redemption of the offer.
     *
     * @param confirmationKey (required)
     * @param authorization (required)
     * @param cb
     */
    @POST("/offers/{confirmationKey}/retry")
    void retryRedeemPOST(
            @Path("confirmationKey")
            String confirmationKey,

            @Header("Authorization")
            String authorization,

            Callback<OfferResponse> cb
    );

}
