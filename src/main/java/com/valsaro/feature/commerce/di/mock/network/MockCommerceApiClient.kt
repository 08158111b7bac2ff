/*
 * Adapts a commerce Retrofit service, obtained from BaseApiClient through apiService, into suspend
 * calls for carts, quotes, plans, product families, shipping, addresses, device compatibility and
 * orders. Each method makes exactly one service call, and a few first pack plain string arguments
 * into request objects so callers need not build them. Results come back as the raw Retrofit
 * Response wrapping a BaseResponse, so status checks and body unwrapping are left to the caller.
 * No state is kept here beyond what the base client holds.
 */
package com.valsaro.feature.commerce.di.mock.network

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.feature.commerceinterface.models.AddressesResponse
import com.valsaro.feature.commerceinterface.models.ByodRequest
import com.valsaro.feature.commerceinterface.models.CartRequest
import com.valsaro.feature.commerceinterface.models.CartResponse
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility
import com.valsaro.feature.commerceinterface.models.EligiblePlanResponse
import com.valsaro.feature.commerceinterface.models.GetShippingResponse
import com.valsaro.feature.commerceinterface.models.OrderDetails
import com.valsaro.feature.commerceinterface.models.ProductFamilyResponse
import com.valsaro.feature.commerceinterface.models.ProfileRequest
import com.valsaro.feature.commerceinterface.models.QuoteResponse
import com.valsaro.feature.commerceinterface.models.RatePlanRequest
import com.valsaro.feature.commerceinterface.models.ShippingOptionRequest
import com.valsaro.feature.commerceinterface.models.SubmitOrderRequest
import com.valsaro.feature.commerceinterface.models.UpdateAddressesRequest
import com.valsaro.feature.commerceinterface.models.VerifyAddressRequest
import com.valsaro.feature.commerceinterface.models.VerifyAddressesResponse
import retrofit2.Response

/**
 * The base client is given six nulls. Whatever those parameters configure is decided in
 * BaseApiClient, and this class adds no setup of its own.
 */
class MockCommerceApiClient protected constructor() : BaseApiClient<MockCommerceApiService>(null, null, null, null, null, null) {

    // Retrofit service provided by the base client
    private val service get() = apiService
    /**
     * Every method is a suspend function, so it must run in a coroutine. With a Response return
     * type, an HTTP error status arrives as a non-successful Response rather than as an exception.
     */
    suspend fun createCart(cartRequest: CartRequest) : Response<BaseResponse<CartResponse>> = service.createCart(cartRequest)
    suspend fun getAddresses(profileId: String) : Response<BaseResponse<AddressesResponse>> = service.getAddresses(ProfileRequest(profileId = profileId))
    suspend fun getCartQuotes(cartID: String) : Response<BaseResponse<QuoteResponse>> = service.getCartQuotes(cartID)
    /**
     * facetType is fixed to "HANDSET", so every eligible-plan lookup through this client uses that
     * facet whatever cart and line the caller passes.
     */
    suspend fun getEligiblePlan(cartId: String, lineId: String) : Response<BaseResponse<EligiblePlanResponse>> =
        service.getEligiblePlans(RatePlanRequest(cartId = cartId, lineId = lineId, facetType = "HANDSET"))
    /**
     * The family name is forwarded unchanged, and no encoding is applied here.
     */
    suspend fun getProductFamily(familyCategory: String, urlEncodedFamilyName: String) : Response<BaseResponse<ProductFamilyResponse>> =
        service.getProductFamily(familyCategory = familyCategory, urlEncodedFamilyName = urlEncodedFamilyName)
    suspend fun getShippingOption(requestParam: ShippingOptionRequest) : Response<BaseResponse<GetShippingResponse>> = service.getShippingOptions(requestParam)
    suspend fun submitOrderDetails(submitOrderRequest: SubmitOrderRequest) : Response<BaseResponse<OrderDetails>> = service.submitOrder(submitOrderRequest = submitOrderRequest)
    suspend fun updateAddresses(updateAddressesRequest: UpdateAddressesRequest) : Response<BaseResponse<AddressesResponse>> = service.updateAddresses(updateAddressesRequest)
    suspend fun updateCart(cartRequest: CartRequest) : Response<BaseResponse<CartResponse>> = service.updateCart(cartRequest)
    /**
     * The two strings are packed into a ByodRequest for the compatibility check, and
     * validationType is forwarded exactly as given.
     */
    suspend fun validateImeiOrEid(imeiNumber: String, validationType: String) : Response<BaseResponse<DeviceCompatibility>> =
        service.checkByodCompatibility(byodRequest = ByodRequest(imeiNumber = imeiNumber, validationType = validationType))
    suspend fun verifyAddresses(verifyAddressRequest: VerifyAddressRequest) : Response<BaseResponse<VerifyAddressesResponse>> =
        service.verifyAddress(verifyAddressRequest = verifyAddressRequest)
}
