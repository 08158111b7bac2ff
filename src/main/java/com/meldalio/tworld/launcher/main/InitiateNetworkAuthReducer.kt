/*
 * Reducer that copies the screen state with isLoading set to true and leaves the other fields
 * untouched.
 */
package com.meldalio.tworld.launcher.main

object InitiateNetworkAuthReducer : (LauncherScreenState) -> LauncherScreenState {
    override fun invoke(state: LauncherScreenState): LauncherScreenState {
        return state.copy(
            isLoading = true
        )
    }
}
