/*
 * Declares the commerce backend's HTTP calls as a Retrofit interface, where each call is a suspend
 * function whose path resolves against the client's base URL. Every call returns a NetworkResult
 * wrapping a BaseResponse around that endpoint's payload type, so callers unwrap two layers to
 * reach the data. Most calls post a request body under the digital-bff prefix, and the GET calls
 * pass plain query strings. The profile and address-verification paths sit outside that prefix.
 * Calls share no state, and the interface imposes no order on them.
 */
package com.valsaro.commerce.data.remote

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.commerce.data.dto.AddressesRequestDto
import com.valsaro.commerce.data.dto.AddressesResponseDto
import com.valsaro.commerce.data.dto.AgreementRequestDto
import com.valsaro.commerce.data.dto.AgreementResponseDto
import com.valsaro.commerce.data.dto.CartRequestDto
import com.valsaro.commerce.data.dto.CouponDto
import com.valsaro.commerce.data.dto.CustomerShopEligibilityRequestDto
import com.valsaro.commerce.data.dto.CustomerShopEligibilityResponseDto
import com.valsaro.commerce.data.dto.GeocodersRequestDto
import com.valsaro.commerce.data.dto.P360ContentDto
import com.valsaro.commerce.data.dto.ProductFamilyResponseDto
import com.valsaro.commerce.data.dto.ProductListResponseDto
import com.valsaro.commerce.data.dto.ProductPricingResponseDto
import com.valsaro.commerce.data.dto.QuoteResponseDto
import com.valsaro.commerce.data.dto.ShippingOptionDto
import com.valsaro.commerce.data.dto.ShippingOptionsRequestDto
import com.valsaro.commerce.data.dto.ShippingOptionsResponseDto
import com.valsaro.commerce.data.dto.SubmitOrderRequestDto
import com.valsaro.commerce.data.dto.UpdateAddressesRequestDto
import com.valsaro.commerce.data.dto.UpdateShippingOptionRequestDto
import com.valsaro.commerce.data.dto.UserProfileDataDto
import com.valsaro.commerce.data.dto.ValidateIEMIRequestDto
import com.valsaro.commerce.data.dto.ValidateIEMIResponseDto
import com.valsaro.commerce.data.dto.VerifyAddressRequestDto
import com.valsaro.commerce.data.dto.VerifyAddressResponseDto
import com.valsaro.commerce.data.dto.accessories.AccessoriesRequestDto
import com.valsaro.commerce.data.dto.accessories.AccessoriesResponseDto
import com.valsaro.commerce.data.dto.accountdevice.request.AccountDeviceRequestDto
import com.valsaro.commerce.data.dto.accountdevice.response.AccountDeviceResponseDto
import com.valsaro.commerce.data.dto.cart.AddPlanToCartResponseDto
import com.valsaro.commerce.data.dto.cart.AddProtectionPlanRequestDto
import com.valsaro.commerce.data.dto.cart.RemoveFromCartRequestDto
import com.valsaro.commerce.data.dto.cart.ServicesRequestDto
import com.valsaro.commerce.data.dto.cart.ServicesResponseDataDto
import com.valsaro.commerce.data.dto.cart.addtocart.CartResponseDto
import com.valsaro.commerce.data.dto.cart.profile.GeoCoderResponseDto
import com.valsaro.commerce.data.dto.checkout.agreement.EipConsentResponseDto
import com.valsaro.commerce.data.dto.checkout.agreement.EipPlansRequestDto
import com.valsaro.commerce.data.dto.checkout.agreement.EipPlansResponseDto
import com.valsaro.commerce.data.dto.checkout.response.FinancialEstimateResponseDto
import com.valsaro.commerce.data.dto.inventory.InventoryRequestDto
import com.valsaro.commerce.data.dto.inventory.InventoryResponseDto
import com.valsaro.commerce.data.dto.lineselector.LineSelectorDetailsDto
import com.valsaro.commerce.data.dto.promodetails.PromoResponseDto
import com.valsaro.commerce.data.dto.promopricing.PromoPricingRequestDto
import com.valsaro.commerce.data.dto.promopricing.PromoPricingResponseDto
import com.valsaro.commerce.data.dto.revieworder.SubmitOrderResponseDto
import com.valsaro.commerce.data.dto.tradein.CreateQuoteRequestDto
import com.valsaro.commerce.data.dto.tradein.CreateQuoteResponseDto
import com.valsaro.commerce.data.dto.tradein.DeviceConditionQuestionsRequestDto
import com.valsaro.commerce.data.dto.tradein.EstimateQuoteRequestDto
import com.valsaro.commerce.data.dto.tradein.EstimateQuoteResponseDto
import com.valsaro.commerce.data.dto.tradein.QuestionnaireDto
import com.valsaro.commerce.data.dto.tradein.TradeInAllModelsResponseDto
import com.valsaro.commerce.data.dto.tradein.TradeInSearchAndEligibilityRequestDto
import com.valsaro.commerce.data.dto.tradein.TradeInSearchAndEligibilityResponseDto
import com.valsaro.commerce.domain.model.AddToCartApiRequest
import com.valsaro.commerce.domain.model.AddToCartRequest
import com.valsaro.commerce.domain.model.PromoCodeRequest
import com.valsaro.commerce.domain.model.promo.InterstitialRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime. No path starts with a slash, so each one
 * appends to the base URL's own path. Retrofit rejects a base URL that does not end in a slash.
 */
