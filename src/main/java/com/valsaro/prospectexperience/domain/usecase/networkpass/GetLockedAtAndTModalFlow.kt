/*
 * Fetches the LockedAtAndTModal through the shared use case's repository, then emits exactly one
 * value to the collector.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.LockedAtAndTModal
import kotlinx.coroutines.flow.FlowCollector

internal class GetLockedAtAndTModalFlow(
    private val useCase: GetNetworkPassContentUseCase
) {
    /**
     * Marked operator so the instance can be called like a function.
     */
    suspend operator fun invoke(collector: FlowCollector<LockedAtAndTModal>) {
        val data = useCase.repository.getLockedAtAndTBottomModal()
        collector.emit(data)
    }
}
