/*
 * Shows a full-screen onboarding step with an image, a headline, a subtitle and two buttons held
 * at the bottom, which send OnUseThisDeviceClick or OnLogoutClick to the view model. On first
 * composition it parses a JSON string from the arguments bundle with Gson into a dashboard item
 * and writes it into the view model's state through updateState. The screen reads only isLoading
 * from uiState and draws a full-page progress indicator when it is set. A private parameterless
 * overload builds the same layout with no state, no argument handling and buttons that do nothing.
 */
package com.meldalio.tworld.connect.onboarding

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * uiState and viewModel arrive as separate parameters, and the screen never changes uiState
 * itself. So the progress indicator only reacts to the view model's updates if the caller passes
 * the state it observes from that same view model.
 */
@Composable
fun PrimaryDeviceCheckScreen(
    uiState: PrimaryDeviceCheckUIState,
    viewModel: PrimaryDeviceCheckViewModel,
    arguments: Bundle? = null
) {
    // Restores the selected item passed as JSON in the arguments
    LaunchedEffect(key1 = true, block = {
        arguments?.let {
            // Gson throws on malformed JSON, and nothing here catches it, so a bad string fails
            // inside the effect rather than leaving thing unset.
            it.getString("SELECTED_THING")?.let { json ->
                val item = Gson().fromJson(json, ConnectDashboard.SyncupResponse.Item::class.java)
                // copy keeps every other field, such as isLoading, and replaces only thing.
                viewModel.updateState { state -> state.copy(thing = item) }
            }
        }
    })

    // The outer Box fills the screen, keeps content clear of system bars through
    // safeDrawingPadding, paints the theme's screen background and insets its content by the
    // horizontal padding on both sides.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .background(LocalTWTheme.current.currentColours().background.screen)
            .padding(
                start = LocalTWValues.current.paddings.horizontal,
                end = LocalTWValues.current.paddings.horizontal
            )
    ) {

        Column(
            modifier = Modifier.fillMaxSize().align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This fixed-height spacer from literals.spacerHeight pushes the whole content block
            // down from the top edge.
            Spacer(
                modifier = Modifier.height(LocalTWValues.current.literals.spacerHeight)
            )

            // The inner Box repeats the outer modifiers, so the horizontal paddings add up: with a
            // horizontal value of 16dp, the content sits 32dp from each side.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .safeDrawingPadding()
                    .background(LocalTWTheme.current.currentColours().background.screen)
                    .padding(
                        start = LocalTWValues.current.paddings.horizontal,
                        end = LocalTWValues.current.paddings.horizontal
                    )
            ) {

                Column(
                    modifier = Modifier.fillMaxSize().align(Alignment.TopCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only the height is set from literals.imageSize, so the image's width is left
                    // to TWImageView itself.
                    TWImageView(
                        modifier = Modifier.height(LocalTWValues.current.literals.imageSize)
                    )
                    Spacer(
                        modifier = Modifier.height(LocalTWValues.current.paddings.spacing)
                    )
                    // The headline keeps the theme's headline style but overrides its line height
                    // with a fixed 32.sp.
                    TMText(
                        text = LocalLanguageService.current.getFormattedString(2132019886),
                        style = getHeadlineTextStyle().copy(
                            lineHeight = 32.sp
                        ),
                        color = LocalTWTheme.current.currentColours().text.primary
                    )
                    Spacer(
                        modifier = Modifier.height(LocalTWValues.current.literals.textSpacing)
                    )
                    TMText(
                        text = LocalLanguageService.current.getFormattedString(2132019883),
                        style = getSubtitleTextStyle(),
                        color = LocalTWTheme.current.currentColours().text.primary
                    )

                    // The weighted spacer takes all vertical space left over in the full-size
                    // Column. This pins the two buttons to the bottom; without it they would
                    // follow the subtitle directly.
                    Spacer(modifier = Modifier.weight(1f))

                    // The button fills the width, and its click only forwards the event, so
                    // whatever follows is decided in handleEvent.
                    TWPrimaryButton(
                        text = LocalLanguageService.current.getFormattedString(2132019884),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            viewModel.handleEvent(PrimaryDeviceCheckEvents.OnUseThisDeviceClick)
                        }
                    )
                    // The text button is padded above and below by paddings.bottom, which
                    // separates it from the primary button and from the bottom edge.
                    TWTextButton(
                        text = LocalLanguageService.current.getFormattedString(2132019885),
                        onClick = {
                            viewModel.handleEvent(PrimaryDeviceCheckEvents.OnLogoutClick)
                        },
                        modifier = Modifier
                            .padding(
                                top = LocalTWValues.current.paddings.bottom,
                                bottom = LocalTWValues.current.paddings.bottom
                            )
                            .wrapContentHeight()
                    )
                }
            }
        }
    }

    // The indicator is emitted after the main Box in the same composable, so it comes later in
    // composition than the content. Whether it covers the content depends on the layout that hosts
    // this screen.
    if (uiState.isLoading) {
        TWFullPageProgressIndicator()
    }
}

/**
 * This overload takes no parameters and repeats the same nested layout, so changes to the public
 * screen's layout must be copied here to keep the two alike. It has no effect, no loading
 * indicator and no event handling.
 */
@Composable
private fun PrimaryDeviceCheckScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .background(LocalTWTheme.current.currentColours().background.screen)
            .padding(
                start = LocalTWValues.current.paddings.horizontal,
                end = LocalTWValues.current.paddings.horizontal
            )
    ) {

        Column(
            modifier = Modifier.fillMaxSize().align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier.height(LocalTWValues.current.literals.spacerHeight)
            )

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .safeDrawingPadding()
                    .background(LocalTWTheme.current.currentColours().background.screen)
                    .padding(
                        start = LocalTWValues.current.paddings.horizontal,
                        end = LocalTWValues.current.paddings.horizontal
                    )
            ) {

                Column(
                    modifier = Modifier.fillMaxSize().align(Alignment.TopCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TWImageView(
                        modifier = Modifier.height(LocalTWValues.current.literals.imageSize)
                    )
                    Spacer(
                        modifier = Modifier.height(LocalTWValues.current.paddings.spacing)
                    )
                    TMText(
                        text = LocalLanguageService.current.getFormattedString(2132019886),
                        style = getHeadlineTextStyle().copy(
                            lineHeight = 32.sp
                        ),
                        color = LocalTWTheme.current.currentColours().text.primary
                    )
                    Spacer(
                        modifier = Modifier.height(LocalTWValues.current.literals.textSpacing)
                    )
                    TMText(
                        text = LocalLanguageService.current.getFormattedString(2132019883),
                        style = getSubtitleTextStyle(),
                        color = LocalTWTheme.current.currentColours().text.primary
                    )

                    // As in the public screen, this weighted spacer pushes the buttons to the
                    // bottom of the full-size Column.
                    Spacer(modifier = Modifier.weight(1f))

                    // Unlike the public screen, this button's label is a literal string, not one
                    // fetched from the language service, and its click does nothing.
                    TWPrimaryButton(
                        text = "Use this device",
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {}
                    )
                    // Here the bottom padding comes from paddings.textButtonBottom instead of
                    // paddings.bottom, so the space under the button can differ from the public
                    // screen's.
                    TWTextButton(
                        text = LocalLanguageService.current.getFormattedString(2132019885),
                        onClick = {},
                        modifier = Modifier
                            .padding(
                                top = LocalTWValues.current.paddings.bottom,
                                bottom = LocalTWValues.current.paddings.textButtonBottom
                            )
                            .wrapContentHeight()
                    )
                }
            }
        }
    }
}
