/*
 * Immutable dashboard state whose defaults mean not loading, no menu entries and icons not forced
 * light.
 */
package com.meldalio.tworld.dashboard.root

data class DashboardState(
    val isLoading: Boolean = false,
    val menuList: List<*> = emptyList<Any>(),
    val forceStatusBarIconsLight: Boolean = false
)
