/*
 * Builds an upgrade add-to-cart request for a handset, sends it to the cart repository and returns
 * the outcome as a one-item flow. The trade-in device comes from the caller or from the selected
 * trade-in use case. Its quote fields fill a trade-in quote unless the trade-in was skipped. The
 * selected accessories and the stored accessory cart ID from the accessories repository go into
 * the same request, along with optional offer IDs to add and remove.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.AccessoriesCartRequest
import com.valsaro.commerce.domain.model.AddToCartApiRequest
import com.valsaro.commerce.domain.model.TradeInQuoteRequest
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceAccessoriesRepository
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

class AddWholeProductBundleToCartUseCase @Inject constructor(
    private val cartRepository: CommerceCartRepository,
    private val tradeInUseCase: GetSelectedTradeInDeviceUseCase,
    private val commerceAccessoriesRepository: CommerceAccessoriesRepository
) {

    /**
     * Suspends until the trade-in lookup and the cart call finish, so the returned flow already
     * holds the result and does no work when collected.
     */
    suspend operator fun invoke(
        device: TradeInDevice? = null,
        protectionPlanID: String,
        offerIdsToRemove: String,
        paymentOption: PaymentOption,
        selectedSKU: String,
        phoneNumber: String,
        lineName: String
    ): Flow<DataResult<Cart>>{
        // Without a device given, the selected trade-in device is read; when there is none, a
        // single GeneralError is returned without calling either repository.
        val device = device ?: (tradeInUseCase().firstOrNull() as? DataResult.Success)?.data
        if (device == null) {
            val error = DataResult.Error.GeneralError(
                throwable = Exception("No TradeIn Device Found")
            )
            return flowOf(error)
        }
        // A null skip flag counts as not skipped, so a quote is still sent.
        val tradeInSkipped = device.isTradeInSkipped ?: false
        // A missing quote condition or quote ID becomes an empty string, while price, sale price
        // and expiry stay null; price and sale price both take quoteAmount.
        val tradeInQuote =
            if (tradeInSkipped) null else TradeInQuoteRequest(
                deviceCarrier = device.productData.carrier,
                deviceCondition = device.tradeInQuote?.deviceCondition ?: "",
                deviceImei = device.productData.imei,
                deviceMake = device.productData.make,
                deviceModel = device.productData.model,
                tradeInType = "STANDARD",
                tradeInPrice = device.tradeInQuote?.quoteAmount,
                quoteId = device.tradeInQuote?.quoteId ?: "",
                tradeInSalePrice = device.tradeInQuote?.quoteAmount,
                quoteExpiryTime = device.tradeInQuote?.quoteExpiryDate
            )
        // Empty IDs map to null rather than to a one-element list holding "", for both the add
        // list and the remove list.
        val offersIds =
            if (protectionPlanID.isNotEmpty()) listOf(protectionPlanID) else null
        val offersStoreRemove =
            if (offerIdsToRemove.isNotEmpty()) listOf(offerIdsToRemove) else null
        val accessoriesAdded = commerceAccessoriesRepository.getSelectedAccessories()
        val skuList = accessoriesAdded.map { it.deviceSku }
        // Falls back to "FULL" when no accessory cart ID is stored; the ID is only sent when at
        // least one accessory was selected.
        var cartId: String = commerceAccessoriesRepository.getAccessoryCartId() ?: "FULL"
        val cartAccessoriesData =
            if (skuList.isNotEmpty()) AccessoriesCartRequest(cartId, skuList) else null
        val addToCartApiRequest = AddToCartApiRequest(
            transactionType = "UPGRADE",
            paymentOption = paymentOption.name,
            isAccessory = false,
            sku = selectedSKU,
            lineType = "HANDSET",
            lines = emptyList(),
            tradeInQuoteRequest = tradeInQuote,
            phoneNumber = phoneNumber,
            lineName = lineName,
            offerIdsToAdd = offersIds,
            offerIdsToRemove = offersStoreRemove,
            accessories = cartAccessoriesData,
        )
        val result = cartRepository.addToCartApi(addToCartApiRequest)
        return flowOf(result)
    }

}
