package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.update

import logging.TMTCoreLogger

internal fun PrefUtil.updateParticipantToken(value: String?) {
    TMTCoreLogger.d("Participant token updated")
    // The lambda may rerun under contention; null clears participantKey, other fields kept.
    _appTokenInfo.update {
        it.copy(participantKey = value)
    }
}
