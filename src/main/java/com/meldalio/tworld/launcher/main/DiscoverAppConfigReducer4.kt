/*
 * Reducer returning a copy of the screen state with launcherState set to AllOK; other fields are
 * unchanged.
 */
package com.meldalio.tworld.launcher.main

object DiscoverAppConfigReducer4 : (LauncherScreenState) -> LauncherScreenState {
    override fun invoke(state: LauncherScreenState): LauncherScreenState {
        return state.copy(
            launcherState = LauncherState.AllOK
        )
    }
}
