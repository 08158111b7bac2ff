/*
 * Implements TokenStorage by storing the token in the environment preference. The private
 * preferences file is opened lazily, through the application context, on the first get or set.
 */
package com.valsaro.giffensdk.data

import android.content.Context

class PreferenceEnvironmentStore(context: Context) : TokenStorage {
    private val preferenceDelegate = PreferenceDelegate(
        lazy { context.applicationContext.getSharedPreferences("griffen_prefs_1", Context.MODE_PRIVATE) },
    )
    private var environment: String? by preferenceDelegate

    override fun setToken(token: String?) {
        environment = token
    }

    override fun getToken(): String? {
        return environment
    }
}
