/*
 * Reducer that sets the launcher state to Loading and copies every other screen field unchanged.
 */
package com.meldalio.tworld.launcher.main

internal object LoadingStateReducer : (LauncherScreenState) -> LauncherScreenState {
    override fun invoke(state: LauncherScreenState): LauncherScreenState =
        state.copy(launcherState = LauncherState.Loading)
}
