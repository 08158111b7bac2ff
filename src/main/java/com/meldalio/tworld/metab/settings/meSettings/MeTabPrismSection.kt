/*
 * Draws the Prism block of the settings screen: a label with a switch bound to
 * state.isPrismEnabled, a divider, and a row showing state.prismId. Toggling the switch goes
 * through PrismTrackingToggleHandler, which sends onEvent an EnablePrismTracking event built from
 * the current state. The divider and the inner row both fill the full width, so inside the outer
 * FlowRow each starts its own line below the toggle.
 */
package com.meldalio.tworld.metab.settings.meSettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MeTabPrismSection(
    state: MeTabSettingState,
    onEvent: (MeTabSettingEvent) -> Unit,
) {
    val paddings = LocalTWValues.current.paddings
    // The text colour is read once and shared by all three labels in this section.
    val textColor = LocalTWTheme.current.currentColours.textColours.primary
    val locale = LocalLanguageService.current


    FlowRow(
        Modifier.fillMaxWidth()
            .padding(
                start = paddings.medium,
                top = paddings.small,
                end = paddings.medium,
                bottom = paddings.small
            ),
        horizontalArrangement = Arrangement.Center
    ) {
        TWText(
            locale.getFormattedString(R.string.me_setting_prism_section),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = paddings.medium)
                .semanticModifier("me_setting_prims_toggle"),
            style = getButtonTextStyle().copy(color = textColor)
        )
        // The weighted spacer fills the space left on the first line, pushing the switch to the
        // end.
        Spacer(modifier = Modifier.weight(1f))
        // The handler is rebuilt on each recomposition with the latest state, so the value it
        // negates is the one this switch shows.
        TWSwitch(
            isChecked = state.isPrismEnabled,
            modifier = Modifier.padding(horizontal = paddings.small),
            isEnabled = true,
            onCheckedChange = PrismTrackingToggleHandler(
                onEvent = onEvent,
                state = state
            ),
            layoutId = "me_setting_switch_prism"
        )

        TWDivider(Modifier.fillMaxWidth())

        // The nested row pairs the ID label with its value and has its own medium padding on every
        // side.
        FlowRow(
            Modifier
                .fillMaxWidth()
                .padding(paddings.medium), horizontalArrangement = Arrangement.Center
        ) {
            TWText(
                locale.getFormattedString(R.string.me_setting_prism_id),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = paddings.medium)
                    .semanticModifier("me_setting_prism_id"),
                style = getButtonTextStyle().copy(color = textColor)
            )
            Spacer(modifier = Modifier.weight(1f))
            // A null prismId shows as "NA" instead of an empty value.
            TWText(
                state.prismId ?: "NA",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = paddings.medium)
                    .semanticModifier("me_setting_prism_id_value"),
                style = getButtonTextStyle().copy(color = textColor)
            )

        }
    }

}
