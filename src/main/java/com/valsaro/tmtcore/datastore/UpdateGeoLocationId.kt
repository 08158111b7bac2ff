package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.update

import logging.TMTCoreLogger

internal fun PrefUtil.updateGeoLocationId(value: String?) {
    TMTCoreLogger.d("Geo location Id: $value")
    // The lambda may rerun under contention; null clears radarGeoLocationId, other fields kept.
    _appTokenInfo.update {
        it.copy(radarGeoLocationId = value)
    }
}
