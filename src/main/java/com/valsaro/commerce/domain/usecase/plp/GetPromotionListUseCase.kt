/*
 * Wraps the promotion repository's content call in a cold Flow that forwards its DataResult
 * unchanged, making the call on Dispatchers.IO each time the flow is collected.
 */
package com.valsaro.commerce.domain.usecase.plp

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.promo.InterstitialRequest
import com.valsaro.commerce.domain.model.promo.PromoContent
import com.valsaro.commerce.domain.repository.CommercePromotionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetPromotionListUseCase @Inject constructor(
    private val commerceProductRepository: CommercePromotionRepository
) {
    /**
     * The request is captured when invoke runs but sent only on collection, so nothing is fetched
     * until something collects.
     */
    operator fun invoke(request: InterstitialRequest): Flow<DataResult<PromoContent>> = flow {
        emit(commerceProductRepository.getPromotionContentAPI(request))
    }.flowOn(Dispatchers.IO)
}
