/*
 * Writes a typed preference and removes the key instead when the value is null.
 */
package com.valsaro.tmtcore.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal fun <T> MutablePreferences.setSharedPreference(key: Preferences.Key<T>, value: T?) {
    if (value == null) this.remove(key) else this[key] = value
}
