/*
 * Renders the "tools" section of the device detail screen as a title followed by a card. The card
 * holds up to three optional blocks, each switched on by a flag in ToolsStatus: a Protection 360
 * block with two action buttons, a "report lost or stolen" row and a "suspend line" row. Nothing
 * here changes data. Each button or row only forwards a DeviceDetailEvents value through the
 * onEvent callback, and the caller decides what happens next. The two tappable rows each keep
 * their own last-click timestamp, so quick repeated taps produce one event.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWAnnotatedText
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.ui.devicedetail.DeviceDetailEvents
import com.meldalio.tworld.selfcare.ui.reusable.TWTextFieldWithRightMostIcon
import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.model.local.ToolsStatus
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Draws the section from toolsData and reports taps through onEvent. The title is always shown. If
 * all three block conditions are false, the card is still drawn but holds only an empty Column.
 */
@Composable
internal fun ToolsWidget(toolsData: ToolsStatus, onEvent: (ISelfCareBaseEvent) -> Unit) {
    // Theme values come from composition locals. The with(values) block below is what lets
    // paddings and cards be used without a prefix.
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current
    with(values) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddings.default),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The semantic tag on this header is a fixed string that UI tests or accessibility
            // tools can look up. Changing it breaks anything that selects the header by that tag.
            TWText(
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(tag = "device_detail_section_device_security"),
                style = getMediumAltTextStyle(),
                text = languageService.getFormattedString(R.string.device_detail_status_tools),
            )

            TWCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = paddings.default),
                cornerRadius = cards.cornerRadius
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The with(toolsData) scope lets the flags showProtection360, protection360,
                    // showReportDeviceLostOrStolen and showSuspendLine be read directly.
                    with(toolsData) {
                        // Two conditions must hold for the Protection 360 block to appear: the
                        // show flag is set and protection360 compares equal to true. Any other
                        // value of protection360 hides the block, even when showProtection360 is
                        // true.
                        if (showProtection360 && protection360 == true) {
                            Spacer(modifier = Modifier.height(paddings.default))
                            // Builds one line of text from two strings. The first part takes the
                            // style passed to TWAnnotatedText below. The second part is drawn in
                            // the hint style and lifted slightly above the baseline.
                            val annotatedText = buildAnnotatedString {
                                append(languageService.getFormattedString(R.string.device_detail_protection_360_description_first_part))
                                // The span copies only the hint style's color, size, font style
                                // and family. Attributes it leaves unset, such as weight, fall
                                // back to the button text style of the enclosing TWAnnotatedText.
                                val hintTextStyle = getHintTextStyle()
                                // BaselineShift(0.2f) raises the second part by a small fraction,
                                // well under the 0.5 multiplier that Compose uses for superscript.
                                withStyle(
                                    style = SpanStyle(
                                        color = hintTextStyle.color,
                                        fontSize = hintTextStyle.fontSize,
                                        fontStyle = hintTextStyle.fontStyle,
                                        fontFamily = hintTextStyle.fontFamily,
                                        baselineShift = BaselineShift(0.2f)
                                    )
                                ) {
                                    append(
                                        languageService.getFormattedString(
                                            R.string.device_detail_protection_360_description_last_part
                                        )
                                    )
                                }
                            }
                            TWAnnotatedText(
                                text = annotatedText,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = paddings.default)
                                    .semanticModifier(tag = "device_detail_protection_360_text"),
                                style = getButtonTextStyle()
                            )

                            // Only an xSmall gap sits between the headline and its description, so
                            // the two read as one unit.
                            Spacer(modifier = Modifier.height(paddings.xSmall))
                            TWText(
                                style = getLabelTextStyle(),
                                text = languageService.getFormattedString(R.string.device_detail_protection_360_description),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = paddings.default)
                                    .semanticModifier(tag = "device_detail_protection_360_description")
                            )
                            // Both buttons use weight(1f), so they split the row's width equally
                            // whatever their label lengths. Each also adds its own xSmall padding
                            // inside its half.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = paddings.small,
                                        vertical = paddings.small
                                    ),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The primary button only emits OnManageProtectionClicked. It has
                                // no click debounce, unlike the rows further down.
                                TWPrimaryButton(
                                    text = languageService.getFormattedString(R.string.device_detail_protection_360_manage_protection),
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(
                                            horizontal = paddings.xSmall,
                                            vertical = paddings.xSmall
                                        )
                                        .semanticModifier(tag = "device_detail_protection_360_manage_button"),
                                    onClick = {
                                        onEvent(DeviceDetailEvents.OnManageProtectionClicked)
                                    }
                                )

                                // The outlined button only emits OnFileClaimClicked, again with no
                                // debounce.
                                TWOutlinedButton(
                                    text = languageService.getFormattedString(R.string.device_detail_protection_360_file),
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(
                                            horizontal = paddings.xSmall,
                                            vertical = paddings.xSmall
                                        )
                                        .semanticModifier(tag = "device_detail_protection_360_file_claim_button"),
                                    onClick = {
                                        onEvent(DeviceDetailEvents.OnFileClaimClicked)
                                    }
                                )
                            }
                            // This divider closes the Protection 360 block. It is drawn only when
                            // the block itself is shown.
                            TWDivider(
                                optionalPaddingStart = paddings.default,
                                optionalPaddingEnd = paddings.default,
                            )
                        }

                        // The whole full-width Box is the tap target, not just its inner content.
                        if (showReportDeviceLostOrStolen) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .composed {
                                        // Ignores clicks arriving within one second of the last handled click
                                        var lastClickTime by remember { mutableLongStateOf(0L) }
                                        clickable(enabled = true) {
                                            val currentTimeMillis = System.currentTimeMillis()
                                            if (currentTimeMillis - lastClickTime >= 1000L) {
                                                // The timestamp is updated only when a click is
                                                // accepted. Dropped clicks therefore never extend
                                                // the waiting window.
                                                lastClickTime = currentTimeMillis
                                                onEvent(DeviceDetailEvents.OnReportDeviceLostOrStolenClicked)
                                            }
                                        }
                                    }
                                    .semanticModifier(tag = "device_detail_report_lost_device"),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // This row receives only a title and padding. The tap handling
                                // that sends the event comes from the enclosing Box's modifier.
                                TWTextFieldWithRightMostIcon(
                                    titleText = languageService.getFormattedString(
                                        R.string.device_detail_report_lost_stolen
                                    ),
                                    modifier = Modifier
                                        .padding(paddings.default)
                                )
                            }

                            // The divider belongs to the lost/stolen row, so it is drawn only when
                            // that row is shown.
                            TWDivider(
                                optionalPaddingStart = paddings.default,
                                optionalPaddingEnd = paddings.default,
                            )
                        }
                        // The suspend-line row repeats the same one-second click throttle with its
                        // own state. No divider follows it, as it is the last entry in the card.
                        if (showSuspendLine) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .composed {
                                        // Ignores clicks arriving within one second of the last handled click
                                        var lastClickTime by remember { mutableLongStateOf(0L) }
                                        clickable(enabled = true) {
                                            val currentTimeMillis = System.currentTimeMillis()
                                            if (currentTimeMillis - lastClickTime >= 1000L) {
                                                lastClickTime = currentTimeMillis
                                                onEvent(DeviceDetailEvents.OnSuspendLineClicked)
                                            }
                                        }
                                    }
                                    .semanticModifier(tag = "device_detail_suspend_line"),
                                contentAlignment = Alignment.TopStart
                            ) {
                                TWTextFieldWithRightMostIcon(
                                    titleText = languageService.getFormattedString(
                                        R.string.device_detail_suspend_pause_data_usage
                                    ),
                                    modifier = Modifier.padding(paddings.default)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview draws TWThemeWrapper with empty content. ToolsWidget is not called, so the preview
 * shows no part of this section.
 */
@Preview
@Composable
private fun preview() {
    TWThemeWrapper { }
}
