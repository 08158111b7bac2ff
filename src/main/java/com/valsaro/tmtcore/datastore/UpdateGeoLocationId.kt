package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.update

import logging.TMTCoreLogger

internal fun PrefUtil.updateGeoLocationId(value: String?) {
    TMTCoreLogger.d("Geo location Id: $value")
    // The lambda may rerun under contention; null clears geoLocationId, other fields kept.
    _appTokenInfo.update {
        it.copy(geoLocationId = value)
    }
}
