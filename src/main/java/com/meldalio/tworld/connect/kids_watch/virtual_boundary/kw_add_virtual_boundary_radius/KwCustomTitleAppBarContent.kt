/*
 * Draws a centred top app bar for the add-boundary-radius screen, with a back arrow on the left
 * and, only when editing, a Done text action on the right. The back arrow first has the view model
 * fold handleCancel into its state, then sends a Cancel analytics event with fixed channel and
 * screen fields. The Done text sends OnDoneButtonClicked with the host activity only while
 * isDoneButtonEnabled is true. All flags are read from the uiState passed in at construction, so
 * the bar shows that state and no later one.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import timber.log.Timber

/**
 * Callable composable holder; the caller supplies the ColumnScope it is drawn in, which the title
 * uses to take up the column's remaining space.
 */
internal class KwCustomTitleAppBarContent(
    private val literals : Literal,
    private val viewModel : KwAddVirtualBoundaryRadiusViewModel,
    private val uiState : KwAddVirtualBoundaryRadiusScreenState

) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Requires the composition's context to be a ComponentActivity itself; any other context,
        // such as a wrapping ContextWrapper, makes this cast throw ClassCastException.
        val activity = LocalContext.current as ComponentActivity
        // Throws NullPointerException unless an enclosing provider has supplied a LanguageService
        // for this composition.
        val languageService = LocalLanguageService.current!!
        // The top inset comes from literals rather than the system insets, and the container
        // colour follows the current theme's primary background.
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = "",
                    modifier = columnScope.run { Modifier.weight(1.0f, true) },
                    style = getMediumTextStyle().copy(
                        textAlign = TextAlign.End
                    )
                )
            },
            modifier = Modifier
                .fillMaxWidth(),
            navigationIcon = {
                IconButton(
                    onClick = {
                        viewModel.updateState { viewModel.handleCancel(it) }
                        viewModel.onEvent(
                            KwAddVirtualBoundaryRadiusEvent.onAnalyticsEvent(
                                "Add Place Button Click",
                                "Button Click",
                                "Cancel",
                                mapOf(
                                    "channel" to "Connect",
                                    "sub_section" to "Kids",
                                    "click_to_action" to "1",
                                    "screen_name" to "Add Place"
                                )
                            )
                        )
                    }
                ) {
                    // The content description is the localised navigate-back string, so screen
                    // readers announce the icon in the user's language.
                    Icon(
                        painter = painterResource(id = R.drawable.back_arrow),
                        contentDescription = languageService.getFormattedString(R.string.globalActionNavigateBack),
                        tint = LocalTWTheme.current.currentColours().text.primary
                    )
                }
            },
            actions = {
                actionsContent(
                    activity = activity,
                    languageService = languageService
                )
            },
            windowInsets = WindowInsets(top = literals.topInset),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = LocalTWTheme.current.currentColours().background.primary
            ))
    }

    /**
     * Declared on RowScope so it can run inside the app bar's actions slot; when isFromEdit is
     * false it emits nothing and the actions area stays empty.
     */
    @Composable
    private fun RowScope.actionsContent(
        activity : ComponentActivity,
        languageService: LanguageService
    ) {
        if (uiState.isFromEdit) {
            Timber.d("%%% Is from Edit ")
            Text(
                text = languageService.getFormattedString(R.string.doneLabel),
                modifier = Modifier
                    .padding(horizontal = literals.horizontalPadding)
                    .clickable {
                        // Clicks while the button is disabled are dropped here rather than by
                        // disabling the modifier, so the text stays clickable; the colour below
                        // switches between accent and disabled on the same flag, keeping look and
                        // behaviour in step.
                        if (uiState.isDoneButtonEnabled) {
                            viewModel.onEvent(
                                KwAddVirtualBoundaryRadiusEvent.OnDoneButtonClicked(activity, googleMap)
                            )
                        }
                    },
                color = if (uiState.isDoneButtonEnabled) LocalTWTheme.current.currentColours().text.accent else LocalTWTheme.current.currentColours().text.disabled
            )
        }
    }
}
