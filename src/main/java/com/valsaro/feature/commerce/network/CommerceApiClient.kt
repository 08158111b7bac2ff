/*
 * Exposes the commerce back end (carts, product families, shipping options, device compatibility
 * checks, addresses, rate plans, quotes, order submission and order status) as suspend functions
 * that each return a NetworkResult wrapping a BaseResponse of the endpoint's model. Every method
 * hands performApiRequest a lambda that calls the matching apiService function, always with the
 * same cacheManager supplied at construction. The service interface type, Retrofit builder, OkHttp
 * client and base URL all go straight to BaseApiClient, which supplies apiService. Most methods
 * forward a caller-built request object unchanged. A few assemble the request themselves from
 * plain strings. The class keeps no state besides cacheManager, and no method depends on another
 * having been called first.
 */
package com.valsaro.feature.commerce.network

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.AddressesResponse
import com.valsaro.feature.commerceinterface.models.ByodRequest
import com.valsaro.feature.commerceinterface.models.CartRequest
import com.valsaro.feature.commerceinterface.models.CartResponse
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility
import com.valsaro.feature.commerceinterface.models.EligiblePlanResponse
import com.valsaro.feature.commerceinterface.models.GetOrderStatusResponse
import com.valsaro.feature.commerceinterface.models.GetShippingResponse
import com.valsaro.feature.commerceinterface.models.OrderDetails
import com.valsaro.feature.commerceinterface.models.ProductFamilyResponse
import com.valsaro.feature.commerceinterface.models.ProfileRequest
import com.valsaro.feature.commerceinterface.models.QuoteResponse
import com.valsaro.feature.commerceinterface.models.RatePlanRequest
import com.valsaro.feature.commerceinterface.models.ShippingOptionRequest
import com.valsaro.feature.commerceinterface.models.SubmitOrderRequest
import com.valsaro.feature.commerceinterface.models.UpdateAddressesRequest
import com.valsaro.feature.commerceinterface.models.UpdateShippingOptionsRequest
import com.valsaro.feature.commerceinterface.models.UpdateShippingOptionsResponse
import com.valsaro.feature.commerceinterface.models.VerifyAddressRequest
import com.valsaro.feature.commerceinterface.models.VerifyAddressesResponse
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The builder is nullable and is handed to BaseApiClient unchecked. cacheManager is a public
 * property, and that single instance is shared by every request this client makes.
 */
