/*
 * A state reducer that switches the launcher into the force-update state, built from CMS
 * force-update data.
 */
package com.meldalio.tworld.launcher.main

import com.meldalio.tworld.cmsinterface.data.ForceUpdate

class ForceUpdateReducer(private val data: ForceUpdate?) :
    (LauncherScreenState) -> LauncherScreenState {
    override fun invoke(state: LauncherScreenState): LauncherScreenState {
        // A null data object yields a null active flag and empty strings for all four text fields,
        // so the state never carries null text.
        return state.copy(
            launcherState = LauncherState.ForceUpdate(
                data?.active,
                data?.cta?:"",
                data?.description?:"",
                data?.descriptionHtml?:"",
                data?.ctaTitle?:""
            )
        )
    }
}
