package com.garnolia.discover.network

import com.google.gson.JsonObject
import com.meldalio.tworld.feature.discoverinterface.common.DiscoverCommonInterceptor
import com.meldalio.tworld.feature.discoverinterface.models.appconfig.AppConfigResponse
import com.meldalio.tworld.feature.discoverinterface.models.reaction.ReactionResponse
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.CreateAdaptiveLinkRequestBody
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.CreateAdaptiveLinkResponseBody
import com.meldalio.tworld.feature.discoverinterface.models.gto.GeoLocationResponse
import com.meldalio.tworld.feature.discoverinterface.models.wallet.WalletResponse
import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.utils.ActivityLifecycleHandler
import com.valsaro.core.model.components.ComponentList
import com.valsaro.core.model.models.home.HomeModel
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Client for the discover BFF endpoints; the common interceptors are spread as varargs into
 * BaseApiClient, and the API error interceptor may be null.
 */
class DiscoverBFFApiClient(
    retrofitBuilder: Retrofit.Builder?,
    okHttpClient: OkHttpClient,
    baseUrl: String,
    commonInterceptors: Array<DiscoverCommonInterceptor>,
    private val cacheManager: CacheManager,
    activityLifecycleHandler: ActivityLifecycleHandler,
    apiErrorInterceptor: APIErrorInterceptor?
) : BaseApiClient<DiscoverBFFApiService>(
    DiscoverBFFApiService::class.java,
    retrofitBuilder,
    okHttpClient,
    baseUrl,
    *commonInterceptors,
    apiErrorInterceptor = apiErrorInterceptor
) {

    /**
     * Posts a request to create an adaptive link using the provided createAdaptiveLinkRequestBody.
     *
     * @param createAdaptiveLinkRequestBody The body containing the details of the adaptive link to be created.
     * @return [NetworkResult.Success] with the response body if the call succeeds, otherwise [NetworkResult.NetworkError].
     */
    suspend fun createAdaptiveLink(createAdaptiveLinkRequestBody: CreateAdaptiveLinkRequestBody): NetworkResult<CreateAdaptiveLinkResponseBody?> {
        val response =
            apiService.createAdaptiveLink(createAdaptiveLinkRequestBody)

        // Any non-2xx status becomes a NetworkError wrapping a bare Exception, so the status code
        // and error body are not passed to the caller.
        return if (response.isSuccessful) {
            // response.body() can be null even on success, for example a 204 reply, so callers
            // must handle a Success with no data.
            NetworkResult.Success(null, response.body())
        } else {
            // No status or message is attached here, so callers cannot tell one failure cause from
            // another.
            NetworkResult.NetworkError(Exception())
        }
    }


    /**
     * Fetches the discover home content.
     *
     * @return A [NetworkResult] containing the result of the API call.
     *         If the API call is successful, it returns [NetworkResult.Success] with the home model.
     */
    suspend fun getDiscoverHomeList(): NetworkResult<HomeModel> =
        performApiRequest("DISCOVER", cacheManager) {
            // The eTag is read under the same key that is passed to performApiRequest; when
            // nothing is cached yet it is null and the request carries no eTag.
            apiService.getHome(cacheManager.getCache("DISCOVER")?.eTag, "")
        }

    /**
     * Fetches the landing page components for a given incentive id.
     *
     * @param incentiveId The incentive id whose landing page is to be fetched.
     * @return A [NetworkResult] containing the result of the API call.
     *         If the API call is successful, it returns [NetworkResult.Success] with the landing page components.
     */
    suspend fun getDiscoverLandingPageList(incentiveId: String?): NetworkResult<ComponentList> =
        performApiRequest("LANDING_PAGE_DETAILS", cacheManager) {
            // incentiveId may be null and is passed through unchanged. The eTag comes from a
            // single key shared by every incentive id.
            apiService.getIncentiveLandingPage(
                cacheManager.getCache("LANDING_PAGE_DETAILS")?.eTag,
                incentiveId
            )
        }

    /**
     * Sends a post request to get the geo location id.
     *
     * @param geoLocation The geo location for which the geo location id is to be fetched.
     * @return A result containing the geo location id.
     */
    suspend fun getGeoLocationId(geoLocation: JsonObject): NetworkResult<GeoLocationResponse?> {
        val response = apiService.postGeoLocation(geoLocation)

        // The result is mapped the same way as in createAdaptiveLink: a 2xx reply gives Success
        // with a possibly null body, and any other status gives NetworkError.
        return if (response.isSuccessful) {
            NetworkResult.Success(null, response.body())
        } else {
            NetworkResult.NetworkError(Exception())
        }
    }

    /**
     * Sends an interaction action to the discover api
     *
     * @param id The interaction parameters for which the action is to be performed.
     * @return A result containing the reaction response.
     */
    suspend fun interactionAction(id: HashMap<String, String>): NetworkResult<ReactionResponse> =
        performApiRequest("INTERACTION_ACTION", cacheManager) {
            // The id map is sent as given, so an empty map is not rejected here.
            apiService.postInteractionAction(
                cacheManager.getCache("INTERACTION_ACTION")?.eTag,
                id
            )
        }

    /**
     * Sends a request to reveal an offer with the given ID.
     *
     * It performs an API request using the `performApiRequest` method with the `cacheManager`.
     * The interaction action key is used to retrieve the cached eTag.
     *
     * @param id The parameters identifying the offer to be revealed.
     * @return A [NetworkResult] containing the response body as a [String].
     *         If the request is successful, it will contain the server response; otherwise, it will
     *         return an error [NetworkResult].
     */
    suspend fun revealOffer(id: Map<String,String>): NetworkResult<String> =
        performApiRequest("INTERACTION_ACTION", cacheManager) {
            // This shares the INTERACTION_ACTION cache key with interactionAction, so both calls
            // read and send the same stored eTag.
            apiService.postIncentive(
                cacheManager.getCache("INTERACTION_ACTION")?.eTag,
                id
            )
        }

    /**
     * Fetches the app configuration data.
     *
     * @param isForceUpdate When true, the request is sent with "no-cache".
     * @return A [NetworkResult] containing the [AppConfigResponse].
     */
    suspend fun getAppConfigContent(isForceUpdate: Boolean): NetworkResult<AppConfigResponse> =
        performApiRequest("APP_CONFIG", cacheManager) {
            apiService.getAppConfig(
                "APP_CONFIG",
                if (isForceUpdate) "no-cache" else null
            )
        }

    /**
     * Retrieves the list of wallet deals.
     *
     * @return A [NetworkResult] containing the [WalletResponse].
     */
    suspend fun getWalletDealsList(): NetworkResult<WalletResponse> =
        performApiRequest("WALLET_CONTENT", cacheManager) {
            apiService.getWallet(cacheManager.getCache("WALLET_CONTENT")?.eTag)
        }

}
