/*
 * Turns each preferences snapshot into the decrypted login timestamp and passes it downstream.
 */
package com.valsaro.tmtcore.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PrefUtilSpecialCollector(
    private val downstream: FlowCollector<String>,
    private val util: PrefUtil
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A null result from decrypt becomes an empty string, so downstream never receives null.
        downstream.emit(util.rsaEncryptionUtil.decrypt(value[PREF_LOGIN_TIMESTAMP]) ?: "")
    }
}
