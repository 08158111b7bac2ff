/*
 * Wraps one repository call in a cold flow that emits a single result, keeping only lines flagged
 * upgrade eligible and running the work on the IO dispatcher.
 */
package com.valsaro.commerce2.shared.usecase.lineselector

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.model.LineSelector
import com.valsaro.commerce.domain.repository.CommerceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetUpgradeEligibleLinesUseCase @Inject constructor(private val commerceRepository: CommerceRepository) {

    fun observeUpgradeEligibleLines(): Flow<DataResult<List<LineSelector>?>> =
        flow {
            emit(
                commerceRepository.getUpgradeLineSelectorDetails().mapSuccess {
                    // A null list becomes empty; lines whose eligibility or flag is null are
                    // dropped.
                    it.orEmpty().filter { line -> line.eligibility?.upgradeEligible == true }
                },
            )
        }.flowOn(Dispatchers.IO)
}
