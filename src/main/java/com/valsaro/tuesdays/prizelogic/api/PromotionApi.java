/*
 * Retrofit interface for the promotion status endpoint in two forms: an asynchronous one that
 * delivers the result to a Callback, and a synchronous one that returns it directly and blocks the
 * caller.
 */
package com.valsaro.tuesdays.prizelogic.api;

import com.valsaro.tuesdays.prizelogic.model.PromotionStatusResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;

public interface PromotionApi {

    @GET("/promotion/status")
    public void getPromotionStatus(
            @Header("Authorization")
            String authorization,
            Callback<PromotionStatusResponse> cb);

    /**
     * @param authorization  (required)
     * @return PromotionStatusResponse
     */
    @GET("/promotion/status")
    PromotionStatusResponse getPromotionStatus(@Header("Authorization")
                                                       String authorization);

}
