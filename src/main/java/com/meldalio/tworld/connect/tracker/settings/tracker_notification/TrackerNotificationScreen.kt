/*
 * Renders a tracker's notification settings screen with Jetpack Compose and sends the user's
 * actions back to the caller as TrackerNotificationEvent values. TrackerNotificationScreen is the
 * entry point: when it first enters composition it copies a "thing_id" string from the optional
 * Bundle into viewModel.thingId, then draws the layout through BuildTheScreen. BuildTheScreen
 * places the top bar from TopBarVBSelected above a card with two rows, and each row's action
 * lambda puts the current thingId into its event. A spinner is drawn over the whole screen while
 * uiState.loading is true. The composables keep no state of their own: they read uiState and
 * viewModel and report actions only through handleAction.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.connect.map.TWDetailItemWithText
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Draws the settings layout and, while loading, a spinner over it; viewModel is passed in only so
 * the row actions can read thingId.
 */
@Composable
fun BuildTheScreen(
    uiState: TrackerNotificationState,
    viewModel: TrackerNotificationViewModel,
    handleAction: (TrackerNotificationEvent) -> Unit
) {
    // The outer Box stacks its children in declaration order, so the indicator declared after the
    // Column is drawn on top of the content and centred by its align modifier.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.colours().screenBackground.primary),
        ) {

            TopBarVBSelected(handleAction = handleAction)

            // Padding comes before background in the modifier chain, so the large top gap is left
            // unpainted and shows the Column's primary screen background above the card colour.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = LocalTWValues.current.margins.large)
                    .background(color = LocalTWTheme.current.colours().card.bodyColor),
            ) {

                // The horizontal padding is applied before the rounded background, so the rounded
                // shape is inset by the medium margin on both sides.
                Column(
                    modifier = Modifier
                        .padding(start = LocalTWValues.current.margins.medium, end = LocalTWValues.current.margins.medium)
                        .background(
                            color = LocalTWTheme.current.colours().card.bodyColor,
                            shape = RoundedCornerShape(
                                topStart = LocalTWValues.current.cards.cornerRadius,
                                topEnd = LocalTWValues.current.cards.cornerRadius,
                                bottomEnd = LocalTWValues.current.cards.cornerRadius,
                                bottomStart = LocalTWValues.current.cards.cornerRadius
                            )
                        )
                ) {
                    TWDetailItemWithText(
                        modifier = Modifier
                            .padding(top = LocalTWValues.current.paddings.large),
                        bgColor = LocalTWTheme.current.colours().card.bodyColor,
                        title = LocalLanguageService.current.getFormattedString(2132021153)
                    ) {
                        // thingId is read when the lambda runs, not when the row is composed, so
                        // the value set later by the LaunchedEffect in TrackerNotificationScreen
                        // is the one sent; if "thing_id" was never supplied, whatever value
                        // thingId already held is sent.
                        handleAction(TrackerNotificationEvent.LightSensorClicked(viewModel.thingId))
                    }
                    TWDivider(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = LocalTWValues.current.paddings.medium, end = LocalTWValues.current.paddings.medium)
                    )
                    TWDetailItemWithText(
                        modifier = Modifier
                            .padding(top = LocalTWValues.current.paddings.large),
                        bgColor = LocalTWTheme.current.colours().card.bodyColor,
                        title = LocalLanguageService.current.getFormattedString(2132021154)
                    ) {
                        // Same pattern as the first row: only the event type differs, and it
                        // carries the thingId read at the moment the lambda runs.
                        handleAction(TrackerNotificationEvent.MotionAlertClicked(viewModel.thingId))
                    }
                }
            }
        }


        // The loading flag only adds the spinner; the rows stay composed underneath it.
        if (uiState.loading) {
            // progress bar
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = LocalTWTheme.current.colours().primary.baseColor,
            )
        }
    }
}

/**
 * Builds the app bar: a back button that emits NavigateBack, followed by a centred title, both
 * placed in the configuration's leading slot.
 */
@Composable
fun TopBarVBSelected(handleAction: (TrackerNotificationEvent) -> Unit) {
    // The colour set is read once here for the icon tint, while the title below looks up the theme
    // again itself.
    val colours = LocalTWTheme.current.colours()
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = {
                IconButton(
                    onClick = { handleAction(TrackerNotificationEvent.NavigateBack) },
                    modifier = Modifier
                        .semanticModifier(LocalLanguageService.current.getFormattedString(2132020008))
                        .padding(LocalTWValues.current.paddings.small),
                ) {
                    // The accessible label is set on the enclosing IconButton through
                    // semanticModifier, so the icon itself has no content description.
                    Icon(
                        painter = painterResource(2131234204),
                        contentDescription = null,
                        tint = colours.text.primary,
                    )
                }
                Box(
                    modifier = Modifier.align(Alignment.CenterVertically)
                ) {
                    Column(
                        modifier = Modifier.align(Alignment.Center)
                    ) {
                        // Start padding is xxLarge but end padding is only medium, so the title's
                        // horizontal centring is offset by that difference.
                        TWText(
                            modifier = Modifier
                                .padding(
                                    start = LocalTWValues.current.paddings.xxLarge,
                                    top = LocalTWValues.current.paddings.xSmall,
                                    end = LocalTWValues.current.paddings.medium,
                                    bottom = LocalTWValues.current.paddings.small,
                                )
                                .align(Alignment.CenterHorizontally),
                            text = LocalLanguageService.current.getFormattedString(2132021155),
                            textAlign = TextAlign.Center,
                            style = getMediumAltTextStyle().copy(
                                color = LocalTWTheme.current.colours().text.primary
                            ),
                        )
                    }
                }
            }
        )
    )
}

/**
 * Takes the thing id from [args] into [viewModel] and shows the notification settings.
 */
@Composable
fun TrackerNotificationScreen(
    viewModel: TrackerNotificationViewModel,
    uiState: TrackerNotificationState,
    handleAction: (TrackerNotificationEvent) -> Unit,
    args: Bundle? = null
) {

    // Keyed on Unit, this effect runs once when the screen enters composition and is not restarted
    // on recomposition, so a different args bundle passed afterwards is never read.
    LaunchedEffect(Unit) {
        args?.apply {
            // getString returns null when "thing_id" is absent, and a null args skips this block.
            // In either case thingId keeps whatever value it already had.
            getString("thing_id").apply {
                this?.let {
                    viewModel.thingId = it
                }
            }
        }
    }

    // Called on every composition, before the effect has run, so the first frame is drawn with the
    // thingId the view model already had.
    BuildTheScreen(
        uiState = uiState,
        viewModel = viewModel,
        handleAction = handleAction
    )
}