interface CommerceApiService {

    /**
     * Posts the cart contents to get a quote. getFinanceEstimates takes the same CartRequestDto,
     * so any change to that type affects both calls.
     */
    @POST("digital-bff/sales/cart/v1/quotes")
    suspend fun createCartQuote(
        @Body request: CartRequestDto
    ): NetworkResult<BaseResponse<QuoteResponseDto>>

    /**
     * Sends trade-in details for an estimate. This is separate from createTradeInQuote, which has
     * its own request and response types.
     */
    @POST("digital-bff/sales/tradein/v1/estimate")
    suspend fun estimateTradeInQuote(
        @Body requestDto: EstimateQuoteRequestDto
    ): NetworkResult<BaseResponse<EstimateQuoteResponseDto>>

    /**
     * Takes an AddProtectionPlanRequestDto although the path names services in general. It returns
     * AddPlanToCartResponseDto rather than the CartResponseDto used by add-items and remove-items.
     */
    @POST("digital-bff/sales/cart/v1/update-services")
    suspend fun updateCartServices(
        @Body request: AddProtectionPlanRequestDto
    ): NetworkResult<BaseResponse<AddPlanToCartResponseDto>>

    /**
     * Returns the same AddressesResponseDto as getCheckoutAddresses, so one model covers both the
     * read result and the update result.
     */
    @POST("digital-bff/sales/checkout/v1/update-addresses")
    suspend fun updateCheckoutAddresses(
        @Body request: UpdateAddressesRequestDto
    ): NetworkResult<BaseResponse<AddressesResponseDto>>

    /**
     * The body is the domain model InterstitialRequest rather than a DTO, so that model's
     * serialized form is what goes on the wire.
     */
    @POST("digital-bff/sales/engagement/v1/contextual-offers/search")
    suspend fun searchContextualOffers(
        @Body request: InterstitialRequest
    ): NetworkResult<BaseResponse<PromoResponseDto>>

    /**
     * Shares the add-items path with addItemsToCartFromApi. The two differ only in the request
     * type serialized into the body.
     */
    @POST("digital-bff/sales/cart/v1/add-items")
    suspend fun addItemsToCart(
        @Body request: AddToCartRequest
    ): NetworkResult<BaseResponse<CartResponseDto>>

    /**
     * Both query values are required non-null strings, and Retrofit percent-encodes them.
     * getProductsPricing takes the same pair of parameters.
     */
    @GET("digital-bff/sales/products/v1/search")
    suspend fun searchProducts(
        @Query("familyCategory") familyCategory: String,
        @Query("transactionType") transactionType: String
    ): NetworkResult<BaseResponse<ProductListResponseDto>>

    @POST("digital-bff/sales/checkout/v1/generate-agreement")
    suspend fun generateAgreement(
        @Body request: AgreementRequestDto
    ): NetworkResult<BaseResponse<AgreementResponseDto>>

    /**
     * Returns a single ShippingOptionDto, whereas getShippingOptions returns a
     * ShippingOptionsResponseDto.
     */
    @POST("digital-bff/sales/checkout/v1/update-shipping-options")
    suspend fun updateShippingOptions(
        @Body request: UpdateShippingOptionRequestDto
    ): NetworkResult<BaseResponse<ShippingOptionDto>>

