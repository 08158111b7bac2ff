/*
 * Renders a tracker motion-alert settings page as a fixed, read-only layout: a top bar with a back
 * button and a title, a hint, an error-coloured alert row, then five repeated blocks that each
 * pair a label row with a caption. TrackerMotionAlertScreen hands uiState and handleAction to
 * BuildTheScreen, which in turn passes handleAction to TopBarVBSelected. The back button is the
 * only place in this code that calls handleAction, and it always sends NavigateBack.
 * BuildTheScreen reads only the loading flag from uiState; when it is true, a progress indicator
 * is drawn over the content in the same Box. All strings come from LocalLanguageService, and all
 * colours and spacings come from the LocalTWTheme and LocalTWValues composition locals, so a
 * recomposition picks up any change in those values.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TMTextNormal
import com.meldalio.tworld.reusables.texts.textstyles.labelStyle
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.captionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleStyle
import com.meldalio.tworld.reusables.utils.accessibilityTag
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry composable for the page; it draws nothing itself and delegates all drawing to
 * BuildTheScreen. Because args defaults to null, callers that have no Bundle can leave it out.
 */
@Composable
fun TrackerMotionAlertScreen(
    viewModel: TrackerMotionAlertViewModel,
    uiState: TrackerMotionAlertState,
    handleAction: (TrackerMotionAlertEvent) -> Unit,
    args: Bundle? = null
) {
    // Keyed on Unit, so this effect starts once when the screen enters composition and does not
    // restart on recomposition; if args is null, the safe call skips the lookup.
    LaunchedEffect(Unit) {
        args?.getString("thing_id")
    }

    // Only uiState and handleAction are passed on, so everything visible depends on those two
    // values plus the composition locals.
    BuildTheScreen(uiState, handleAction)
}

/**
 * The outer Box holds two layers: the content Column first and the optional loading indicator
 * second. Because later children draw on top, the indicator appears over the content rather than
 * replacing it.
 */
