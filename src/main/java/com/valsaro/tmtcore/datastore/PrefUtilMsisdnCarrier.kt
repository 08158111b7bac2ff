package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * If [PrefUtil.msisdnValue] is non-null, emits it; otherwise loads [MSISDN_CARRIER_KEY] from
 * preferences, stores it in the util, and emits the loaded value.
 */
internal suspend fun FlowCollector<String?>.emitMsisdnCarrier(
    util: PrefUtil
) {
    val cached = util.msisdnValue
    if (cached != null) {
        emit(cached)
        return
    }

    // Only the first emission is cached; if it is null, the next call reads preferences again.
    util.msisdnValue = util.getSharedPreference(MSISDN_CARRIER_KEY).first()
    emit(util.msisdnValue)
}
