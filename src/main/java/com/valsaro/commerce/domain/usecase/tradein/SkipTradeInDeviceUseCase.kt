package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * Use case to handle the skip trade-in device operation.
 * This use case retrieves the selected trade-in device, marks it as skipped,
 * and delegates the update to [UpdateSelectedTradeInDeviceUseCase].
 *
 * @property getSelectedDeviceUseCase Use case for retrieving the currently selected trade-in device.
 * @property updateSelectedDeviceUseCase Use case for updating the trade-in device in the repository.
 */
class SkipTradeInDeviceUseCase @Inject constructor(
    private val getSelectedDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    private val updateSelectedDeviceUseCase: UpdateSelectedTradeInDeviceUseCase
) {
    /**
     * flowOn applies upstream, so both the lookup and the update run on Dispatchers.IO.
     */
    operator fun invoke(): Flow<DataResult<TradeInDevice>> =
        getSelectedDeviceUseCase
            .invoke()
            .flatMapSuccess {
                // A missing selected device becomes a GeneralError, so callers always receive a
                // DataResult rather than an empty flow.
                if (it != null) {
                    // copy keeps every other field, so only isTradeInSkipped changes in the stored
                    // device.
                    updateSelectedDeviceUseCase(
                        it.copy(
                            isTradeInSkipped = true
                        )
                    )
                } else {
                    flowOf(
                        DataResult.Error.GeneralError(
                            Exception("TradeInDevice was not found to update it property")
                        )
                    )
                }
            }.flowOn(Dispatchers.IO)

}
