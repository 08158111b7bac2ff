/*
 * Holds the no-internet screen state: a loading flag and whether saved routers exist.
 */
package com.meldalio.tworld.launcher.nointernet

data class NoInternetState(val isLoading: Boolean, val isCachedRouterAvailable: Boolean)
