/*
 * Wraps the back icon in an IconButton whose click is a CustomTitleAppBarBackAction, which uses
 * uiState to choose between the changes-dialog event and the back-pressed event. The activity is
 * forwarded only for that back event.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.activity.ComponentActivity
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

class CustomTitleAppBarNavigation(
    val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    val activity: ComponentActivity,
    val languageService: LanguageService,
) {
    @Composable
    operator fun invoke() {

        IconButton(
            onClick = CustomTitleAppBarBackAction(
                uiState = uiState,
                viewModel = viewModel,
                activity = activity
            ),
            content = { CustomTitleAppBarBackIcon(languageService = languageService)() },
        )
    }
}
