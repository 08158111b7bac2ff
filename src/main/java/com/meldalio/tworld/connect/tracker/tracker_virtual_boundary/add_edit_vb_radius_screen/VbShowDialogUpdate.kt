/*
 * Bundles the screen state, the event sink, the activity and the language service so that
 * VBShowDialog can be composed from a plain invoke call. It holds no state of its own, and each
 * call passes all four constructor values straight through. The dialog therefore always reflects
 * the state object this instance was built with, so a fresh instance is needed to show newer
 * state.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.Composable

internal class VbShowDialogUpdate(
    private val state: com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerAddVirtualBoundaryRadiusScreenState,
    private val onEvent: kotlin.Function1<com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerAddVirtualBoundaryRadiusEvent, kotlin.Unit>,
    private val activity: androidx.activity.ComponentActivity,
    private val languageService: com.meldalio.tworld.twcore.locale.LanguageService,
) {
    @Composable
    operator fun invoke() {
        VBShowDialog(
            state = state,
            onEvent = onEvent,
            activity = activity,
            languageService = languageService
        )
    }
}
