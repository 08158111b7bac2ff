/*
 * Builds a debug settings screen in Jetpack Compose. DebugLandingRoute collects the view model's
 * UI state and passes it, together with viewModel::onEvent, to the stateless DebugLandingScreen
 * inside RootScreenWrapper. The screen draws a scrolling column of two expandable sections: a
 * carrier dropdown, then network pass values, bypass switches and the text fields those switches
 * reveal. It turns every user action into a DebugLandingEvent for the view model. The one
 * exception is the open flag of the carrier-check overflow menu, which is kept as local Compose
 * state. A bottom row sends reset and save events, and DataUI draws a single label and value pair.
 */
@file:JvmName("DebugLandingScreenKt")

package com.valsaro.debug.presentation.screens.landing

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.menu.TWOverflowMenu
import com.meldalio.tworld.reusables.menu.TWOverflowMenuItem
import com.meldalio.tworld.reusables.switches.TWSwitchWithTitleAndIcon
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonWithChevron
import com.valsaro.core.designsystem.view.input.basic.TMOTextField
import com.valsaro.core.ui.common.MaskVisualTransformation
import com.valsaro.core.ui.components.exposedDropdownMenu
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.debug.presentation.component.TMTExpandableContainer
import com.valsaro.debug.presentation.screens.root.RootScreenWrapper
import com.valsaro.debug.shared.utils.CarrierDebug

/**
 * Entry point for navigation: gets the view model from Hilt by default and hands only the
 * navigation callback through untouched.
 */
@Composable
fun DebugLandingRoute(
    viewModel: DebugLandingScreenViewModel = hiltViewModel(),
    onNavigateToBypass: () -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and the
    // delegated read recomposes this route on each new state.
    val debugState by viewModel.uiState.collectAsStateWithLifecycle()
    RootScreenWrapper {
        DebugLandingScreen(
            modifier = Modifier.fillMaxSize(),
            state = debugState,
            onNavigateToBypass = onNavigateToBypass,
            onEvent = viewModel::onEvent
        )
    }
}

/**
 * Stateless apart from the overflow-menu flag, so it can be driven by any DebugLandingScreenState
 * and event sink.
 */
