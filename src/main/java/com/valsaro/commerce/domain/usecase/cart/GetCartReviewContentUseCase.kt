/*
 * Builds the content for the cart review by chaining lookups in a fixed order: the EIP order flag,
 * a down-payment-changed flag, the profile address of the requested type, shipping options for
 * that address's zip code, and the observed cart quotes. Each stage carries earlier values forward
 * in a Pair or Triple until the last stage assembles a CartReviewContent, so each lookup uses the
 * results of those before it.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.model.cart.CartReviewContent
import com.valsaro.commerce.domain.model.cart.profile.AddressType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * Holds no state of its own, so each call to invoke builds a new chain from the injected use
 * cases.
 */
class GetCartReviewContentUseCase @Inject constructor(
    private val profileAddressByTypeUseCase: GetProfileAddressByTypeUseCase,
    private val cartQuotesUseCase: GetCartQuotesUseCase,
    private val cachedIsEipOrderUseCase: GetCachedIsEipOrderUseCase,
    private val financeEstimatesUseCase: GetFinanceEstimatesUseCase,
    private val shippingOptionsUseCase: GetShippingOptionsUseCase
) {
    /**
     * The address type picks which profile address is returned and whose zip code the shipping
     * options lookup receives; a missing address or zip code passes an empty string.
     */
    operator fun invoke(addressType: AddressType): Flow<DataResult<CartReviewContent>> {
        return cachedIsEipOrderUseCase()
            .flowOn(Dispatchers.IO)
            .dataResultFlatMapConcat { isEipOrder ->
                // Finance estimates only matter for EIP orders; otherwise the down payment is unchanged
                if (isEipOrder == true) {
                    // A null estimates result maps to a null flag rather than false.
                    financeEstimatesUseCase()
                        .flowOn(Dispatchers.IO)
                        .dataResultMap { estimates -> estimates?.downPaymentChanged }
                } else {
                    // Covers both false and null EIP flags, since only an explicit true takes the
                    // finance branch.
                    flowOf(DataResult.Success(false, false))
                }
            }
            .dataResultFlatMapConcat { downPaymentChanged ->
                profileAddressByTypeUseCase(addressType)
                    .dataResultMap { address -> Pair(downPaymentChanged, address) }
            }
            .dataResultFlatMapConcat { pair ->
                shippingOptionsUseCase(pair?.second?.zipCode.orEmpty())
                    .dataResultMap { shippingOptions ->
                        Triple(pair?.first, pair?.second, shippingOptions)
                    }
            }
            .dataResultFlatMapConcat { triple ->
                cartQuotesUseCase.observeCartQuotes()
                    .dataResultMap { cartQuote ->
                        CartReviewContent(
                            cartQuote = cartQuote,
                            shippingOption = triple?.third,
                            shippingAddress = triple?.second,
                            downPaymentChanged = triple?.first
                        )
                    }
            }
            .flowOn(Dispatchers.IO)
    }
}