class CommerceApiClient(
    builder: Retrofit.Builder?,
    okHttpClient: OkHttpClient,
    baseUrl: String,
    val cacheManager: CacheManager
) : BaseApiClient<CommerceApiService>(
    CommerceApiService::class.java,
    builder,
    okHttpClient,
    baseUrl
) {

    // region Cart
    /**
     * Creates a new cart with the provided request data.
     */
    suspend fun createCart(cartRequest: CartRequest): NetworkResult<BaseResponse<CartResponse>> =
        performApiRequest(cacheManager = cacheManager) { apiService.createCart(cartRequest) }

    /**
     * Updates an existing cart with the provided request data.
     */
    suspend fun updateCart(cartRequest: CartRequest): NetworkResult<BaseResponse<CartResponse>> =
        performApiRequest(cacheManager = cacheManager) { apiService.updateCart(cartRequest) }

    /**
     * Fetches product family details using the provided family category and URL-encoded family name.
     */
    suspend fun getProductFamily(
        familyCategory: String, urlEncodedFamilyName: String
    ): NetworkResult<BaseResponse<ProductFamilyResponse>> {
        // Both strings are passed through unchanged, so the caller must URL-encode the family
        // name; this method does no encoding of its own.
        return performApiRequest(cacheManager = cacheManager) { apiService.fetchProductFamily(familyCategory, urlEncodedFamilyName) }
    }
    // endregion

    // region Shipping Options
    /**
     * Fetches shipping options, as per request params.
     */
    suspend fun getShippingOption(requestParam: ShippingOptionRequest): NetworkResult<BaseResponse<GetShippingResponse>> =
        performApiRequest(cacheManager = cacheManager) { apiService.getShippingOptions(requestParam) }
    // endregion

    // region Update Shipping Options
    /**
     * Update Shipping Options, as per request params.
     */
    suspend fun updateShippingOptions(requestParam: UpdateShippingOptionsRequest): NetworkResult<BaseResponse<UpdateShippingOptionsResponse>> =
        performApiRequest(cacheManager = cacheManager) { apiService.updateShippingOptions(requestParam) }
    // endregion

    // region Byod Compatibility check
    /**
     * Perform BYOD Eligibility check, as per request params.
     */
    suspend fun validateImeiOrEid(
        imeiNumber: String,
        validationType: String
    ): NetworkResult<BaseResponse<DeviceCompatibility>> = performApiRequest(cacheManager = cacheManager) {
        // The caller's two strings are wrapped in a new ByodRequest: imeiNumber becomes id and
        // validationType becomes type. The same endpoint therefore checks whichever identifier
        // kind the caller names, and neither value is validated here.
        apiService.checkByodCompatibility(
            ByodRequest(
                id = imeiNumber, type = validationType
            )
        )
    }
    // endregion

    // region Verify Address
    /**
     * Verify addresses request.
     */
    suspend fun verifyAddresses(verifyAddressRequest: VerifyAddressRequest): NetworkResult<BaseResponse<VerifyAddressesResponse>> =
        performApiRequest(cacheManager = cacheManager) { apiService.verifyAddress(verifyAddressRequest) }
    // endregion

    // region Plans
    /**
     * Fetch the list of eligible plans request.
     */
    suspend fun getEligiblePlan(
        cartId: String, lineId: String
    ): NetworkResult<BaseResponse<EligiblePlanResponse>> {
        // The plan type is fixed to "HANDSET" on every call, so callers can only vary the cart and
        // line. Asking for any other plan type needs a different method or a changed constant.
        return performApiRequest(cacheManager = cacheManager) {
            // A fresh RatePlanRequest is built on each call. For example, getEligiblePlan("c1",
            // "l2") sends cartId c1, lineId l2 and planType HANDSET.
            apiService.getEligiblePlans(
                RatePlanRequest(
                    cartId = cartId, lineId = lineId, planType = "HANDSET"
                )
            )
        }
    }
    // endregion

    // region Addresses
    /**
     * Fetch saved address Details request.
     */
    suspend fun getAddresses(profileId: String): NetworkResult<BaseResponse<AddressesResponse>> {
        // The profile id is wrapped in a ProfileRequest before sending. updateAddresses below
        // returns the same AddressesResponse model, so callers can treat both results the same
        // way.
        return performApiRequest(cacheManager = cacheManager) { apiService.getAddresses(ProfileRequest(profileId)) }
    }

    /**
     * Update billing and shipping address.
     */
    suspend fun updateAddresses(updateAddressesRequest: UpdateAddressesRequest): NetworkResult<BaseResponse<AddressesResponse>> =
        performApiRequest(cacheManager = cacheManager) { apiService.updateAddresses(updateAddressesRequest) }
    // endregion

    // region Quotes
    suspend fun getCartQuotes(cartID: String): NetworkResult<BaseResponse<QuoteResponse>> {
        // Unlike most methods here, the cart id goes to apiService as a bare string rather than
        // inside a request model.
        return performApiRequest(cacheManager = cacheManager) { apiService.getCartQuotes(cartID) }
    }
    // endregion

    // region Submit Order
    /**
     * Submit order.
     */
    suspend fun submitOrderDetails(
        submitOrderRequest: SubmitOrderRequest
    ): NetworkResult<BaseResponse<OrderDetails>> {
        // The client keeps no record of earlier submissions, so each call issues its own
        // submitOrder request with the given SubmitOrderRequest.
        return performApiRequest(cacheManager = cacheManager) { apiService.submitOrder(submitOrderRequest) }
    }
    // endregion

    // region Order Status
    suspend fun getOrderStatusApi(): NetworkResult<BaseResponse<GetOrderStatusResponse>> {
        // The method takes no arguments, so nothing from the caller narrows the request. The
        // response depends only on what apiService.getOrderStatus and the client's configuration
        // supply.
        return performApiRequest(cacheManager = cacheManager) { apiService.getOrderStatus() }
    }
    // endregion
}
