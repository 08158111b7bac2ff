/*
 * Replaces refreshToken in _appTokenInfo atomically; passing null clears it while the other fields
 * stay.
 */
package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.update

import logging.TMTCoreLogger

internal fun PrefUtil.updateRefreshToken(value: String?) {
    TMTCoreLogger.d("Refresh token updated")
    _appTokenInfo.update {
        it.copy(refreshToken = value)
    }
}
