/*
 * A reducer that switches the launcher to the maintenance state; a null mode gives a null active
 * flag and an empty description.
 */
package com.meldalio.tworld.launcher.main

import com.meldalio.tworld.cmsinterface.data.MaintenanceMode

class MaintenanceReducer(private val mode: MaintenanceMode?) :
    (LauncherScreenState) ->  LauncherScreenState{
    override fun invoke(state: LauncherScreenState) = state.copy(
        launcherState = LauncherState.Maintenance(mode?.active, mode?.description?:"")
    )
}
