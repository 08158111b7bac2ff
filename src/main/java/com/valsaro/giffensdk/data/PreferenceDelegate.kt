/*
 * Property delegate that reads and writes one fixed SharedPreferences key whatever the delegated
 * property is, and returns PRODUCTION when the key is unset.
 */
package com.valsaro.giffensdk.data

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PreferenceDelegate(
    private val lazyPreferences: Lazy<SharedPreferences>,
) : ReadWriteProperty<TokenStorage, String?>{
    private val key = "pref_environment"
    private val defaultValue = "PRODUCTION"

    override fun getValue(thisRef: TokenStorage, property: KProperty<*>): String? = lazyPreferences.value.getString(key, defaultValue)
    private fun storeString(thisRef: TokenStorage, property: KProperty<*>, value: String?) {
        // edit applies the change asynchronously. Writing null removes the key, so the next read
        // returns the default.
        lazyPreferences.value.edit { putString(key, value) }
    }

    override fun setValue(thisRef: TokenStorage, property: KProperty<*>, value: String?) {
        storeString(thisRef, property, value)
    }
}
