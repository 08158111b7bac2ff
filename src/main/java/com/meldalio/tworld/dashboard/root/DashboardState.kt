package com.meldalio.tworld.dashboard.root

/**
 * Dashboard screen state. menuList is untyped, so readers must cast each entry.
 */
data class DashboardState(
    val isLoading: Boolean,
    val menuList: List<*>,
    val forceStatusBarIconsLight: Boolean
)
