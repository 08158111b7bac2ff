/*
 * Reads one encrypted preference, decrypts it with the stored login timestamp and emits the plain
 * text, or null.
 */
package com.valsaro.tmtcore.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun FlowCollector<String?>.emitDecryptedPreference(
    util: PrefUtil,
    key: Preferences.Key<String>,
) {
    val cipher = util.getSharedPreference(key).first()
    // Null or empty ciphertext emits null without reading the timestamp or attempting decryption.
    if (cipher.isNullOrEmpty()) {
        emit(null)
        return
    }
    val loginTs = util.loginTimeStampFlow.first()
    emit(util.aesEncryptionUtil.decryptData(cipher, loginTs))
}
