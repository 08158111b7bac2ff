/*
 * Stores a non-null OauthToken in _appTokenInfo through a compare-and-set update and copies all
 * other fields unchanged.
 */
package com.valsaro.tmtcore.datastore

import com.valsaro.tmtcore.models.OauthToken

import kotlinx.coroutines.flow.update

import logging.TMTCoreLogger

internal fun PrefUtil.updateOauthToken(value: OauthToken) {
    TMTCoreLogger.d("OAuth token updated")
    _appTokenInfo.update {
        it.copy(oauthToken = value)
    }
}
