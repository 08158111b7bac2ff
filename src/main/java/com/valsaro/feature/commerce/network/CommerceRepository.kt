/*
 * Implements ICommerceRepository by forwarding each call to a CommerceApiClient. It either uses
 * the client's own methods or casts the client's apiService to CommerceApiService and calls an
 * endpoint directly. Every method returns Any (one returns Any?), so callers must cast the result;
 * direct calls hand back the endpoint's NetworkResult unchanged. The endpoint reached is fixed by
 * each body, not by the method name; for example, getCart fetches the user profile. Two methods
 * build CartRequest bodies: activateLine creates a new cart with a SIM line, and createOrder adds
 * a plan item to a given cart through the update call. No state is kept beyond the client.
 */
package com.valsaro.feature.commerce.network

import com.valsaro.feature.commerceinterface.models.CartItemData
import com.valsaro.feature.commerceinterface.models.CartMetaDatum
import com.valsaro.feature.commerceinterface.models.CartRequest
import com.valsaro.feature.commerceinterface.models.CharacteristicData
import com.valsaro.feature.commerceinterface.models.Characterstic
import com.valsaro.feature.commerceinterface.models.CustomerShopEligibilityRequest
import com.valsaro.feature.commerceinterface.models.GeocodersRequest
import com.valsaro.feature.commerceinterface.models.ProductOfferingData
import com.valsaro.feature.commerceinterface.models.ShippingOptionRequest
import com.valsaro.feature.commerceinterface.models.ShippingOptionsUpdate
import com.valsaro.feature.commerceinterface.models.SubmitOrderRequest
import com.valsaro.feature.commerceinterface.models.UpdateAddressesRequest
import com.valsaro.feature.commerceinterface.models.UpdateShippingOptionsRequest
import com.valsaro.feature.commerceinterface.models.VerifyAddressRequest
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository

/**
 * Repository class responsible for managing commerce data operations.
 *
 * ## Overview
 * The `CommerceRepository` class handles data fetching and updating
 * related to the commerce domain. It interacts with the API service
 * through [CommerceApiClient] to provide data to the rest of the application.
 *
 * ## Responsibilities
 * - Fetching eligible plans and related data.
 * - Performing network operations through `apiClient`.
 *
 * @constructor Initializes the repository with an API service client.
 */
class CommerceRepository(commerceApiClient: CommerceApiClient) : ICommerceRepository {

    /**
     * Held for the repository's lifetime; apiService is read and cast again on each direct call,
     * not cached.
     */
    private val apiClient = commerceApiClient


    override suspend fun getCart(): Any {
        // This cast throws ClassCastException if the client's service is not a CommerceApiService.
        // The same applies at each apiService cast below.
        val apiService = apiClient.apiService as CommerceApiService
        // Returns the NetworkResult of the profile fetch as Any; no cart endpoint is called.
        return apiService.fetchUserProfile()
    }

    override suspend fun verifyAddress(request: VerifyAddressRequest): Any {
        return apiClient.verifyAddresses(request)
    }

    override suspend fun cancelOrder(address: String): Any {
        val apiService = apiClient.apiService as CommerceApiService
        // The address string is wrapped in a GeocodersRequest and posted to the geocoders
        // endpoint, and its NetworkResult is returned as is.
        return apiService.getGeocoders(GeocodersRequest(address))
    }

    override suspend fun getShippingOptions(): Any {
        val apiService = apiClient.apiService as CommerceApiService
        // Fetches the profile with the fixed productNames=DAB query; no shipping endpoint is
        // called.
        return apiService.fetchDabUserProfile()

    }

    override suspend fun getOrderStatus(cartId: String): Any {
        // Forwards cartId to the client's cart-quote call.
        return apiClient.getCartQuotes(cartId)
    }

    override suspend fun submitOrder(request: SubmitOrderRequest): Any {
        return apiClient.submitOrderDetails(request)
    }

    override suspend fun updateAddresses(request: UpdateAddressesRequest): Any {
        return apiClient.updateAddresses(request)
    }

    override suspend fun getAddress(customerId: String): Any {
        return apiClient.getAddresses(customerId)
    }

    override suspend fun getPaymentMethods(): Any {
        val apiService = apiClient.apiService as CommerceApiService
        // The eligibility request always carries the fixed value "BYOSGSM"; callers cannot vary
        // it.
        return apiService.checkCustomerShopEligibility(CustomerShopEligibilityRequest("BYOSGSM"))
    }

