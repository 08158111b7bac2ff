/*
 * Reads the AES-decrypted token JSON from preferences, parses it into an OauthToken with Gson and
 * emits it to the collector; nothing is emitted when parsing fails.
 */
package com.valsaro.tmtcore.datastore

import com.google.gson.Gson
import com.valsaro.tmtcore.exceptions.TMTNetworkException
import com.valsaro.tmtcore.models.OauthToken

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

import logging.TMTCoreLogger

internal suspend fun PrefUtil.kyobiTokenResponse(collector: FlowCollector<OauthToken>){
    // The cast is outside the try, so a missing or non-String value throws here rather than being
    // logged.
    val json = fetchPreferenceWithAESDecryption(KYOBI_TOKEN_RESPONSE).first() as String
    // Parsing failures are logged instead of being rethrown.
    val token = try {
        Gson()
            .fromJson(
                json,
                OauthToken::class.java
            )
    } catch (e: Exception) {
        TMTCoreLogger.e(
            TMTNetworkException(customMessage = "Exception during kyobiTokenResponse json parsing")
                .toException()
        )
        return
    }
    collector.emit(token)
}
