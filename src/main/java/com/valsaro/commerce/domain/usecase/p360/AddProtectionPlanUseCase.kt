package com.valsaro.commerce.domain.usecase.p360

import apptentive.com.android.util.b
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.repository.ProtectionPlanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddProtectionPlanUseCase(
    private val protectionPlanRepository: ProtectionPlanRepository
) {
    fun addProtectionPlan(
        offerId: String,
        offerIdToRemove: String,
        cartId: String,
        lineId: String
    ): Flow<DataResult<Cart?>> {
        return flow<DataResult<Cart?>> {
            // The repository is called only when b() holds for at least one of the two offer ids.
            // Otherwise no request is made.
            if (offerId.b() || offerIdToRemove.b()) {
                emit(
                    protectionPlanRepository.addProtectionPlan(
                        lineId, cartId, offerId, offerIdToRemove
                    )
                )
            } else {
                // The result is a success with a null cart, so collectors see success rather than
                // an error.
                emit(DataResult.Success(null, false))
            }
        }.flowOn(Dispatchers.IO)
    }
}