@Composable
fun DebugLandingScreen(
    modifier: Modifier = Modifier,
    state: DebugLandingScreenState,
    onEvent: (DebugLandingEvent) -> Unit,
    onNavigateToBypass: () -> Unit
) {
    // Remembered rather than saved, so the carrier-check menu closes again after a configuration
    // change, and this flag is never reported to the view model.
    val expanded: MutableState<Boolean> = remember { mutableStateOf(false) }

    // The lookup items[index] below treats the clicked value as a position in this list, and each
    // entry's first argument matches its position (0, 1, 2), so reordering entries must keep the
    // two in step.
    val items: List<TWOverflowMenuItem> = listOf(
        TWOverflowMenuItem(0, CarrierDebug.YES.key, 0),
        TWOverflowMenuItem(1, CarrierDebug.NO.key, 0),
        TWOverflowMenuItem(2, CarrierDebug.DEFAULT.key, 0)
    )

    // Read during composition because the Reset and Save click lambdas run outside composition,
    // where LocalContext cannot be read.
    val context: Context = LocalContext.current

    // The scrolling column and the bottom button row are siblings in one box, so the row is drawn
    // on top of the column's lower edge rather than below it.
    BoxWithConstraints(
        modifier = modifier
            .background(TMOTheme.colorScheme.background.primary)
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Unlike the carrier-check menu, this dropdown's expanded flag and selection live in
            // view model state and change only through events.
            TMTExpandableContainer(
                Modifier.fillMaxWidth(),
                "General",
                true,
                false
            ) { paddingValues ->
                exposedDropdownMenu(
                    modifier = Modifier.padding(paddingValues),
                    items = state.dropdownMenuState.items,
                    label = "Carrier",
                    expanded = state.dropdownMenuState.expanded,
                    selectedIndex = state.dropdownMenuState.selectedIndex,
                    selectedText = state.dropdownMenuState.selectedText(),
                    onCarrierSelected = {
                        onEvent(DebugLandingEvent.OnCarrierSelected(it))
                        onEvent(DebugLandingEvent.OnExpandStatus(false))
                    },
                    onDismiss = {
                        onEvent(DebugLandingEvent.OnDismissRequest)
                    },
                    onExpand = {
                        onEvent(DebugLandingEvent.OnExpandStatus(true))
                    },
                    onValueChanged = {
                        onEvent(DebugLandingEvent.OnValueChanged(it))
                    }
                )
            }
            TMTExpandableContainer(
                Modifier.fillMaxWidth(),
                "Network Pass",
                true,
                false
            ) { paddingValues ->
                DataUI("EligibilityId", state.eligibilityId)
                // DataUI shows a null value as an empty string, so missing fields still render
                // their label.
                DataUI("TrialMsisdn", state.trialMsisdn)
                DataUI("Order ID", state.orderId)
                DataUI("Trial Error", state.trialError)
                // String interpolation turns a null Boolean into the text "null" rather than an
                // empty value.
                DataUI("IsNewTrial Customer ", "${state.isNewTrialCustomer}")
                // Comparing with == true makes a null flag show as unchecked.
                TWSwitchWithTitleAndIcon(
                    modifier = Modifier.fillMaxWidth().padding(paddingValues),
                    label = "Bypass Eligibility Check",
                    isChecked = (state.bypassEligibilityCheck == true),
                    onCheckedChange = {
                        onEvent(DebugLandingEvent.ToggleEligibilityCheck(it))
                    }
                )
                // The field is composed only while the bypass switch is on; switching off hides it
                // but does not clear eligibilityIdState here.
                if (state.bypassEligibilityCheck == true) {
                    TMOTextField(
                        label = "Eligibility Id",
                        value = state.eligibilityIdState.value,
                        onValueChange = { strEligibilityId ->
                            onEvent(
                                DebugLandingEvent.OnEligibilityIdChanged(
                                    strEligibilityId
                                )
                            )
                        },
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = LocalTWValues.current.paddings.medium)
                    )
                }

                // The whole rounded box is the tap target: any click sets the local expanded flag,
                // which opens the overflow menu below.
                val carrierCheckModifier: Modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .semanticModifier("Bypass Carrier Check", role = Role.Switch)
                    .background(
                        color = LocalTWTheme.current.currentColours
                            .surface.primary,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clickable { expanded.value = true }

                // The menu is placed inside this box, next to the row, so it appears from the
                // box's position.
                Box(
                    modifier = carrierCheckModifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(LocalTWValues.current.paddings.medium),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TWText(
                            text = "Bypass Carrier Check",
                            modifier = Modifier
                                .padding(horizontal = LocalTWValues.current.paddings.small),
                            style = getCaptionAltTextStyle().copy(
                                color = LocalTWTheme.current.currentColours.text.primary,
                                textAlign = TextAlign.Center
                            )
                        )
                        // The weighted spacer takes all free width, pushing the divider and the
                        // current value to the row's end.
                        Spacer(modifier = Modifier.weight(1f))
                        Spacer(
                            modifier = Modifier
                                .width(1.dp)
                                .height(24.dp)
                                .background(
                                    color = LocalTWTheme
                                        .current
                                        .currentColours
                                        .divider.primary
                                )
                                .padding(horizontal = LocalTWValues.current.paddings.medium)
                        )
                        // A null setting is shown as the DEFAULT key, so for example an unset
                        // value reads the same as choosing the third menu entry.
                        val text = state.bypassCarrierCheck ?: CarrierDebug.DEFAULT.key

                        TWText(
                            text = text,
                            modifier = Modifier
                                .padding(start = LocalTWValues.current.paddings.small),
                            style = getCaptionAltTextStyle().copy(
                                color = LocalTWTheme.current.currentColours.text.primary,
                                textAlign = TextAlign.Center
                            )
                        )
                    }

                    // Open state comes only from the local flag; both item clicks and dismissal
                    // reset it to false.
                    TWOverflowMenu(
                        modifier = Modifier,
                        isOpen = expanded.value,
                        items = items,
                        onItemClicked = { index ->
                            expanded.value = false
                            val item = items[index]
                            onEvent(DebugLandingEvent.ToggleCarrierCheck(item.title))
                        },
                        onDismissRequest = {
                            expanded.value = false
                        }
                    )
                }

                // Same null-as-off rule as the eligibility switch; turning it on reveals the
                // MSISDN field below.
                TWSwitchWithTitleAndIcon(
                    modifier = Modifier.fillMaxWidth().padding(paddingValues),
                    label = "Bypass DAT Entitlement Check",
                    isChecked = (state.bypassTrialMsisdnCheck == true),
                    onCheckedChange = {
                        onEvent(DebugLandingEvent.ToggleTrialMsisdnCheck(it))
                    }
                )
                // MaskVisualTransformation changes only what is displayed, so OnMsisdnChanged
                // carries the raw typed text, and errorText comes from state rather than from
                // checks made here.
                if (state.bypassTrialMsisdnCheck == true) {
                    TMOTextField(
                        label = "MSISDN",
                        value = state.msisdn.value,
                        onValueChange = { strMSISDN ->
                            onEvent(DebugLandingEvent.OnMsisdnChanged(strMSISDN))
                        },
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = LocalTWValues.current.paddings.medium),
                        errorMessage = state.msisdn.errorText,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        visualTransformation = MaskVisualTransformation(),
                    )
                }
                // Navigation bypasses onEvent and calls the route's callback directly, so the view
                // model gets no event for it.
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
                TMOTertiaryButtonWithChevron(
                    text = "Bypass NP Sections",
                    onClick = onNavigateToBypass,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // Extra space at the end of the scrolling content, below the last section.
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))
        }
        // Weighted buttons split the width equally around a fixed 4 dp gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LocalTWTheme.current.currentColours.surface.tertiary)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Passes the composition-time Context inside the event so the view model's reset
            // handler can use it.
            TWOutlinedButton(
                text = "Reset",
                modifier = Modifier.weight(1f),
                onClick = {
                    onEvent(DebugLandingEvent.OnResetDebugSettings(context))
                }
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The label reads "Save" only when savingSettings is exactly false; true or null both
            // show "Saving...". The click handler is the same in every case.
            TWPrimaryButton(
                text = "Save".takeIf { state.savingSettings == false } ?: "Saving...",
                modifier = Modifier.weight(1f),
                onClick = {
                    onEvent(DebugLandingEvent.OnSaveDebugSettings(context))
                }
            )
        }
    }
}


/**
 * FlowRow lets the value wrap onto its own line when the label and value do not fit side by side.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DataUI(
    title: String,
    data: String?
) {
    FlowRow(
        modifier = Modifier.padding(
            horizontal = LocalTWValues.current.paddings.large,
            vertical = LocalTWValues.current.paddings.small
        ),
        verticalArrangement = Arrangement.Top,
    ) {
        // The weighted label takes the free width of its line, leaving the value at its natural
        // size on the right.
        TWText(
            text = "$title:",
            modifier = Modifier
                .weight(1f)
                .padding(end = LocalTWValues.current.paddings.large),
            style = getLabelTextStyle()
        )
        // A null value becomes an empty string, so the row still keeps its label.
        TWText(
            text = data ?: "",
            style = getLabelTextStyle()
        )
    }
}



/**
 * Applies TMTTheme to an empty body, so it renders nothing.
 */
@Composable
private fun PreviewMainDebugScreen() {
    TMTTheme {
    }
}
