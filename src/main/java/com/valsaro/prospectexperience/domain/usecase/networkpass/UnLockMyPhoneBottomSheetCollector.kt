/*
 * Reads the unlock bottom-sheet content from the use case's repository and emits it into the
 * supplied collector.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.UnLockBottomSheetContent
import kotlinx.coroutines.flow.FlowCollector

class UnLockMyPhoneBottomSheetCollector(private val useCase: GetNetworkPassContentUseCase) {
    /**
     * Because collect is suspend, it must be called from a coroutine, such as a flow builder that
     * passes in its collector.
     */
    suspend fun collect(collector: FlowCollector<UnLockBottomSheetContent>) = collector.emit(useCase.repository.getUnLockBottomSheetContent())
}
