/*
 * Renders a scrollable, pull-to-refresh instruction screen with three numbered steps for
 * connecting a gateway, a help button that opens a bottom sheet about locating the Wi-Fi password,
 * and a primary button that asks for the settings to be opened. Every user action except Back and
 * Cancel leaves the screen as an AddOrRemoveGatewayConnectEvent passed to the receiver lambda. The
 * only field it reads from the caller's state is isPullToRefreshLoading. The bottom sheet's
 * visibility is kept in local saveable state, so opening and dismissing it both send an event and
 * flip the local flag.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.TWBulletPoint
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Declared as an extension on the event callback, so each bare `invoke(...)` below sends an event
 * to whatever lambda the caller uses as receiver; the screen holds no reference to a view model or
 * other handler.
 */
@Composable
internal fun ((AddOrRemoveGatewayConnectEvent) -> Unit).AddOrRemoveGatewayConnectScreen(
    state: AddOrRemoveGatewayConnectScreenState,
) {
    // Read once here so the click lambdas and the settings event can use it later; Back and Cancel
    // cast it to ComponentActivity, so this screen has to be hosted where LocalContext resolves to
    // such an activity.
    val context = LocalContext.current
    // rememberSaveable keeps the sheet open across configuration changes and saved-state
    // restoration; it starts false, so the sheet is hidden when the screen first appears. Only the
    // step 2 help button sets it to true and only the sheet's dismiss callback sets it back to
    // false.
    val isLocatePasswordBottomSheetVisible = rememberSaveable { mutableStateOf(false) }
    // Emitted ahead of the scaffold and driven solely by the local flag. On dismiss the close
    // event is sent first and the flag is cleared second, so the caller hears about the close even
    // though the sheet's visibility never depends on the caller's state.
    HSILocateWifiPasswordBottomSheet(
        isOpen = isLocatePasswordBottomSheetVisible.value,
        onDismissRequest = {
            invoke(AddOrRemoveGatewayConnectEvent.OnCloseButtonClick)
            isLocatePasswordBottomSheetVisible.value = false
        }
    )
    // The back icon and the Cancel button both go through the activity's onBackPressedDispatcher,
    // so they act like the system back gesture and send no event. In the content, pulling sends
    // OnPulledToRefresh and the indicator follows state.isPullToRefreshLoading, so the caller must
    // set that flag back to false to stop the spinner.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = LocalTWTheme.current.currentColours().background.primary,
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalLeadingContent = {
                        IconButton(
                            onClick = { (context as ComponentActivity).onBackPressedDispatcher.onBackPressed() },
                            content = {
                            },
                            modifier = Modifier.semanticModifier(
                                contentDescription = "Back",
                                role = Role.Button,
                                testTag = "hsi_connect_screen_back_button"
                            )
                        )
                    },
                    optionalTrailingContent = {
                        TWTextButton(
                            text = LocalLanguageService.current.getFormattedString(R.string.hsi_connect_screen_cancel),
                            onClick = { (context as ComponentActivity).onBackPressedDispatcher.onBackPressed() },
                            modifier = Modifier.semanticModifier(
                                testTag = "hsi_connect_screen_cancel"
                            ),
                        )
                    }
                )
            )
        },
        content = {
            TWPullToRefreshContainer(
                modifier = Modifier
                    .fillMaxSize(),
                onPulled = { invoke(AddOrRemoveGatewayConnectEvent.OnPulledToRefresh) },
                isRefreshing = state.isPullToRefreshLoading,
                content = {
                    Column(
                        modifier = Modifier.fillMaxSize()
                            .background(LocalTWTheme.current.currentColours().background.primary)
                            .padding(LocalTWValues.current.paddings.large)
                            .verticalScroll(
                                rememberScrollState()
                            ),
                    ) {
                        // Title in subtitle style and primary text colour. Everything below it
                        // sits in a column padded by the large value and then made vertically
                        // scrollable, so long translations scroll instead of being clipped.
                        TMText(
                            text = LocalLanguageService.current.getFormattedString(R.string.hsi_connect_screen_title),
                            style = getSubtitleTextStyle(),
                            color = LocalTWTheme.current.currentColours().text.primary,
                            modifier = Modifier.fillMaxWidth().semanticModifier(
                                testTag = "hsi_connect_screen_title"
                            )
                        )
                        // Small gap ties the body text to the title above it.
                        Spacer(
                            modifier = Modifier.height(
                                LocalTWValues.current.paddings.small
                            )
                        )
                        // Body text uses the overline style and secondary colour, which the step
                        // texts reuse so the instructions read as one block.
                        TMText(
                            text = LocalLanguageService.current.getFormattedString(R.string.hsi_connect_screen_body),
                            style = getOverlineTextStyle(),
                            color = LocalTWTheme.current.currentColours().text.secondary,
                            modifier = Modifier.fillMaxWidth().semanticModifier(
                                testTag = "hsi_connect_screen_body"
                            )
                        )
                        // Larger gap sets the intro apart from the numbered steps.
                        Spacer(
                            modifier = Modifier.height(
                                LocalTWValues.current.paddings.large
                            )
                        )

                        // Step 1 centres the bullet and text vertically, while steps 2 and 3 align
                        // to Top, so their possibly multi-line text starts level with the top of
                        // the bullet.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = LocalTWValues.current.paddings.large),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Passes the step number as an Int; each row hard-codes its own
                            // number, so reordering steps means changing these values too.
                            TWBulletPoint(
                                number = 1
                            )
                            // Fixed horizontal gap between the bullet and the step text, repeated
                            // identically in all three rows.
                            Spacer(
                                modifier = Modifier.width(
                                    LocalTWValues.current.paddings.large
                                )
                            )
                            // weight(1f) gives the text whatever width is left after the bullet
                            // and spacer, so long strings wrap inside the row rather than pushing
                            // past the edge.
                            TMText(
                                text = LocalLanguageService.current.getFormattedString(R.string.hsi_connect_screen_step_1),
                                color = LocalTWTheme.current.currentColours().text.secondary,
                                style = getOverlineTextStyle(),
                                modifier = Modifier.weight(1f).semanticModifier(
                                    testTag = "hsi_connect_screen_step_1"
                                )
                            )
                        }

                        // Full-width divider between steps 1 and 2; the row paddings above and
                        // below supply its spacing.
                        TWDivider(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                        )

                        // Step 2 row, top-aligned like step 3.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = LocalTWValues.current.paddings.large),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {

                            TWBulletPoint(
                                number = 2
                            )
                            Spacer(
                                modifier = Modifier.width(
                                    LocalTWValues.current.paddings.large
                                )
                            )
                            // Same weighted text pattern as step 1, so wrapping behaves the same.
                            TMText(
                                text = LocalLanguageService.current.getFormattedString(R.string.hsi_connect_screen_step_2),
                                color = LocalTWTheme.current.currentColours().text.secondary,
                                style = getOverlineTextStyle(),
                                modifier = Modifier
                                    .weight(1f).semanticModifier(
                                        testTag = "hsi_connect_screen_step_2"
                                    )
                            )
                        }
                        // Help button for step 2. The click sends OpenWhereIsPasswordScreen, but
                        // that event does not open anything here: the sheet is shown by setting
                        // the local flag, which happens right after the event is sent.
                        TWTextButton(
                            text = LocalLanguageService.current.getFormattedString(R.string.hsi_connect_screen_step_2_button),
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .semanticModifier(
                                    testTag = "hsi_connect_screen_step_2_button"
                                ),
                            onClick = {
                                invoke(AddOrRemoveGatewayConnectEvent.OpenWhereIsPasswordScreen)
                                isLocatePasswordBottomSheetVisible.value = true
                            }
                        )
                        // The help button has no row padding of its own, so this gap keeps it off
                        // the divider below.
                        Spacer(
                            modifier = Modifier.height(
                                LocalTWValues.current.paddings.large
                            )
                        )

                        // Divider between the step 2 block and step 3.
                        TWDivider(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                        )

                        // Step 3 row, top-aligned so a wrapped instruction starts at the bullet's
                        // top edge.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = LocalTWValues.current.paddings.large),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Third and last numbered step.
                            TWBulletPoint(
                                number = 3
                            )
                            Spacer(
                                modifier = Modifier.width(
                                    LocalTWValues.current.paddings.large
                                )
                            )
                            // Weighted like the other step texts so it wraps within the remaining
                            // width.
                            TMText(
                                text = LocalLanguageService.current.getFormattedString(R.string.hsi_connect_screen_step_3),
                                color = LocalTWTheme.current.currentColours().text.secondary,
                                style = getOverlineTextStyle(),
                                modifier = Modifier.weight(1f).semanticModifier(
                                    testTag = "hsi_connect_screen_step_3"
                                )
                            )
                        }
                        // Pushes the primary button to the bottom of the screen
                        Spacer(
                            modifier = Modifier.weight(1f)
                        )
                        // The primary button only sends OnGoToSettingsClicked, carrying the
                        // context read at the top of the composable so the handler has a Context
                        // to act on; it changes no local state.
                        TWPrimaryButton(
                            text = LocalLanguageService.current.getFormattedString(R.string.hsi_connect_screen_primary_button),
                            modifier = Modifier
                                .fillMaxWidth(1f),
                            testTag = "hsi_connect_screen_primary_button",
                            onClick = {
                                invoke(
                                    AddOrRemoveGatewayConnectEvent.OnGoToSettingsClicked(
                                        context = context
                                    )
                                )
                            }
                        )
                        // Medium gap after the button, added on top of the column's large padding,
                        // so the button does not sit flush with the bottom of the scrolled
                        // content.
                        Spacer(
                            modifier = Modifier.height(
                                LocalTWValues.current.paddings.medium
                            )
                        )
                    }
                }
            )
        }
    )
}
