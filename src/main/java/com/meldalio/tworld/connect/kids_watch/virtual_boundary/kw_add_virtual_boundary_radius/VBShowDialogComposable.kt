/*
 * Composable wrapper that passes the screen state, event handler, activity and language service
 * straight to VBShowDialog, so callers get the dialog without any added logic.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun VBShowDialogComposable(
    state: KwAddVirtualBoundaryRadiusScreenState,
    onEvent: (KwAddVirtualBoundaryRadiusEvent) -> Unit,
    activity: ComponentActivity,
    languageService: LanguageService
) {
    VBShowDialog(
        state = state,
        onEvent = onEvent,
        activity = activity,
        languageService = languageService
    )
}