    /**
     * Fetches through POST and carries its criteria in the ServicesRequestDto body instead of in
     * query parameters. getAccountDevices and getProductsByRelationship follow the same pattern.
     */
    @POST("digital-bff/sales/products/v1/eligible-services")
    suspend fun getEligibleServices(
        @Body request: ServicesRequestDto
    ): NetworkResult<BaseResponse<ServicesResponseDataDto>>

    @POST("digital-bff/sales/account/v1/customer-account-devices")
    suspend fun getAccountDevices(
        @Body accountDeviceRequestDto: AccountDeviceRequestDto
    ): NetworkResult<BaseResponse<AccountDeviceResponseDto>>

    @POST("digital-bff/sales/products/v1/products-by-relationship")
    suspend fun getProductsByRelationship(
        @Body request: AccessoriesRequestDto
    ): NetworkResult<BaseResponse<AccessoriesResponseDto>>

    @GET("digital-bff/sales/products/v1/product-family")
    suspend fun getProductFamily(
        @Query("familyCategory") familyCategory: String,
        @Query("urlEncodedFamilyName") urlEncodedFamilyName: String
    ): NetworkResult<BaseResponse<ProductFamilyResponseDto>>

    /**
     * The productNames query is fixed in the annotation, so every call sends the same value. This
     * path also sits outside the digital-bff prefix.
     */
    @GET("profile/auth/fetch/profile/userProfile?productNames=DAB")
    suspend fun getUserProfile(): NetworkResult<BaseResponse<UserProfileDataDto>>

    /**
     * The body is the domain model PromoCodeRequest rather than a DTO, and the payload is a single
     * CouponDto.
     */
    @POST("digital-bff/sales/cart/v1/add-promo-code")
    suspend fun addPromoCode(
        @Body request: PromoCodeRequest
    ): NetworkResult<BaseResponse<CouponDto>>

    /**
     * Takes no parameters. The payload is a list of LineSelectorDetailsDto, which may be empty.
     */
    @GET("digital-bff/sales/account/v1/line-details")
    suspend fun getLineDetails(): NetworkResult<BaseResponse<List<LineSelectorDetailsDto>>>

    /**
     * Uses the same query parameters as searchProducts, but the payload is a list of
     * ProductPricingResponseDto instead of a single object.
     */
    @GET("digital-bff/sales/products/v1/products-pricing")
    suspend fun getProductsPricing(
        @Query("familyCategory") familyCategory: String,
        @Query("transactionType") transactionType: String
    ): NetworkResult<BaseResponse<List<ProductPricingResponseDto>>>

    /**
     * Decodes into CartResponseDto, as addItemsToCart and removeItemsFromCart do, so every cart
     * mutation here produces the same response model.
     */
    @POST("digital-bff/sales/cart/v1/add-items")
    suspend fun addItemsToCartFromApi(
        @Body request: AddToCartApiRequest
    ): NetworkResult<BaseResponse<CartResponseDto>>

    /**
     * Shares the content-fragment path with getP360Content, and only the decoded type differs. The
     * screenId passed must therefore yield content that fits EipConsentResponseDto.
     */
    @GET("digital-bff/sales/engagement/v1/content-fragment")
    suspend fun getEipConsentContent(
        @Query("screenId") screenId: String
    ): NetworkResult<BaseResponse<EipConsentResponseDto>>

    /**
     * The parameter is named questionnaireResponse, but its type is CreateQuoteRequestDto. The
     * result is a CreateQuoteResponseDto.
     */
    @POST("digital-bff/sales/tradein/v1/create-quote")
    suspend fun createTradeInQuote(
        @Body questionnaireResponse: CreateQuoteRequestDto
    ): NetworkResult<BaseResponse<CreateQuoteResponseDto>>

    @POST("digital-bff/common/address/v1/isp/geocoders")
    suspend fun getGeoCoders(
        @Body request: GeocodersRequestDto
    ): NetworkResult<BaseResponse<GeoCoderResponseDto>>

    /**
     * Promo pricing is fetched separately from getProductsPricing, by POST with a
     * PromoPricingRequestDto body.
     */
    @POST("digital-bff/sales/products/v1/product-promo-pricing")
    suspend fun getPromoPricing(
        @Body request: PromoPricingRequestDto
    ): NetworkResult<BaseResponse<PromoPricingResponseDto>>

