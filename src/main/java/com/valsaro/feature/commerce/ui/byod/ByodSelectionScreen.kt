/*
 * Renders the screen where the user picks how to activate a device, driven by
 * ByodSelectionViewModel. The screen collects the view model's state flow. While state.isLoading
 * is true it shows a shimmer placeholder; otherwise it shows a scrollable description and a radio
 * list of the options the state enables. Every user action (back, choosing an option, continue)
 * goes to the view model as a ByodSelectionEvent through onEvent, and the state that comes back
 * recomposes the screen. A ValidateLogin event is sent when the scaffold content first enters
 * composition.
 */
package com.valsaro.feature.commerce.ui.byod

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.radio.TWRadioButton
import com.meldalio.tworld.reusables.radio.TWRadioGroup
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.reusables.TWBackTitleAppBar
import com.valsaro.feature.commerce.reusables.TWBYODShimmer

/**
 * Callers normally pass nothing, so hiltViewModel supplies the instance, scoped to the nearest
 * ViewModelStoreOwner such as the current navigation destination.
 */
@Composable
internal fun ByodSelectionScreen(viewModel: ByodSelectionViewModel = hiltViewModel()) {
    // The app bar's back action is only reported to the view model as OnBackClick, so any
    // navigation on back depends on how the view model handles that event.
    TWScaffold(
        modifier = Modifier.fillMaxSize(), topBar = {
            TWBackTitleAppBar(
                title = LocalLanguageService.current.getFormattedString(R.string.byod_selection_title),
                isBackIconVisible = true,
                action = { viewModel.onEvent(ByodSelectionEvent.OnBackClick) })
        }, backgroundColor = LocalTWTheme.current.currentColours.background.primary
    ) {
        // Each new emission recomposes whatever reads state below, including isLoading, the four
        // enable flags and the selected option.
        val state by viewModel.state.collectAsState()
        // With the key Unit, the effect runs once each time this content enters composition, not
        // on every recomposition. If the screen leaves composition and returns, ValidateLogin is
        // sent again.
        LaunchedEffect(Unit) {
            viewModel.onEvent(ByodSelectionEvent.ValidateLogin)
        }
        TWThemeWrapper {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalTWTheme.current.currentColours.background.primary),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Both branches share this modifier, so the shimmer and the loaded content fill
                // the same area. weight(1f) gives that area all the height the bottom button
                // column leaves over, which keeps the button pinned to the bottom. The bottom
                // padding is zero so the content runs straight down to the divider.
                val contentModifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(
                        start = LocalTWValues.current.paddings.content,
                        top = LocalTWValues.current.paddings.content,
                        end = LocalTWValues.current.paddings.content, bottom = 0.dp
                    )
                    .background(LocalTWTheme.current.currentColours.background.primary)
                // For example, when isLoading is true this branch shows the shimmer and the button
                // below is disabled. When it turns false, the option list appears and the button
                // becomes enabled.
                if (state.isLoading) {
                    Column(
                        modifier = contentModifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        TWBYODShimmer()
                    }
                } else {
                    // Only the loaded content scrolls. Because the column is weighted to a bounded
                    // height, a long option list scrolls inside that area instead of pushing the
                    // button off screen.
                    Column(
                        modifier = contentModifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ByodScreenContent(state, viewModel)
                    }
                }
                // This column has no weight, so it takes only the height of the divider and button
                // and stays below the weighted content.
                Column(
                    modifier = Modifier.background(
                        LocalTWTheme.current.currentColours.background.primary,
                        RectangleShape
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TWDivider(modifier = Modifier.padding(bottom = TWValues.Default.spacings.dividerBottom))
                    // enabled is tied to !isLoading, so OnContinueClick cannot be sent before the
                    // state has loaded. Whether an option must be selected before continuing is
                    // decided by the view model.
                    TWPrimaryButton(
                        text = LocalLanguageService.current.getFormattedString(R.string.byod_selection_continue),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = LocalTWValues.current.paddings.button,
                                end = LocalTWValues.current.paddings.button,
                                bottom = LocalTWValues.current.paddings.button
                            ),
                        enabled = !state.isLoading,
                        onClick = { viewModel.onEvent(ByodSelectionEvent.OnContinueClick) }
                    )
                }
            }
        }
    }
}
/**
 * Shows the description, a fixed spacer, then the option list. The view model's onEvent is passed
 * as a function reference, so the option section depends only on a callback.
 */
