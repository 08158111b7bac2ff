/*
 * Immutable screen state: maintenance flag, optional message and cached-gateway flag.
 */
package com.meldalio.tworld.launcher.maintenance

data class MaintenanceModeState(
    val active: Boolean = false,
    val description: String? = null,
    val isCachedRouterAvailable: Boolean = false
)