    override suspend fun getPlanDetails(imeiOrEid: String, deviceType: String): Any {

        // Both arguments pass unchanged to the client's IMEI or EID validation call.
        return apiClient.validateImeiOrEid(imeiOrEid, deviceType)
    }


    override suspend fun getLineDetails(
        lineId: String,
        planId: String
    ): Any {

        // lineId and planId go to the client's eligible-plan call in that order.
        return apiClient.getEligiblePlan(lineId, planId)
    }

    override suspend fun activateLine(
        sku: String,
        simType: String,
        deviceImei: String
    ): Any {

        // This builds a new cart with no cartId and a single SIM line item. simType is sent both
        // as itemSubType and as a characteristic. All characteristic values are strings, so flags and
        // counts go as "true", "false" and "1".
        val cartRequest = CartRequest(
            cartItems = listOf(CartItemData(
                action = "add",
                businessProcess = "ADDALINE",
                itemType = "SIM",
                itemSubType = simType,
                characteristics = listOf(
                    CharacteristicData(name = "simType", value = simType),
                    CharacteristicData(name = "simSubType", value = "Regular"),
                    CharacteristicData(name = "defaultSim", value = "true"),
                    CharacteristicData(name = "slotCount", value = "1"),
                    CharacteristicData(name = "isAccessory", value = "false"),
                    CharacteristicData(name = "sku", value = sku),
                    CharacteristicData(name = "deviceImei", value = deviceImei),
                    CharacteristicData(name = "imeiSetup", value = "Static"),
                    CharacteristicData(name = "paymentOption", value = "FULL")
                )
            )),
            characteristics = listOf(
                Characterstic("deleteLines", "true")
                )
        )
        // Sent as a create-cart call; createOrder below instead updates a cart identified by the
        // cartId it is given.
        return apiClient.createCart(cartRequest)
    }



    override suspend fun updateShippingOptions(
        addressId: List<Any>,
        selectedCarrierInfo: ShippingOptionsUpdate,
        cartId: String,
        userId: String
    ): Any? {
        // The arguments are positional, so their order must match the UpdateShippingOptionsRequest
        // constructor. Only CartMetaDatum elements survive filterIsInstance, and any other element
        // is dropped silently. For example, [CartMetaDatum, "A1", 5] yields a one-element list,
        // and a list with no CartMetaDatum gives an empty list rather than an error.
        val request = UpdateShippingOptionsRequest(
            cartId,
            userId,
            addressId.filterIsInstance<CartMetaDatum>(),
            selectedCarrierInfo
        )
        return apiClient.updateShippingOptions(request)
    }

    override suspend fun getCheckoutSummary(): Any {
        val apiService = apiClient.apiService as CommerceApiService
        // Returns the NetworkResult of the BYOD model list.
        return apiService.getByodModels()
    }

    override suspend fun createOrder(
        cartId: String,
        cartItemId: String,
        productCatalogId: String,
        productOfferingPriceId: String
    ): Any {
        // cartItemId becomes the item id and productOfferingPriceId becomes the productOffering
        // id; both characteristics are sent as string flags.
        val cartRequest = CartRequest(
            cartId = cartId,
            cartItems = listOf(CartItemData(action = "add",
                id = cartItemId,
                businessProcess = "ADDALINE",
                itemType = "PLAN",
                productOffering = ProductOfferingData(id = productOfferingPriceId),
                productCatalogId = productCatalogId,
                characteristics = listOf(
                    CharacteristicData(name = "isGSM", value = "true"),
                    CharacteristicData(name = "deleteOldPlan", value = "false")
                ),
            ))
        )
        return apiClient.updateCart(cartRequest)
    }

    override suspend fun clearCart(): Any {
        // Calls the client's order-status request; nothing is removed from any cart here.
        return apiClient.getOrderStatusApi()
    }

    override suspend fun getDeliveryDates(): Any {
        // Both product-family arguments are fixed, so every call asks for the same family.
        return apiClient.getProductFamily("CELLPHONES", "t-mobile-sim-card")
    }

    override suspend fun applyPromoCode(cartId: String, addressId: String): Any {
        // proximity is always "20" whatever the caller passes.
        val  shippingOptionRequest =  ShippingOptionRequest(
            cartId = cartId,
            zipCode = addressId,
            proximity = "20"
        )
        // The value of addressId is placed in the request's zipCode field.
        return apiClient.getShippingOption(shippingOptionRequest)
    }


}
