package com.valsaro.tuesdays.prizelogic.api;

import com.valsaro.tuesdays.prizelogic.model.RewardLiteResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

/**
 * A null culture omits the query parameter. Results arrive as lists through cb, and an empty JSON
 * array gives an empty list.
 */
public interface RewardsresourceApi {
    /**
     * Retrieves available rewards for a participant for the current segment.
     * 
     * @param authorization  (required)
     * @param culture  (required)
     */
    @GET("/rewards/available")
    public void availableRewards(
            @Header("Authorization")
            String authorization,
            @Query("culture")
            String culture,
            Callback<List<RewardResponse>> cb);

    /**
     * Retrieves a summary view for the next available rewards.
     * 
     * @param authorization  (required)
     * @param culture  (required)
     */
    @GET("/rewards/next")
    public void nextRewardsGET(
            @Header("Authorization")
            String authorization,
            @Query("culture")
            String culture,
            Callback<List<RewardLiteResponse>> cb);

}
