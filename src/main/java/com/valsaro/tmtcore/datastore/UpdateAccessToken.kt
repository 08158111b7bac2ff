/*
 * Sets accessToken in the shared _appTokenInfo atomically and keeps the other fields; null clears
 * it.
 */
package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.update

import logging.TMTCoreLogger

internal fun PrefUtil.updateAccessToken(value: String?) {
    TMTCoreLogger.d("Access token updated")
    _appTokenInfo.update {
        it.copy(accessToken = value)
    }
}
