/*
 * A stateless reducer that sets only the launcher state to OS-update-required.
 */
package com.meldalio.tworld.launcher.main

object OsUpdateRequiredReducer : (LauncherScreenState) -> LauncherScreenState {
    override fun invoke(state: LauncherScreenState) = state.copy(
        launcherState = LauncherState.OSUpdateRequired,
    )
}