@Composable
fun BuildTheScreen(
    uiState: TrackerMotionAlertState,
    handleAction: (TrackerMotionAlertEvent) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Fills the whole Box and paints the theme's surface colour behind everything. It stacks
        // the top bar above the scrolling-free content area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.colours.background.surface)
        ) {
            // Receives handleAction so the back button inside the bar can forward NavigateBack to
            // the same handler the screen was given.
            TopBarVBSelected(handleAction)
            // Placed after the top bar in the Column, so its full-height request is measured
            // against the height left below the bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // Applies the regular spacing to both horizontal edges, so every row, caption and
                // divider below shares the same side insets.
                Column(
                    modifier = Modifier
                        .padding(
                            start = LocalTWValues.current.spacings.regular,
                            end = LocalTWValues.current.spacings.regular
                        )
                ) {
                    // The hint's fontSize argument is set separately from its style, while its
                    // colour comes from bodyTextStyle().copy.
                    Text(
                        modifier = Modifier
                            .padding(
                                top = LocalTWValues.current.spacings.regular,
                                bottom = LocalTWValues.current.spacings.large
                            ), text = LocalLanguageService.current.getFormattedString(R.string.tracker_motion_alert_hint),
                        fontSize = titleTextStyle().fontSize,
                        style = bodyTextStyle().copy(
                            color = LocalTWTheme.current.colours.text.secondary
                        )
                    )

                    // The alert row's bottom margin and the next row's top margin both use
                    // margins.default, so the gap between them is twice that value.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                bottom =
                                    LocalTWValues.current.margins.default
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The end padding of margins.small is what separates the alert icon from
                        // the message text beside it.
                        Icon(
                            modifier = Modifier.padding(end = LocalTWValues.current.margins.small),
                            painter = painterResource(id = R.drawable.ic_alert_svg_1),
                            contentDescription = "",
                        )
                        // The error colour is set twice, once as the color argument and once
                        // inside the copied label style, with both using the same theme value. The
                        // label style's font size is replaced by the body style's size.
                        TMTextNormal(
                            text = LocalLanguageService.current.getFormattedString(R.string.tracker_motion_alert_msg_03),
                            color = LocalTWTheme.current.colours.text.error,
                            style = labelStyle().copy(
                                color = LocalTWTheme.current.colours.text.error,
                                fontSize = bodyTextStyle().fontSize
                            )

                        )
                    }

                    // This is the first of five blocks that share one structure: a label row with
                    // a trailing arrow icon, a caption in hint colour, then a divider (the fifth
                    // block has no divider). The format arguments pair up per block as
                    // label/caption: 2/5, 5/10, 10/15, 12/20, 15/25. A layout change has to be
                    // made in each copy.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = LocalTWValues.current.margins.default),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The string resource msg_04 is formatted with "2". The safe call makes
                        // the expression nullable, and toString turns it into the non-null String
                        // that the text parameter requires.
                        TMTextNormal(
                            text = LocalLanguageService.current?.getFormattedString(R.string.tracker_motion_alert_msg_04, "2").toString(),
                            color = LocalTWTheme.current.colours.text.primary,
                            style = labelStyle().copy(
                                color = LocalTWTheme.current.colours.text.primary,
                                fontSize = bodyTextStyle().fontSize
                            )
                        )
                        // In this RowScope, weight(1f) takes up all the row width left after the
                        // label and the icon, which pushes the arrow icon to the trailing edge
                        // however long the label is.
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                        )
                        // The arrow icon has no click handler or padding here, so it is drawn
                        // flush against the row's end.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_circle_down_36),
                            contentDescription = ""
                        )
                    }

                    // The caption formats msg_02 with "5" and uses the body style with hint colour
                    // at caption size. Its large bottom spacing is the gap above the divider that
                    // follows.
                    Text(
                        modifier = Modifier
                            .padding(bottom = LocalTWValues.current.spacings.large),
                        text = LocalLanguageService.current?.getFormattedString(R.string.tracker_motion_alert_msg_02, "5").toString(),
                        style = bodyTextStyle().copy(
                            color = LocalTWTheme.current.colours.text.hint,
                            fontSize = captionTextStyle().fontSize
                        )
                    )

                    // The full-width divider closes the first block; the next row's top margin
                    // sets the distance below it.
                    TWDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                    )

                    // The second block repeats the first with label argument "5" and caption
                    // argument "10".
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = LocalTWValues.current.margins.default),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TMTextNormal(
                            text = LocalLanguageService.current?.getFormattedString(R.string.tracker_motion_alert_msg_04, "5").toString(),
                            color = LocalTWTheme.current.colours.text.primary,
                            style = labelStyle().copy(
                                color = LocalTWTheme.current.colours.text.primary,
                                fontSize = bodyTextStyle().fontSize
                            )
                        )
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_circle_down_36),
                            contentDescription = ""
                        )
                    }

                    // The caption of the second block is formatted with "10".
                    Text(
                        modifier = Modifier
                            .padding(bottom = LocalTWValues.current.spacings.large),
                        text = LocalLanguageService.current?.getFormattedString(R.string.tracker_motion_alert_msg_02, "10").toString(),
                        style = bodyTextStyle().copy(
                            color = LocalTWTheme.current.colours.text.hint,
                            fontSize = captionTextStyle().fontSize
                        )
                    )

                    TWDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                    )

                    // The third block uses label argument "10" and caption argument "15".
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = LocalTWValues.current.margins.default),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TMTextNormal(
                            text = LocalLanguageService.current?.getFormattedString(R.string.tracker_motion_alert_msg_04, "10").toString(),
                            color = LocalTWTheme.current.colours.text.primary,
                            style = labelStyle().copy(
                                color = LocalTWTheme.current.colours.text.primary,
                                fontSize = bodyTextStyle().fontSize
                            )
                        )
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_circle_down_36),
                            contentDescription = ""
                        )
                    }

                    // The caption of the third block is formatted with "15".
                    Text(
                        modifier = Modifier
                            .padding(bottom = LocalTWValues.current.spacings.large),
                        text = LocalLanguageService.current?.getFormattedString(R.string.tracker_motion_alert_msg_02, "15").toString(),
                        style = bodyTextStyle().copy(
                            color = LocalTWTheme.current.colours.text.hint,
                            fontSize = captionTextStyle().fontSize
                        )
                    )

                    TWDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                    )

                    // The fourth block uses label argument "12" and caption argument "20".
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = LocalTWValues.current.margins.default),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TMTextNormal(
                            text = LocalLanguageService.current?.getFormattedString(R.string.tracker_motion_alert_msg_04, "12").toString(),
                            color = LocalTWTheme.current.colours.text.primary,
                            style = labelStyle().copy(
                                color = LocalTWTheme.current.colours.text.primary,
                                fontSize = bodyTextStyle().fontSize
                            )
                        )
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_circle_down_36),
                            contentDescription = ""
                        )
                    }

                    // The caption of the fourth block is formatted with "20".
                    Text(
                        modifier = Modifier
                            .padding(bottom = LocalTWValues.current.spacings.large),
                        text = LocalLanguageService.current?.getFormattedString(R.string.tracker_motion_alert_msg_02, "20").toString(),
                        style = bodyTextStyle().copy(
                            color = LocalTWTheme.current.colours.text.hint,
                            fontSize = captionTextStyle().fontSize
                        )
                    )

                    TWDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                    )

                    // The fifth and last block uses label argument "15" and caption argument "25".
                    // No divider follows its caption.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = LocalTWValues.current.margins.default),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TMTextNormal(
                            text = LocalLanguageService.current?.getFormattedString(R.string.tracker_motion_alert_msg_04, "15").toString(),
                            color = LocalTWTheme.current.colours.text.primary,
                            style = labelStyle().copy(
                                color = LocalTWTheme.current.colours.text.primary,
                                fontSize = bodyTextStyle().fontSize
                            )
                        )
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_circle_down_36),
                            contentDescription = ""
                        )
                    }

                    // This caption ends the content Column, so its large bottom spacing is the
                    // last space in the list.
                    Text(
                        modifier = Modifier
                            .padding(bottom = LocalTWValues.current.spacings.large),
                        text = LocalLanguageService.current?.getFormattedString(R.string.tracker_motion_alert_msg_02, "25").toString(),
                        style = bodyTextStyle().copy(
                            color = LocalTWTheme.current.colours.text.hint,
                            fontSize = captionTextStyle().fontSize
                        )
                    )
                }
            }
        }

        // The content stays composed and visible underneath while loading is true; the indicator
        // is simply added as a second layer and removed when the flag turns false.
        if (uiState.loading) {
            // align(Center) matches the Box's own contentAlignment, so the indicator sits in the
            // centre of the whole screen, including the area behind the top bar.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center),
                color = LocalTWTheme.current.colours.accent.primary
            )
        }
    }
}

