/*
 * Renders the SIM management section of the device detail screen: a heading, then a card holding
 * up to two optional rows chosen by the ToolsStatus passed in. The widget holds no screen state of
 * its own and reports taps by passing DeviceDetailEvents objects to onEvent, so the caller decides
 * what each tap does. The activate or change SIM row drops repeated taps for one second, while the
 * SIM protection row appears only when its status is known.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.ui.devicedetail.DeviceDetailEvents
import com.meldalio.tworld.selfcare.ui.reusable.TWTextFieldWithRightMostIcon
import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.model.local.ToolsStatus
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ManageSimWidget(
    toolsData: ToolsStatus,
    onEvent: (ISelfCareBaseEvent) -> Unit
) {
    // The theme values give the paddings and the card elevation, and the language service resolves
    // each text from its string resource.
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values.paddings.medium)
    ) {
        TWText(
            modifier = Modifier
                .fillMaxSize()
                .semanticModifier(tag = "device_detail_section_manage_your_sim"),
            text = languageService.getFormattedString(R.string.device_detail_section_manage_sim),
            style = getMediumAltTextStyle()
        )

        TWCard(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = values.paddings.medium),
            elevation = values.cards.elevation
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // When this flag is false, both the row and its divider are left out, so the
                // protection row, if present, starts at the top of the card.
                if (toolsData.showActivateOrChangeSim) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .composed {
                                // The composed block lets remember be called inside the modifier,
                                // so the last click time survives recompositions of this Box.
                                // Because it starts at 0, the first tap passes: the epoch clock is
                                // far above 1000 ms.
                                var lastClickTime by remember { mutableLongStateOf(0L) }
                                clickable(enabled = true) {
                                    // Ignore clicks within one second of the last accepted click
                                    val currentTimeMillis = System.currentTimeMillis()
                                    // With taps at 5000, 5600 and 6100 ms, the first is accepted
                                    // and the second is dropped (600 < 1000) without moving
                                    // lastClickTime. The third is then accepted (1100 ≥ 1000).
                                    if (currentTimeMillis - lastClickTime < 1000L) return@clickable
                                    lastClickTime = currentTimeMillis
                                    onEvent(DeviceDetailEvents.OnActivateOrChangeSimClicked)
                                }
                            }
                            .semanticModifier(tag = "device_detail_activate_sim")
                    ) {
                        TWTextFieldWithRightMostIcon(
                            modifier = Modifier.padding(values.paddings.medium),
                            titleText = languageService.getFormattedString(R.string.device_detail_action_activate_sim),
                        )
                    }

                    // The divider sits under the activate row even when no protection row follows
                    // it.
                    TWDivider(
                        optionalPaddingStart = values.paddings.medium,
                        optionalPaddingEnd = values.paddings.medium,
                    )
                }

                // A null simProtection hides this row. True shows the activated text and false
                // shows the deactivated text, and both use the same click event.
                toolsData.simProtection?.let { isEnable ->
                    StatusItem(
                        statusBulletTintColor = null,
                        layoutId = "device_detail_sim_protection",
                        titleText = languageService.getFormattedString(R.string.device_detail_sim_protection),
                        statusText = if (isEnable) languageService.getFormattedString(R.string.device_detail_sim_protection_activated)
                        else languageService.getFormattedString(R.string.device_detail_sim_protection_deactivated),
                        clickAction = { onEvent(DeviceDetailEvents.OnSimProtectionClicked) }
                    )
                }
            }
        }
    }
}
