package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.FlowCollector
import tq.a_2
import java.io.IOException

/**
 * An IOException is logged and becomes a null emission; other errors are rethrown.
 */
internal suspend fun <T> FlowCollector<T?>.handleDataStoreError(e: Throwable) {
    if (e is IOException) {
        a_2.a.c("context.dataStore.data throwing IOException ")
        emit(null)
    } else {
        throw e
    }
}
