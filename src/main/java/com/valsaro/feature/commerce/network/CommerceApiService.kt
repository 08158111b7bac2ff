/*
 * Declares the Retrofit endpoints that the commerce feature calls. Each is a suspend function
 * whose relative path is resolved against the base URL of the Retrofit instance that implements
 * it. The calls cover address verification and geocoding, profile fetches, cart creation, update
 * and quotes, shop and BYOD eligibility, plan and product lookups, and the checkout steps for
 * addresses, shipping and order submission. Every payload is wrapped in BaseResponse, but the
 * outer type differs: some calls return retrofit2.Response, so callers must check the HTTP status
 * and body themselves, while the others return NetworkResult. Nothing here keeps state or needs a
 * call order.
 */
package com.valsaro.feature.commerce.network

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.feature.commerceinterface.models.AddressesResponse
import com.valsaro.feature.commerceinterface.models.ByodMakeAndModel
import com.valsaro.feature.commerceinterface.models.ByodRequest
import com.valsaro.feature.commerceinterface.models.CartRequest
import com.valsaro.feature.commerceinterface.models.CartResponse
import com.valsaro.feature.commerceinterface.models.CustomerShopEligibility
import com.valsaro.feature.commerceinterface.models.CustomerShopEligibilityRequest
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility
import com.valsaro.feature.commerceinterface.models.EligiblePlanResponse
import com.valsaro.feature.commerceinterface.models.GeocoderResponse
import com.valsaro.feature.commerceinterface.models.GeocodersRequest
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommerceApiService {

    /**
     * Returns retrofit2.Response, so a non-2xx reply does not throw here; callers read
     * isSuccessful and body(), which is null for an unsuccessful reply.
     */
    @POST("common/auth/address/verify")
    suspend fun verifyAddress(@Body verifyAddressRequest: VerifyAddressRequest): Response<BaseResponse<VerifyAddressesResponse>>

    @GET("profile/auth/fetch/profile")
    suspend fun fetchUserProfile(): NetworkResult<BaseResponse<UserProfileData>>

    /**
     * The query string is fixed inside the path, so this call always asks for productNames=DAB and
     * callers cannot change it.
     */
    @GET("profile/auth/fetch/profile/userProfile?productNames=DAB")
    suspend fun fetchDabUserProfile(): NetworkResult<BaseResponse<UserProfileData>>

    /**
     * createCart (POST) and updateCart (PATCH) take the same CartRequest type and return the same
     * CartResponse; only the HTTP method and the path differ.
     */
    @POST("digital-bff/sales/cart/v1/create-cart")
    suspend fun createCart(@Body request: CartRequest): Response<BaseResponse<CartResponse>>

    @PATCH("digital-bff/sales/cart/v1/update-cart")
    suspend fun updateCart(@Body request: CartRequest): Response<BaseResponse<CartResponse>>

    /**
     * Retrofit substitutes cartId into the path and URL-encodes it by default, so a value that
     * contains a slash does not add a path segment.
     */
    @GET("digital-bff/sales/cart/v1/{cartId}/quotes")
    suspend fun getCartQuotes(@Path("cartId") cartId: String): Response<BaseResponse<QuoteResponse>>


    /**
     * Returns NetworkResult, as do the two profile fetches, getByodModels and getGeocoders; every
     * other call here returns Response.
     */
    @POST("digital-bff/sales/eligibility/v1/customer-shop-eligibility")
    suspend fun checkCustomerShopEligibility(@Body request: CustomerShopEligibilityRequest): NetworkResult<BaseResponse<CustomerShopEligibility>>

    @POST("digital-bff/sales/products/v1/eligible-plans")
    suspend fun getEligiblePlans(@Body requestParams: RatePlanRequest): Response<BaseResponse<EligiblePlanResponse>>

    // API for fetching product families
    @GET("digital-bff/sales/products/v1/product-family")
    suspend fun fetchProductFamily(
        @Query("familyCategory") familyCategory: String,
        @Query("urlEncodedFamilyName") urlEncodedFamilyName: String
    ): Response<BaseResponse<ProductFamilyResponse>>

    /**
     * Takes no parameters; the payload is a list of make-and-model entries inside BaseResponse.
     */
    @GET("digital-bff/sales/eligibility/v1/byod-models")
    suspend fun getByodModels(): NetworkResult<BaseResponse<List<ByodMakeAndModel>>>

    @POST("digital-bff/sales/eligibility/v1/byod-check")
    suspend fun checkByodCompatibility(@Body byodRequest: ByodRequest): Response<BaseResponse<DeviceCompatibility>>

    /**
     * A rejected submission shows up as an unsuccessful Response rather than an exception from
     * this call, though I/O failures still throw from the suspend call.
     */
    @POST("digital-bff/sales/checkout/v1/order")
    suspend fun submitOrder(@Body submitOrderRequest: SubmitOrderRequest): Response<BaseResponse<OrderDetails>>

    @POST("digital-bff/sales/checkout/v1/update-addresses")
    suspend fun updateAddresses(@Body updateAddressRequest: UpdateAddressesRequest): Response<BaseResponse<AddressesResponse>>

    /**
     * Reading addresses uses POST, with the ProfileRequest carried in the body rather than as
     * query parameters.
     */
    @POST("digital-bff/sales/checkout/v1/get-addresses")
    suspend fun getAddresses(@Body request: ProfileRequest): Response<BaseResponse<AddressesResponse>>

    /**
     * Has no path, query or body parameter, so nothing built here picks which account's orders are
     * returned.
     */
    @GET("digital-bff/services/account/v1/orders")
    suspend fun getOrderStatus(): Response<BaseResponse<GetOrderStatusResponse>>

    @POST("digital-bff/common/address/v1/isp/geocoders")
    suspend fun getGeocoders(@Body request: GeocodersRequest): NetworkResult<BaseResponse<GeocoderResponse>>

    /**
     * Fetching and updating shipping options both POST under the checkout path, each with its own
     * request and response types.
     */
    @POST("digital-bff/sales/checkout/v1/get-shipping-options")
    suspend fun getShippingOptions(@Body requestParams: ShippingOptionRequest): Response<BaseResponse<GetShippingResponse>>

    @POST("digital-bff/sales/checkout/v1/update-shipping-options")
    suspend fun updateShippingOptions(@Body request: UpdateShippingOptionsRequest): Response<BaseResponse<UpdateShippingOptionsResponse>>

}
