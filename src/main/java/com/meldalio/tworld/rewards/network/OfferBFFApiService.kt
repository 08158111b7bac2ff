/*
 * Declares the Retrofit endpoints for offer redeeming and claiming, prize redemption, offer
 * details, address checks and participant registration, all as suspend functions returning a
 * Retrofit Response. Every method also takes an eTag value that Retrofit sends as the eTag request
 * header. Paths are relative to the base URL the client is built with.
 */
package com.meldalio.tworld.rewards.network

import com.meldalio.tworld.rewardinterface.models.OfferResponse
import com.meldalio.tworld.rewardinterface.models.redemption.prize.AddressVerifyResponse
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormAddress
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormData
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormModelForReg
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface OfferBFFApiService {

    @POST("tuesday/auth/incentive/offer/redeem")
    suspend fun redeemOffer(
        @Body request: Map<String, String>,
        @Header("eTag") eTag: String?
    ): Response<OfferResponse>

    @POST("tuesday/auth/incentive/offer/claim")
    suspend fun claimOffer(
        @Body claimOfferRequest: Map<String, String>,
        @Header("eTag") eTag: String?
    ): Response<OfferResponse>

    @POST("tuesday/auth/incentive/prize/redeem")
    suspend fun redeemPrize(
        @Body map: Map<String, String>,
        @Header("eTag") eTag: String?
    ): Response<OfferResponse>

    /**
     * Retrofit substitutes incentiveId into the {incentive_id} segment, so the id passed to
     * getOfferDetails becomes part of the URL.
     */
    @GET("tuesday/auth/incentive/reward/{incentive_id}/details")
    suspend fun getOfferDetails(
        @Path("incentive_id") incentiveId: String?,
        @Header("eTag") eTag: String?
    ): Response<OfferResponse?>

    @GET("tuesday/auth/participant/details")
    suspend fun getParticipantDetails(
        @Header("eTag") eTag: String?
    ): Response<PrizeFormData?>

    /**
     * The only endpoint under common rather than tuesday; the address form is sent as the request
     * body.
     */
    @POST("common/auth/address/verify")
    suspend fun verifyAddress(
        @Body formAddress: PrizeFormAddress,
        @Header("eTag") eTag: String?
    ): Response<AddressVerifyResponse>

    @POST("tuesday/auth/participant/register")
    suspend fun registerParticipant(
        @Body participantDetails: PrizeFormModelForReg,
        @Header("eTag") eTag: String?
    ): Response<ResponseBody>

}
