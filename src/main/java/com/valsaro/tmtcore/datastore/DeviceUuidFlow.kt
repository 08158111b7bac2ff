/*
 * Emits a persistent device identifier, generating and storing a random UUID the first time none
 * is saved.
 */
package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import java.util.UUID

internal suspend fun FlowCollector<String>.emitDeviceUuid(util: PrefUtil) {
    val stored = util.getSharedPreference(DEVICE_UUID).first()
    val uuid = stored ?: run {
        UUID.randomUUID().toString().also { util.storeUUID(it) }
    }
    emit(uuid)
}
