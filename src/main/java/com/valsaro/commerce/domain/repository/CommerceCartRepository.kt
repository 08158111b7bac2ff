/*
 * Declares the cart contract. Suspend calls create, read, change and clear the cart, apply promo
 * codes and pricing, and fetch agreement documents, and each returns a DataResult so failure comes
 * back as a value. A few plain non-suspend setters record shipping address, pickup store and
 * validated address choices, and resetCartState is the non-suspend way to drop cart state.
 */
package com.valsaro.commerce.domain.repository

import android.content.Context
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.AddToCartApiRequest
import com.valsaro.commerce.domain.model.AddToCartRequest
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.Coupon
import com.valsaro.commerce.domain.model.DocumentDetail
import com.valsaro.commerce.domain.model.PromoCodeRequest
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.RemoveFromCartRequest
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.model.checkout.FinancialEstimateResponse
import com.valsaro.commerce.domain.model.checkout.FinancialEstimates
import com.valsaro.commerce.domain.model.inventory.Inventory
import com.valsaro.commerce.domain.model.promopricing.ProductPromoPricing
import com.valsaro.commerce.domain.model.promopricing.PromoPricingRequest
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.usecase.ValidatedAddressInfo

interface CommerceCartRepository {
    suspend fun getCart(): DataResult<Boolean?>
    suspend fun getCartId(): DataResult<String?>
    /**
     * Takes the AddToCartRequest that AddProductToCartUseCase builds and yields a non-null Cart on
     * success. addToCartApi takes a separate request type but has the same result shape.
     */
    suspend fun addToCart(request: AddToCartRequest): DataResult<Cart>
    /**
     * Takes two lists of item identifiers, one to update and one to remove, in a single call, and
     * answers with Inventory entries.
     */
    suspend fun updateCartItems(itemsToUpdate: List<String>, itemsToRemove: List<String>): DataResult<List<Inventory>>
    /**
     * Unlike addToCart, the Cart in this result is nullable, so a success may carry no cart.
     */
    suspend fun removeFromCart(request: RemoveFromCartRequest): DataResult<Cart?>
    suspend fun clearCart(): DataResult<StoreData?>

    suspend fun applyPromoCode(request: PromoCodeRequest): DataResult<Coupon?>
    suspend fun getPromoPricing(request: PromoPricingRequest): DataResult<ProductPromoPricing?>

    /**
     * These three setters neither suspend nor return a result, so an implementation must accept
     * the value without reporting failure to the caller.
     */
    fun setShippingAddress(address: Address)
    fun setPickupStore(storeData: StoreData)
    fun setValidatedAddress(validatedAddress: ValidatedAddressInfo)
    suspend fun getPickupStore(): DataResult<CartQuote?>

    suspend fun getCartItemBySku(sku: String): DataResult<FinancialEstimates?>

    suspend fun addToCartApi(request: AddToCartApiRequest): DataResult<Cart>
    suspend fun getCartForAccount(accountId: String): DataResult<CartQuote?>
    suspend fun getCartSummary(): DataResult<ValidatedAddressInfo?>
    suspend fun getCartItems(): DataResult<Address?>
    suspend fun getCartByPromo(promoCode: String): DataResult<FinancialEstimateResponse?>
    /**
     * Not suspend and needs an Android Context, so it returns its DataResult directly on the
     * caller's thread.
     */
    fun getCartPrice(sku: String, imei: String, context: Context): DataResult<Boolean>

    /**
     * The agreement documents of the cart's installment plan
     */
    suspend fun getPolicyAgreement(
        cartId: String,
        profileId: String,
        isSpanish: Boolean,
        transactionType: String,
        installmentPlanId: String,
        returnHtml: Boolean
    ): DataResult<List<DocumentDetail>?>

    /**
     * Success carries an optional String rather than a Boolean flag.
     */
    suspend fun checkCartValidity(): DataResult<String?>
    fun resetCartState()
}
