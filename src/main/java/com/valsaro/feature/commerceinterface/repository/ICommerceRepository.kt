/*
 * Declares the suspend operations for commerce checkout: reading and clearing the cart, promo
 * codes, delivery dates and shipping options, address lookup, update and verification, order
 * creation, submission, status and cancellation, payment methods, plan and line details, and line
 * activation. Each must be called from a coroutine or another suspend function.
 */
package com.valsaro.feature.commerceinterface.repository

import com.valsaro.feature.commerceinterface.models.ShippingOptionsUpdate
import com.valsaro.feature.commerceinterface.models.SubmitOrderRequest
import com.valsaro.feature.commerceinterface.models.UpdateAddressesRequest
import com.valsaro.feature.commerceinterface.models.VerifyAddressRequest

interface ICommerceRepository {
    /**
     * Every operation returns Any?, so this interface tells callers nothing about the result type;
     * they must check or cast what they receive, including null.
     */
    suspend fun getCart(): Any?
    suspend fun clearCart(): Any?
    suspend fun applyPromoCode(accountId: String, promoCode: String): Any?
    suspend fun getDeliveryDates(): Any?
    suspend fun createOrder(accountId: String, addressId: String, paymentMethodId: String, planId: String): Any?
    suspend fun getCheckoutSummary(): Any?
    suspend fun updateShippingOptions(options: List<Any>, update: ShippingOptionsUpdate, accountId: String, addressId: String): Any?
    suspend fun getShippingOptions(): Any?
    suspend fun updateAddresses(request: UpdateAddressesRequest): Any?
    suspend fun getAddress(addressId: String): Any?
    suspend fun submitOrder(request: SubmitOrderRequest): Any?
    suspend fun getOrderStatus(orderId: String): Any?
    suspend fun cancelOrder(orderId: String): Any?
    suspend fun verifyAddress(request: VerifyAddressRequest): Any?
    suspend fun getPaymentMethods(): Any?
    suspend fun getPlanDetails(accountId: String, planId: String): Any?
    suspend fun getLineDetails(accountId: String, lineId: String): Any?
    suspend fun activateLine(accountId: String, msisdn: String, iccid: String): Any?
}
