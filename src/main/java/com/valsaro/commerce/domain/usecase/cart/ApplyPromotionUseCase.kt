/*
 * Submits a promo code request to the cart repository and exposes the resulting coupon, which may
 * be null, as a cold flow that emits one result. The repository call runs on the IO dispatcher and
 * repeats for each collection.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.Coupon
import com.valsaro.commerce.domain.model.PromoCodeRequest
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class ApplyPromotionUseCase @Inject constructor(
    private val commerceCartRepository: CommerceCartRepository
) {
    operator fun invoke(promoCodeRequest:PromoCodeRequest): Flow<DataResult<Coupon?>> = flow {
        emit(commerceCartRepository.applyPromoCode(promoCodeRequest))
    }.flowOn(Dispatchers.IO)
}
