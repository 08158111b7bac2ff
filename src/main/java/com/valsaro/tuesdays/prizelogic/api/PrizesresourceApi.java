package com.valsaro.tuesdays.prizelogic.api;

import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.prizelogic.model.PrizeResponse;

import retrofit.Callback;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * includeDetails is sent as the text true or false, and a null culture or source drops that query
 * parameter. confirmationKey is URL-encoded into the path. getGamePrize performs an instant-win
 * play on each call, so a retry performs another.
 */
public interface PrizesresourceApi {
    /**
     * Flags an prize as archived
     * 
     * @param confirmationKey  (required)
     * @param authorization  (required)
     */
    @POST("/prizes/{confirmationKey}/archive")
    public void archivePOST(
            @Path("confirmationKey")
            String confirmationKey,
            @Header("Authorization")
            String authorization,
            Callback<PrizeResponse> cb);

    /**
     * Performs an instant win operation for a game
     * 
     * @param includeDetails  (required)
     * @param culture  (required)
     * @param source  (required)
     * @param authorization  (required)
     */
    @POST("/prizes/play/instant-win")
    public void getGamePrize(
            @Query("includeDetails")
            boolean includeDetails,
            @Query("culture")
            String culture,
            @Query("source")
            String source,
            @Header("Authorization")
            String authorization,
            Callback<InstantWinResultResponse> cb);

    /**
     * Marks the prize as redeemed.
     * 
     * @param confirmationKey  (required)
     * @param authorization  (required)
     */
    @POST("/prizes/{confirmationKey}/redeem")
    public void redeemUsingPOST(
            @Path("confirmationKey")
            String confirmationKey,
            @Header("Authorization")
            String authorization,
            Callback<PrizeResponse> cb);

}
