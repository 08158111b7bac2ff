/*
 * An immutable app-wide snapshot changed through copy; AccessibilityUtils reads isForeground from
 * it to decide whether to announce.
 */
package com.valsaro.core.model.util

import android.content.Context

data class AppState(
    val isLoggedIn: Boolean = false,
    val isForeground: Boolean = false,
    val geoLocationId: String? = null,
    val pendingDeeplink: String? = null,
    val isHomeCallMade: Boolean? = null,
    val mainSessionId: String? = null,
    val childSessionId: String? = null,
    val context: Context? = null,
)
