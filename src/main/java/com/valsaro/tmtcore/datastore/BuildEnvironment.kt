/*
 * Resolves the API base URL: the value stored at login, else the build's configured URL, else an
 * empty string.
 */
package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal suspend fun CoroutineScope.buildEnvironment(util: PrefUtil): String {
    val urlFromLogin = util.getSharedPreference(BASE_URL).first()
    return urlFromLogin ?: util.appBuildInfo.apiBaseUrl ?: ""
}
