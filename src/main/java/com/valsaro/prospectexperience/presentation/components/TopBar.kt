/*
 * Draws the app's centered top bar from a GiffenTopBarState and sends the bar's back and help taps
 * to the root screen. MainTopAppBar decides whether the bar appears and which back action to use,
 * then passes plain flags and callbacks to GiffenTopAppBar. GiffenTopAppBar shows the localized
 * title, an optional back chevron and an optional help button, and it catches the system back
 * press.
 */
package com.valsaro.prospectexperience.presentation.components

import androidx.activity.compose.BackHandler
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.components.button.TmoIconButtonRounded
import com.valsaro.prospectexperience.presentation.root.RootScreenEvent

@Composable
fun GiffenTopAppBar(
    backIconEnable: Boolean,
    helpEnabled: Boolean,
    backPressAction: () -> Unit,
    helpClickAction: () -> Unit,
) {
    val languageService = LocalLanguageService.current
    // This is registered whether or not backIconEnable is set, so the system back press still runs
    // backPressAction when the chevron is hidden, and it takes that press for as long as the bar
    // is composed.
    BackHandler(onBack = backPressAction)

    CenterAlignedTopAppBar(
        title = {
            Text(
                text = languageService.getFormattedString(R.string.str_app_display_name),
                color = TMOTheme.colorScheme.text.primary,
                style = TMOTheme.typeScheme.title,
            )
        },
        navigationIcon = {
            if (backIconEnable) {
                // The chevron uses the same callback as the system back press, so a tap and a back
                // gesture act the same.
                IconButton(
                    onClick = backPressAction,
                    content = {
                        Icon(
                            painter = iconPainter(TMOIcon.CHEVRON_LEFT),
                            contentDescription = languageService.getFormattedString(R.string.str_back),
                            tint = TMOTheme.colorScheme.text.primary,
                        )
                    })
            }
        },
        actions = {
            if (helpEnabled) {
                // Shown only when helpEnabled is true, and the click goes to helpClickAction
                // unchanged.
                TmoIconButtonRounded(
                    painter = painterResource(id = R.drawable.ic_help),
                    modifier = Modifier,
                    onClick = helpClickAction,
                    contentDesc = "Help Menu Icon"
                )
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = TMOTheme.colorScheme.background.primary
        ),
    )
}

@Composable
fun MainTopAppBar(
    topBarState: GiffenTopBarState,
    onEvent: (RootScreenEvent) -> Unit,
) {
    // When enable is false nothing is composed, not even the BackHandler, so the system back press
    // goes to other handlers.
    if (topBarState.enable) {
        // A non-null backPressAction in the state replaces the default back behavior; if it is
        // null, OnTopBarBackPress is sent instead. The help lambda is remembered by onEvent, so it
        // stays the same across recompositions until onEvent changes.
        GiffenTopAppBar(
            topBarState.backIconEnabled,
            topBarState.helpEnabled,
            backPressAction = {
                topBarState.backPressAction?.invoke() ?: onEvent(RootScreenEvent.OnTopBarBackPress)
            },
            helpClickAction = remember(onEvent) {
                { onEvent(RootScreenEvent.ToggleBottomSheet(true)) }
            },
        )
    }
}
