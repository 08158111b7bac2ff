/*
 * Builds the cart-add flow for an upgrade purchase. It reads the selected trade-in device from
 * GetSelectedTradeInDeviceUseCase and turns its product data and optional quote into a
 * TradeInQuoteRequest. It then passes a fixed-shape AddToCartRequest to
 * CommerceCartRepository.addToCart. flowOn(Dispatchers.IO) runs the trade-in lookup and the
 * repository call off the caller's dispatcher.
 */
package com.valsaro.commerce.domain.usecase

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.valsaro.commerce.domain.model.AddToCartRequest
import com.valsaro.commerce.domain.model.TradeInQuoteRequest
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class AddProductToCartUseCase @Inject constructor(private val commerceCartRepository: CommerceCartRepository,private val tradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase) {
    operator fun invoke(
        paymentOption: PaymentOption,
        isAccessory: Boolean,
        sku: String,
        lineName:String,
        phoneNumber: String
    ): Flow<DataResult<Cart>> {
        // Adds the product to the cart, attaching the trade-in quote only when trade-in was not skipped
        val selectedTradeInDeviceFlow = tradeInDeviceUseCase()
        return selectedTradeInDeviceFlow.flatMapSuccess { selectedTradeInDevice: TradeInDevice? ->
            if(selectedTradeInDevice == null){
                // With no device the flow yields a GeneralError and the cart is never touched, so
                // a trade-in record, even a skipped one, must exist before adding.
                flowOf(DataResult.Error.GeneralError(Exception("No TradeIn Device Found")))
            }else{
                // Nullable: only an explicit false attaches the quote below, so null behaves like
                // a skip and the request carries no trade-in.
                val tradeInSkipped: Boolean? = selectedTradeInDevice.isTradeInSkipped
                val  productData = selectedTradeInDevice.productData
                // Map TradeInQuote to TradeInQuoteRequest
                val  tradeInQuote = selectedTradeInDevice.tradeInQuote
                // Built even when it goes unused. A missing quote leaves both price fields and the
                // expiry null, while condition and quote id fall back to empty strings.
                val tradeInQuoteRequest = TradeInQuoteRequest(
                    deviceCarrier = productData.carrier,
                    deviceCondition = tradeInQuote?.deviceCondition ?: "",
                    deviceImei = productData.imei,
                    deviceMake = productData.make,
                    deviceModel = productData.model,
                    tradeInType = "STANDARD",
                    tradeInPrice = tradeInQuote?.quoteAmount,
                    quoteId = tradeInQuote?.quoteId ?: "",
                    tradeInSalePrice = tradeInQuote?.quoteAmount,
                    quoteExpiryTime = tradeInQuote?.quoteExpiryDate ?: null
                )
                // addToCart suspends inside the lambda and its single DataResult becomes a
                // one-element flow. simType, transactionType, lineType and deleteLines are the
                // same on every call, and paymentOption is sent as its enum name.
                flowOf(
                    commerceCartRepository.addToCart(
                        AddToCartRequest(
                            simType = "eSIM",
                            eSimOverride = false,
                            transactionType = "UPGRADE",
                            paymentOption = paymentOption.name,
                            isAccessory = isAccessory,
                            sku = sku,
                            lineType = "HANDSET",
                            deleteLines = true,
                            phoneNumber = phoneNumber,
                            lineName = lineName,
                            tradeInQuoteRequest = if (tradeInSkipped == false)
                            tradeInQuoteRequest else null,
                        )
                    )
                )
            }
        }.flowOn(Dispatchers.IO)

    }

}
