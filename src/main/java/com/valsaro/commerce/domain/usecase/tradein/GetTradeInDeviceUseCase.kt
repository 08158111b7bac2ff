/*
 * Picks a trade-in device by priority: an already selected device, else one for the given MSISDN,
 * else a default. The selected-device value decides which flow is concatenated after it, and the
 * whole chain runs on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetTradeInDeviceUseCase @Inject constructor(
    private val selectedDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    private val defaultDeviceUseCase: GetDefaultTradeInDeviceUseCase,
    private val selectedMsisdnDeviceUseCase: GetTradeInDeviceForSelectedMsisdnUseCase,
) {
    fun getTradeInDevice(selectedMsisdn: String? = null) =
        selectedDeviceUseCase().dataResultFlatMapConcat {
            if (it != null) {
                // A device that is already selected is wrapped as a Success result so it has the
                // same type as the fallback flows.
                flowOf(DataResult.Success(it, false))
            } else if (selectedMsisdn != null) {
                getForSelectedDevice(selectedMsisdn)
            } else {
                getDefault()
            }
        }.flowOn(Dispatchers.IO)

    private suspend fun getDefault() =
        defaultDeviceUseCase()

    private fun getForSelectedDevice(selectedMsisdn: String) =
        selectedMsisdnDeviceUseCase.getTradeInDeviceForSelectedMsisdn(selectedMsisdn)
}
