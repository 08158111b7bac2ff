/*
 * Wraps a single repository call that adds or replaces a protection plan in a cold flow running on
 * the IO dispatcher. Each collection emits exactly one result.
 */
package com.valsaro.commerce.domain.usecase.p360

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.repository.ProtectionPlanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class AddProtectionPlanUseCase @Inject constructor(
    private val protectionPlanRepository: ProtectionPlanRepository
) {
    fun addProtectionPlan(
        offerId: String,
        offerIdToRemove: String,
        cartId: String,
        lineId: String
    ): Flow<DataResult<Cart?>> {
        return flow<DataResult<Cart?>> {
            // The repository is called only when at least one of the two offer ids is not empty.
            // Otherwise no request is made.
            if (offerId.isNotEmpty() || offerIdToRemove.isNotEmpty()) {
                // The repository takes the line id and cart id first, so the arguments are
                // reordered from this method's own parameter order.
                emit(
                    protectionPlanRepository.addProtectionPlan(
                        lineId, cartId, offerId, offerIdToRemove
                    )
                )
            } else {
                // When both offer ids are empty, collectors still get one success value with a
                // null cart rather than an empty flow.
                emit(DataResult.Success(null, false))
            }
        }.flowOn(Dispatchers.IO)
    }
}
