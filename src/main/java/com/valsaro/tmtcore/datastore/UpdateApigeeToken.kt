/*
 * Swaps apigeeToken in the _appTokenInfo state atomically; the log records the event but never the
 * token.
 */
package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.update

import logging.TMTCoreLogger

internal fun PrefUtil.updateApigeeToken(value: String?) {
    TMTCoreLogger.d("Apigee token updated")
    _appTokenInfo.update {
        it.copy(apigeeToken = value)
    }
}
