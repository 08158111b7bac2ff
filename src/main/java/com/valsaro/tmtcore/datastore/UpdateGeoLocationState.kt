package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.update

import logging.TMTCoreLogger

internal fun PrefUtil.updateGeoLocationState(value: String?) {
    TMTCoreLogger.d("User's geo location State: $value")
    // The lambda may rerun under contention; null clears userGeoLocationState, other fields kept.
    _appTokenInfo.update {
        it.copy(userGeoLocationState = value)
    }
}
