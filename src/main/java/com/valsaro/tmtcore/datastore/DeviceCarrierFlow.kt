/*
 * Emits the stored device carrier, or the literal fallback "DEVICESIM" when none is saved.
 */
package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun FlowCollector<String>.emitDeviceCarrier(util: PrefUtil) {
    emit(util.getSharedPreference(DEVICE_CARRIER_KEY).first() ?: "DEVICESIM")
}
