/*
 * Immutable data holder for session, device and dashboard flags; any change has to go through
 * copy(), which yields a new instance.
 */
package com.meldalio.tworld.feature.discoverinterface.util

import android.content.Context

/**
 * Nullable Booleans default to null, so unknown stays distinct from false.
 */
data class AppState(
    val isLoggedIn: Boolean = false,
    val isForeground: Boolean = false,
    val geoLocationId: String? = null,
    val pendingDeeplink: String? = null,
    val isHomeCallMade: Boolean? = null,
    val mainSessionId: String? = null,
    val childSessionId: String? = null,
    val context: Context? = null,
    val deviceId: String? = null,
    val isHomeLaunched: Boolean? = null,
    val isCmsDataLoaded: Boolean? = null,
    val isDashboardActive: Boolean = false,
    val isDashboardVisible: Boolean = false,
    val isDashboardReady: Boolean = false
)
