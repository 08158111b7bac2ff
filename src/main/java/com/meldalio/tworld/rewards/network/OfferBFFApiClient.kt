/*
 * Wraps the offer service's suspend calls for redeeming, claiming and prize-form requests, running
 * each one through the inherited performApiRequest with a fixed tag string and the shared cache
 * manager. Each method builds its body or arguments and calls the matching apiService method,
 * sending that same tag as the eTag header. It returns whatever NetworkResult performApiRequest
 * produces. The redeem-offer, claim and participant-details calls clear the whole cache once their
 * response is successful.
 */
package com.meldalio.tworld.rewards.network

import com.meldalio.tworld.feature.discoverinterface.common.DiscoverCommonInterceptor
import com.meldalio.tworld.rewardinterface.models.OfferResponse
import com.meldalio.tworld.rewardinterface.models.redemption.prize.AddressVerifyResponse
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormAddress
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormData
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormModelForReg
import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit

/**
 * Parameters after the vararg interceptors can only be passed by name, which is why callers name
 * cacheManager and apiErrorInterceptor. The base class gets the service interface, URL,
 * interceptors and error interceptor, but not the cache manager.
 */
class OfferBFFApiClient(
    retrofitBuilder: Retrofit.Builder?,
    okHttpClient: OkHttpClient,
    applicationProxyBaseUrl: String,
    vararg networkInterceptors: DiscoverCommonInterceptor,
    cacheManager: CacheManager,
    apiErrorInterceptor: APIErrorInterceptor?
) : BaseApiClient<OfferBFFApiService>(
    OfferBFFApiService::class.java,
    retrofitBuilder,
    okHttpClient,
    applicationProxyBaseUrl,
    *networkInterceptors,
    apiErrorInterceptor = apiErrorInterceptor
) {
    /**
     * Kept here because the base constructor call receives no cache manager; every request in this
     * class hands it to performApiRequest.
     */
    private val cacheManager = cacheManager

    /**
     * To redeem a Rewards Offer
     * @param updatedId will contain the incentive/offer id
     */
    suspend fun redeemOffer(updatedId: String?): NetworkResult<OfferResponse> {
        // A null id is sent as an empty string rather than left out; the same value fills both
        // keys, e.g. "abc" gives {rewardKey=abc, incentiveId=abc}.
        val id = updatedId ?: ""
        return performApiRequest("REDEEM_OFFER", cacheManager) {
            apiService.redeemOffer(
                mapOf(
                    "rewardKey" to id,
                    "incentiveId" to id
                ), "REDEEM_OFFER"
            ).apply {
                // isSuccessful is true only for 2xx responses, so a failed redemption leaves the
                // cache intact; apply hands the Response itself back to performApiRequest.
                if (this.isSuccessful) {
                    cacheManager.clearCache()
                }
            }
        }
    }

    /**
     * Fetch details for a Rewards Offer
     * @param incentiveId will contain the incentive/offer id
     */
    suspend fun getOfferDetails(incentiveId: String?): NetworkResult<OfferResponse?> {
        // The nullable id goes straight into the URL path with no empty-string fallback, unlike
        // the POST calls.
        return performApiRequest("GET_OFFER_DETAILS", cacheManager) {
            apiService.getOfferDetails(
                incentiveId, "GET_OFFER_DETAILS"
            )
        }
    }

    /**
     * call redeem Prize api
     */
    suspend fun redeemPrize(prizeIncentiveId: String?): NetworkResult<OfferResponse> {
        // Null becomes an empty incentiveId; unlike redeemOffer and claimOffer, no cache clearing
        // follows this call.
        val id = prizeIncentiveId ?: ""
        return performApiRequest("PRIZE_REDEEM_OFFER", cacheManager) {
            apiService.redeemPrize(
                mapOf(
                    "incentiveId" to id
                ), "PRIZE_REDEEM_OFFER"
            )
        }
    }

    /**
     * API call to claim an item
     * @param updatedId will contain the incentive/offer id
     */
    suspend fun claimOffer(updatedId: String?): NetworkResult<OfferResponse> {
        val id = updatedId ?: ""
        return performApiRequest("CLAIM_OFFER", cacheManager) {
            apiService.claimOffer(
                mapOf("incentiveId" to id),
                "CLAIM_OFFER"
            ).apply {
                // Same rule as redeemOffer: the cache is cleared only on a 2xx claim response.
                if (this.isSuccessful) {
                    cacheManager.clearCache()
                }
            }
        }
    }

    /**
     * Get participant details
     */
    suspend fun getParticipantDetails(): NetworkResult<PrizeFormData?> {
        // Reuses the PRIZE_REDEEM_OFFER tag, as do the address and registration calls below, so
        // every prize-form request shares one tag and eTag value.
        return performApiRequest("PRIZE_REDEEM_OFFER", cacheManager) {
            apiService.getParticipantDetails("PRIZE_REDEEM_OFFER").apply {
                if (this.isSuccessful) {
                    cacheManager.clearCache()
                }
            }
        }
    }

    /**
     * Check the prize form address details
     */
    suspend fun checkAddressDetails(
        form: PrizeFormAddress
    ): NetworkResult<AddressVerifyResponse> {
        return performApiRequest("PRIZE_REDEEM_OFFER", cacheManager) {
            apiService.verifyAddress(
                formAddress = form,
                eTag = "PRIZE_REDEEM_OFFER"
            )
        }
    }

    /**
     * Register the prize form details
     */
    suspend fun registerParticipantDetails(
        prizeForm: PrizeFormModelForReg
    ): NetworkResult<ResponseBody> {
        // Returns the raw ResponseBody, leaving any reading of it to the caller.
        return performApiRequest("PRIZE_REDEEM_OFFER", cacheManager) {
            apiService.registerParticipant(
                prizeForm,
                "PRIZE_REDEEM_OFFER"
            )
        }
    }

}
