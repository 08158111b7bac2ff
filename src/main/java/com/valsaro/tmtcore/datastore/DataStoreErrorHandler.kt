/*
 * Turns an I/O failure while reading preferences into a single null emission and rethrows every
 * other throwable unchanged.
 */
package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import java.io.IOException

internal suspend fun <T> FlowCollector<T?>.handleDataStoreError(e: Throwable) {
    if (e is IOException) {
        Timber.e("context.dataStore.data throwing IOException ")
        emit(null)
    } else {
        throw e
    }
}