@Composable
fun ByodScreenContent(
    state: ByodSelectionState,
    viewModel: ByodSelectionViewModel,
) {
    val languageService = LocalLanguageService.current
    TWText(
        text = languageService.getFormattedString(R.string.byod_selection_description),
        modifier = Modifier
            .semantics {
                // The accessibility description is set to the same localized text that is
                // displayed.
                contentDescription =
                    languageService.getFormattedString(R.string.byod_selection_description)
            }
            .padding(top = TWValues.Default.spacings.titleTop),
        style = getBodyTextStyle(),
        color = LocalTWTheme.current.currentColours.text.primary
    )
    Spacer(
        modifier = Modifier.height(
            TWValues.Default.spacings.titleBottom
        )
    )
    NewDeviceSelectionSection(state, viewModel::onEvent)
}
@Composable
fun NewDeviceSelectionSection(
    state: ByodSelectionState,
    onEvent: (ByodSelectionEvent) -> Unit
) {
    // groupItems receives a list holding a single lambda. That one item emits every enabled option
    // in a fixed order: same device, device with me, device not with me, then purchase device.
    TWRadioGroup(
        groupItems = listOf {
            // Each option appears only when its enable flag is true. selected is true only when
            // byodSelectedOption equals that option's value. For example, DEVICE_WITH_ME marks
            // only the second button, and the value of an option that is not shown marks nothing
            // visible.
            if (state.enableSameDeviceOption) {
                TWRadioButton(
                    label = LocalLanguageService.current.getFormattedString(R.string.byod_same_device_title),
                    body = LocalLanguageService.current.getFormattedString(R.string.byod_same_device_description),
                    selected = state.byodSelectedOption == ByodActivatingOption.SAME_DEVICE,
                    onClick = { onEvent(ByodSelectionEvent.UpdateByodSelectionOption(ByodActivatingOption.SAME_DEVICE)) }
                )
            }
            if (state.enableDeviceWithMeOption) {
                // Each divider belongs to the option below it and is drawn whenever that option is
                // enabled, whether or not any option above it is shown.
                TWDivider(modifier = Modifier.padding(vertical = TWValues.Default.spacings.dividerVertical, horizontal = 0.dp))
                TWRadioButton(
                    label = LocalLanguageService.current.getFormattedString(R.string.byod_device_with_me_title),
                    body = LocalLanguageService.current.getFormattedString(R.string.byod_device_with_me_description),
                    selected = state.byodSelectedOption == ByodActivatingOption.DEVICE_WITH_ME,
                    onClick = { onEvent(ByodSelectionEvent.UpdateByodSelectionOption(ByodActivatingOption.DEVICE_WITH_ME)) }
                )
            }
            if (state.enableDeviceNotWithMeOption) {
                TWDivider(modifier = Modifier.padding(vertical = TWValues.Default.spacings.dividerVertical, horizontal = 0.dp))
                TWRadioButton(
                    label = LocalLanguageService.current.getFormattedString(R.string.byod_device_not_with_me_title),
                    body = LocalLanguageService.current.getFormattedString(R.string.byod_device_not_with_me_description),
                    selected = state.byodSelectedOption == ByodActivatingOption.DEVICE_NOT_WITH_ME,
                    onClick = { onEvent(ByodSelectionEvent.UpdateByodSelectionOption(ByodActivatingOption.DEVICE_NOT_WITH_ME)) }
                )
            }
            if (state.enablePurchaseDeviceOption) {
                TWDivider(modifier = Modifier.padding(vertical = TWValues.Default.spacings.dividerVertical, horizontal = 0.dp))
                TWRadioButton(
                    label = LocalLanguageService.current.getFormattedString(R.string.byod_purchase_device_title),
                    body = LocalLanguageService.current.getFormattedString(R.string.byod_purchase_device_description),
                    selected = state.byodSelectedOption == ByodActivatingOption.PURCHASE_DEVICE,
                    onClick = { onEvent(ByodSelectionEvent.UpdateByodSelectionOption(ByodActivatingOption.PURCHASE_DEVICE)) }
                )
            }
        }
    )
}
/**
 * The preview renders the full screen through the default hiltViewModel argument rather than
 * passing a state directly.
 */
@Preview
@Composable
private fun ByodSelectionScreenPreview() {
    ByodSelectionScreen()
}
