/*
 * Immutable launcher UI state with status, gateway and loading flags.
 */
package com.meldalio.tworld.launcher.main

data class LauncherScreenState(
    val launcherState: LauncherState,
    val manageGatewayLocally: Boolean,
    val isLoading: Boolean,
)
