package com.valsaro.tmtcore.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores [timeStamp] in [prefs] at [PREF_LOGIN_TIMESTAMP], encrypted with [rsaEncryptionUtil].
 */
internal fun PrefUtil.storeLoginTimeStampPreference(prefs: MutablePreferences, timeStamp: String) {
    // PrefUtilSpecialCollector decrypts this value with util.rsaEncryptionUtil when reading.
    prefs[PREF_LOGIN_TIMESTAMP] = rsaEncryptionUtil.encrypt(timeStamp)
}
