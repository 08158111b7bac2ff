package com.valsaro.feature.commerce.di.mock.network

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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so they resolve against the base URL's path, and that base URL must
 * end with "/". This includes the common/auth path.
 */
interface MockCommerceApiService {

	/**
	 * Creates a shopping cart.
	 * Endpoint: POST {{binpdigitalbase_url}}/digital-bff/sales/cart/v1/create-cart
	 */
	@POST("digital-bff/sales/cart/v1/create-cart")
	suspend fun createCart(@Body request: CartRequest): Response<BaseResponse<CartResponse>>

	/**
	 * Updates an existing cart.
	 * Endpoint: PATCH {{binpdigitalbase_url}}/digital-bff/sales/cart/v1/update-cart
	 */
	@PATCH("digital-bff/sales/cart/v1/update-cart")
	suspend fun updateCart(@Body request: CartRequest): Response<BaseResponse<CartResponse>>

	/**
	 * Fetches the cart quotes using a cart ID.
	 * Endpoint: GET {{binpdigitalbase_url}}/digital-bff/sales/cart/v1/{cartId}/quotes
	 */
	@GET("digital-bff/sales/cart/v1/{cartId}/quotes")
	suspend fun getCartQuotes(@Path("cartId") cartId: String): Response<BaseResponse<QuoteResponse>>

	/**
	 * Fetches the list of addresses.
	 * Endpoint: POST {{binpdigitalbase_url}}/digital-bff/sales/checkout/v1/get-addresses
	 */
	@POST("digital-bff/sales/checkout/v1/get-addresses")
	suspend fun getAddresses(@Body request: ProfileRequest): Response<BaseResponse<AddressesResponse>>


	/**
	 * Updates the user addresses.
	 * Endpoint: POST {{binpdigitalbase_url}}/digital-bff/sales/checkout/v1/update-addresses
	 */
	@POST("digital-bff/sales/checkout/v1/update-addresses")
	suspend fun updateAddresses(@Body updateAddressRequest: UpdateAddressesRequest): Response<BaseResponse<AddressesResponse>>

	/**
	 * API to get shipping options
	 * Endpoint: POST {binpdigitalbase_url}/digital-bff/sales/checkout/v1/get-shipping-options
	 */
	@POST("digital-bff/sales/checkout/v1/get-shipping-options")
	suspend fun getShippingOptions(@Body requestParams: ShippingOptionRequest): Response<BaseResponse<GetShippingResponse>>


	// GET Product Family
	/**
	 * API to get product family
	 * Endpoint: GET {binpdigitalbase_url}/digital-bff/sales/products/v1/product-family?familyCategory={familyCategory}&urlEncodedFamilyName={urlEncodedFamilyName}
	 *
	 * */
	@GET("digital-bff/sales/products/v1/product-family")
	suspend fun getProductFamily(
		@Query("familyCategory") familyCategory: String,
		@Query("urlEncodedFamilyName", encoded = true) urlEncodedFamilyName: String
	): Response<BaseResponse<ProductFamilyResponse>>

	/**
	 * API to get Eligible Plans
	 * Endpoint: POST {binpdigitalbase_url}/digital-bff/sales/products/v1/eligible-plans
	 */
	@POST("digital-bff/sales/products/v1/eligible-plans")
	suspend fun getEligiblePlans(@Body requestParams: RatePlanRequest): Response<BaseResponse<EligiblePlanResponse>>

	/**
	 * Submits a new order.
	 * Endpoint: POST {{binpdigitalbase_url}}/digital-bff/sales/checkout/v1/order
	 */
	@POST("digital-bff/sales/checkout/v1/order")
	suspend fun submitOrder(@Body submitOrderRequest: SubmitOrderRequest): Response<BaseResponse<OrderDetails>>

	/**API to check BYOD compatibility
	 * Endpoint: POST {{binpdigitalbase_url}}/digital-bff/sales/eligibility/v1/byod-check
	 */
	@POST("digital-bff/sales/eligibility/v1/byod-check")
	suspend fun checkByodCompatibility(@Body byodRequest: ByodRequest): Response<BaseResponse<DeviceCompatibility>>

	/**
	 * Verifies an address.
	 * Endpoint: POST {{binpdigitalbase_url}}/common/auth/address/verify
	 */
	@POST("common/auth/address/verify")
	suspend fun verifyAddress(@Body verifyAddressRequest: VerifyAddressRequest): Response<BaseResponse<VerifyAddressesResponse>>

}
