/*
 * Immutable snapshot of app-wide session state. Because every property is a val, changes are made
 * with copy. The defaults describe a logged-out app in the background.
 */
package com.valsaro.tmtcore.util

import android.content.Context

data class AppState(
    val isLoggedIn: Boolean = false,
    val isForeground: Boolean = false,
    val geoLocationId: String? = null,
    val pendingDeeplink: String? = null,
    val isHomeCallMade: Boolean? = null,
    val mainSessionId: String? = null,
    val childSessionId: String? = null,
    val context: Context? = null
)
