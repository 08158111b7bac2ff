/*
 * Declares the suspend POST calls for Network Pass trial status and contact info, order tracking,
 * address checks, trial ordering and scorecard stats. Each call sends one request body to a path
 * from NetworkPassApiEndpoints. The result always comes wrapped in NetworkResult, and every call
 * except verifyAddress also wraps its payload in BaseResponse. Four calls carry
 * @LimitedNetworkAuthOnly: trial status, contact info and both scorecards. Nothing here makes one
 * call depend on another, so the order in which they run is left to callers.
 */
package com.valsaro.prospectexperience.data.remote

import com.meldalio.tworld.twcore.network.interceptors.annotation.LimitedNetworkAuthOnly
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.prospectexperience.domain.model.NetworkPassStatsModel
import com.valsaro.prospectexperience.domain.model.StatsRequestBody
import com.valsaro.prospectexperience.domain.model.TrailRequestBody
import com.valsaro.prospectexperience.domain.model.TrialInfoModel
import com.valsaro.prospectexperience.domain.model.TrialStatusModel
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import com.valsaro.prospectexperience.domain.model.request.address.VerifyAddressRequest
import com.valsaro.prospectexperience.domain.model.request.model.OrderStatusResponse
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderRequest
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderSubmitResponse
import com.valsaro.prospectexperience.domain.model.request.trial.TrialOfferEligibilityRequest
import com.valsaro.prospectexperience.domain.model.response.address.AddressValidateResponse
import com.valsaro.prospectexperience.domain.model.response.trial.TrialOfferEligibilityResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * NetworkPassApiClient hands this interface's class to BaseApiClient, so any method added here
 * must use a path constant and a body type in the same way.
 */
interface NetworkPassApiService {
    // Trial status check
    @LimitedNetworkAuthOnly
    @POST(NetworkPassApiEndpoints.TRIAL_STATUS)
    suspend fun getTrialStatus(@Body body: TrailRequestBody): NetworkResult<BaseResponse<TrialStatusModel>>

    // Trial customer info
    @LimitedNetworkAuthOnly
    @POST(NetworkPassApiEndpoints.TRIAL_CONTACT_INFO)
    suspend fun getTrialContactInfo(@Body body: TrailRequestBody): NetworkResult<BaseResponse<TrialInfoModel>>

    // Order tracking
    @POST(NetworkPassApiEndpoints.ORDER_STATUS)
    suspend fun getOrderStatus(@Body request: OrderStatusRequest): NetworkResult<BaseResponse<OrderStatusResponse>>

    // Address evaluation
    @POST(NetworkPassApiEndpoints.VERIFY_ADDRESS)
    suspend fun verifyAddress(@Body request: VerifyAddressRequest): NetworkResult<AddressValidateResponse>

    // Check trial address eligibility
    @POST(NetworkPassApiEndpoints.TRIAL_ADDRESS_ELIGIBILITY)
    suspend fun getTrialOfferEligibility(@Body request: TrialOfferEligibilityRequest): NetworkResult<BaseResponse<TrialOfferEligibilityResponse>>

    // Place trial order
    @POST(NetworkPassApiEndpoints.PLACE_NETWORK_PASS_TRIAL)
    suspend fun placeTrialOrder(@Body request: TrialOrderRequest): NetworkResult<BaseResponse<TrialOrderSubmitResponse>>

    //Stats
    @LimitedNetworkAuthOnly
    @POST(NetworkPassApiEndpoints.NETWORK_PASS_SUMMARY_SCORE_CARD)
    suspend fun getNetworkScorecardSummary(@Body body: StatsRequestBody): NetworkResult<BaseResponse<NetworkPassStatsModel>>

    /**
     * Takes and returns the same types as getNetworkScorecardSummary, so calling the wrong one of
     * the two still compiles and fails only at the server.
     */
    @LimitedNetworkAuthOnly
    @POST(NetworkPassApiEndpoints.NETWORK_PASS_OVER_ALL_SCORE_CARD)
    suspend fun getNetworkScorecard(@Body body: StatsRequestBody): NetworkResult<BaseResponse<NetworkPassStatsModel>>
}
