package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * Handles [IOException] during read of the login timestamp stream. Emits `null` on I/O errors;
 * rethrows anything else.
 */
internal suspend fun FlowCollector<String?>.handleLoginTimeStampError(
    e: Throwable
) {
    // Only I/O failures become null; cancellation and other errors propagate.
    if (e is IOException) {
        emit(null)
    } else {
        throw e
    }
}
