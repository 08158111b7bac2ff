package com.meldalio.tworld.feature.discoverinterface.util

import android.content.Context

/**
 * Holds a Context, so every copy of this state keeps that Context reachable.
 */
data class AppState(
    val isLoggedIn: Boolean,
    val isForeground: Boolean,
    val geoLocationId: String?,
    val pendingDeeplink: String?,
    val isHomeCallMade: Boolean?,
    val mainSessionId: String?,
    val childSessionId: String?,
    val context: Context?,
    val deviceId: String?,
    val isHomeLaunched: Boolean?,
    val isCmsDataLoaded: Boolean?
)