/**
 * Builds the bar entirely in the leading slot: a back IconButton followed by the title. The
 * trailing slot is given an empty lambda.
 */
@Composable
fun TopBarVBSelected(
    handleAction: (TrackerMotionAlertEvent) -> Unit
) {
    // The theme colours are read once here for the back icon's tint; the title still reads
    // LocalTWTheme.current directly, which yields the same value within this composition.
    val colours = LocalTWTheme.current.colours
    // The back IconButton's onClick sends TrackerMotionAlertEvent.NavigateBack. Its Icon has a
    // null contentDescription, and the button carries an accessibilityTag built from the
    // button_back string.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = {
                IconButton(
                    modifier = Modifier
                        .accessibilityTag(LocalLanguageService.current.getFormattedString(R.string.button_back))
                        .padding(LocalTWValues.current.paddings.small),
                    onClick = { handleAction(TrackerMotionAlertEvent.NavigateBack) },
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = null,
                            tint = colours.accent.primary
                        )
                    },
                )
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                ) {
                    // The Box is aligned CenterVertically within the leading content, and this
                    // Column is centred inside the Box, so the title lines up vertically with the
                    // back button.
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                    ) {
                        // The title's padding is asymmetric: xxLarge at the start and medium at
                        // the end, with xSmall above and small below. Both
                        // align(CenterHorizontally) and TextAlign.Center keep the text centred,
                        // and the accent colour overrides the title style's own colour.
                        TMTextNormal(
                            modifier = Modifier
                                .padding(
                                    start = LocalTWValues.current.paddings.xxLarge,
                                    top = LocalTWValues.current.paddings.xSmall,
                                    end = LocalTWValues.current.paddings.medium,
                                    bottom = LocalTWValues.current.paddings.small
                                )
                                .align(Alignment.CenterHorizontally),
                            text = LocalLanguageService.current.getFormattedString(R.string.tracker_motion_alert_main_title),
                            textAlign = TextAlign.Center,
                            style = titleStyle().copy(
                                color = LocalTWTheme.current.colours.accent.primary
                            )
                        )
                    }
                }
            },
            optionalTrailingContent = {

            }
        )
    )
}
