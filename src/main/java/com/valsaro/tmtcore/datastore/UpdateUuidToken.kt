package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.update

import logging.TMTCoreLogger

internal fun PrefUtil.updateUuidToken(value: String?) {
    TMTCoreLogger.d("UUID token updated")
    // The lambda may rerun under contention; null clears uuid, other fields kept.
    _appTokenInfo.update {
        it.copy(uuid = value)
    }
}