    /**
     * Each invocation issues a new POST, and nothing in this interface deduplicates repeated
     * submissions.
     */
    @POST("digital-bff/sales/checkout/v1/order")
    suspend fun submitOrder(
        @Body request: SubmitOrderRequestDto
    ): NetworkResult<BaseResponse<SubmitOrderResponseDto>>

    /**
     * Uses the same path and screenId query as getEipConsentContent, and only the decoded type
     * P360ContentDto differs.
     */
    @GET("digital-bff/sales/engagement/v1/content-fragment")
    suspend fun getP360Content(
        @Query("screenId") screenId: String
    ): NetworkResult<BaseResponse<P360ContentDto>>

    @POST("digital-bff/sales/products/v1/inventory")
    suspend fun getInventory(
        @Body request: InventoryRequestDto
    ): NetworkResult<BaseResponse<InventoryResponseDto>>

    /**
     * The parameter type is written fully qualified, but it is the same RemoveFromCartRequestDto
     * imported above. The response reuses CartResponseDto.
     */
    @POST("digital-bff/sales/cart/v1/remove-items")
    suspend fun removeItemsFromCart(
        @Body request: com.valsaro.commerce.data.dto.cart.RemoveFromCartRequestDto
    ): NetworkResult<BaseResponse<CartResponseDto>>

    @POST("digital-bff/sales/eligibility/v1/byod-check")
    suspend fun checkByodEligibility(
        @Body request: ValidateIEMIRequestDto
    ): NetworkResult<BaseResponse<ValidateIEMIResponseDto>>

    @POST("digital-bff/sales/checkout/v1/get-shipping-options")
    suspend fun getShippingOptions(
        @Body request: ShippingOptionsRequestDto
    ): NetworkResult<BaseResponse<ShippingOptionsResponseDto>>

    /**
     * Filters the trade-in model list only by transactionType, the same query name the product
     * search calls use.
     */
    @GET("digital-bff/sales/tradein/v1/models")
    suspend fun getTradeInModels(
        @Query("transactionType") transactionType: String
    ): NetworkResult<BaseResponse<TradeInAllModelsResponseDto>>

    @POST("digital-bff/sales/checkout/v1/get-addresses")
    suspend fun getCheckoutAddresses(
        @Body request: AddressesRequestDto
    ): NetworkResult<BaseResponse<AddressesResponseDto>>

    @POST("digital-bff/sales/checkout/v1/eip-plans")
    suspend fun getEipPlans(
        @Body requestDto: EipPlansRequestDto
    ): NetworkResult<BaseResponse<EipPlansResponseDto>>

    /**
     * Reuses the CartRequestDto from createCartQuote but decodes a FinancialEstimateResponseDto
     * from the checkout response package.
     */
    @POST("digital-bff/sales/cart/v1/finance-estimates")
    suspend fun getFinanceEstimates(
        @Body requestDto: CartRequestDto
    ): NetworkResult<BaseResponse<FinancialEstimateResponseDto>>

    /**
     * Like getUserProfile, this path is outside digital-bff, so it resolves directly against the
     * base URL without that prefix.
     */
    @POST("common/auth/address/verify")
    suspend fun verifyAddress(
        @Body request: VerifyAddressRequestDto
    ): NetworkResult<BaseResponse<VerifyAddressResponseDto>>

    /**
     * Search and eligibility share one request type and one response type, so a single call covers
     * both.
     */
    @POST("digital-bff/sales/tradein/v1/eligibility")
    suspend fun checkTradeInEligibility(
        @Body requestDto: TradeInSearchAndEligibilityRequestDto
    ): NetworkResult<BaseResponse<TradeInSearchAndEligibilityResponseDto>>

    @POST("digital-bff/sales/eligibility/v1/customer-shop-eligibility")
    suspend fun checkCustomerShopEligibility(
        @Body request: CustomerShopEligibilityRequestDto
    ): NetworkResult<BaseResponse<CustomerShopEligibilityResponseDto>>

    @POST("digital-bff/sales/tradein/v1/device-condition-questions")
    suspend fun getDeviceConditionQuestions(
        @Body questionsRequestDto: DeviceConditionQuestionsRequestDto
    ): NetworkResult<BaseResponse<QuestionnaireDto>>

}
