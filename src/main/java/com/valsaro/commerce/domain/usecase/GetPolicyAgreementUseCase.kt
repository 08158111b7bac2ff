/*
 * Fetches policy agreement documents for the upgrade path from the cart repository, emitting one
 * result per collection on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.DocumentDetail
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetPolicyAgreementUseCase @Inject constructor(
    private val commerceCartRepository: CommerceCartRepository
) {
    operator fun invoke(
        cardId: String,
        profileId: String,
        installmentPlanId: String,
        returnHtml: Boolean
    ): Flow<DataResult<List<DocumentDetail>?>> = flow {
        // The third argument is fixed to false and the fourth to "UPGRADE", so callers control
        // only the card, profile, installment plan and HTML flag.
        emit(
            commerceCartRepository.getPolicyAgreement(
                cardId, profileId, false, "UPGRADE",
                installmentPlanId, returnHtml
            )
        )
    }.flowOn(Dispatchers.IO)

}
