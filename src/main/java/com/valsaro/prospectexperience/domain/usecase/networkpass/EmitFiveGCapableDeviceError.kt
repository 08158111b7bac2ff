/*
 * Emits the repository's YouLookFamiliarModal into a collector typed so that it accepts only that
 * modal type.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.YouLookFamiliarModal
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetNetworkPassContentUseCase.emitFiveGCapableDeviceError(collector: FlowCollector<YouLookFamiliarModal>) {
    collector.emit(repository.getYouLookFamiliarModal())
}
