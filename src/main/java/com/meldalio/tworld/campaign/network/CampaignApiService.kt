/*
 * Declares the campaign HTTP endpoint for Retrofit: one suspend POST that takes a path segment, an
 * Authorization header supplied by the caller, and a request body.
 */
package com.meldalio.tworld.campaign.network

import com.meldalio.tworld.campaigninterface.data.models.CampaignData
import com.meldalio.tworld.campaigninterface.data.models.CampaignParameters
import com.meldalio.tworld.twcore.network.interceptors.annotation.NoAuth
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CampaignApiService {
    /**
     * The natcoCode argument replaces the {natcoCode} segment of this relative path, which is
     * resolved against the client's base URL.
     */
    @POST("campaign/api/v2/{natcoCode}/fetchCampaigns")
    @NoAuth
    suspend fun fetchCampaigns(
        @Path("natcoCode") natcoCode: String?,
        @Header("Authorization") authHeader: String?,
        @Body campaignParameters: CampaignParameters?
    ): NetworkResult<CampaignData>
}
