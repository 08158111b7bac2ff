/*
 * Builds the centred top app bar for the add-virtual-boundary-radius card, switching its content
 * on uiState.isFromEdit. In edit mode the navigation slot holds a close icon, and the action text
 * sends OnDoneButtonClicked through viewModel.onEvent only while uiState.isDoneButtonEnabled is
 * true. Otherwise the only control is an action text that opens the cancel confirmation dialog.
 * The bar's colours and text colours come from LocalTWTheme, and its top inset and padding come
 * from literals.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Keeps the literals for padding and inset, the screen state read on each invocation, and the view
 * model that receives every click.
 */
internal class CustomTitleAppBarContent(
    private val literals: Literal,
    private val uiState: AddVirtualBoundaryRadiusScreenState,
    private val viewModel: AddVirtualBoundaryRadiusViewModel
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // The cast throws ClassCastException when the local context is not a ComponentActivity, so
        // this bar must be composed under one; the activity is handed on with the done event.
        val context = LocalContext.current as ComponentActivity
        val languageService = LocalLanguageService.current
        // The title slot holds only an empty Spacer, and with(cardScope) is needed because
        // align(Alignment.CenterHorizontally) exists only inside ColumnScope, so invoke needs the
        // caller's column scope.
        CenterAlignedTopAppBar(
            title = {
                Spacer(modifier = with(cardScope) { Modifier.align(Alignment.CenterHorizontally) })
            },
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                if (uiState.isFromEdit) {
                    // The close icon does not leave the screen directly; it asks the view model
                    // for the cancel confirmation dialog, the same path the non-edit action text
                    // takes.
                    IconButton(onClick = { viewModel.showCancelConfirmationAlertDialog() }) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }
            },
            actions = {
                if (uiState.isFromEdit) {
                    Text(
                        text = languageService.getFormattedString(2132021320),
                        modifier = Modifier
                            .padding(horizontal = literals.horizontalPadding)
                            .clickable {
                                // "Done" only reacts while the button is enabled
                                if (uiState.isDoneButtonEnabled) {
                                    viewModel.onEvent(
                                        AddVirtualBoundaryRadiusEvent.OnDoneButtonClicked(context, googleMap)
                                    )
                                }
                            },
                        color = if (uiState.isDoneButtonEnabled) {
                            // The colour follows the same enabled flag as the click check, so a
                            // disabled action looks greyed while its clicks are ignored.
                            LocalTWTheme.current.colors().text.primary
                        } else {
                            LocalTWTheme.current.colors().text.disabled
                        }
                    )
                } else {
                    // Outside edit mode the action text is always clickable and always drawn in
                    // the primary colour.
                    Text(
                        text = languageService.getFormattedString(2132021315),
                        modifier = Modifier
                            .padding(horizontal = literals.horizontalPadding)
                            .clickable { viewModel.showCancelConfirmationAlertDialog() },
                        color = LocalTWTheme.current.colors().text.primary
                    )
                }
            },
            windowInsets = WindowInsets(top = literals.topInset),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = LocalTWTheme.current.colors().surface.primary
            )
        )
    }
}
