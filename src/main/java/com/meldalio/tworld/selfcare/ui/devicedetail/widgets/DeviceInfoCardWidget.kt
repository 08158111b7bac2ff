/*
 * Renders the device detail screen's info section: a title, then a card with the free-text device
 * details, a divider, and a row that shows either the IMEI with a copy button or an error line
 * when no IMEI is present. All visible text is looked up through the language service by resource
 * key, and sizes and colours come from the theme composition locals. The only outward signal is
 * onEvent, which receives CopyIMEIToClipboard after a throttled click on the copy icon has put the
 * IMEI on the system clipboard and shown a toast.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.content.ContextCompat

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.ui.devicedetail.DeviceDetailEvents
import com.meldalio.tworld.selfcareinterface.model.local.DeviceInfo
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateless apart from the click throttle inside the copy icon's modifier, so recomposing with a
 * new deviceInfo redraws both the details and the IMEI branch. onEvent is called only from the
 * copy click, never during composition.
 */
@Composable
fun DeviceInfoCardWidget(
    deviceInfo: DeviceInfo,
    onEvent: (DeviceDetailEvents) -> Unit
) {
    val values = LocalTWValues.current
    val currentColours = LocalTWTheme.current.currentColours
    // The Android context is captured here because the click lambda runs outside composition and
    // cannot read composition locals itself; it is needed both for the clipboard service and for
    // the toast.
    val context = LocalContext.current
    val languageService = LocalLanguageService.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values.paddings.normal)
    ) {
        TWText(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(null, null, "device_detail_section_info_title"),
            style = getMediumAltTextStyle(),
            text = languageService.getFormattedString(R.string.device_detail_section_info_title)
        )
        TWCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.paddings.normal),
            cornerRadius = values.cards.cornerRadius
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Null, empty and whitespace-only details all fall back to the localized error
                // text, so the card never shows an empty details line.
                val deviceInfoString =
                    if (deviceInfo.deviceDetailsString.isNullOrBlank()){
                        languageService.getFormattedString(R.string.device_info_error)
                    } else {
                        deviceInfo.deviceDetailsString
                    }

                // The elvis fallback only gives the text parameter a non-null value; if it is ever
                // reached, the line renders as an empty string.
                TWText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = values.paddings.normal,
                            top = values.literals.spacing,
                            end = values.paddings.normal
                        ).semanticModifier(null, null, "device_detail_device_info"),
                    style = getHintTextStyle(),
                    text = deviceInfoString ?: ""
                )
                // The spacer keeps a normal-padding gap between the details text and the divider,
                // since the details text itself has only top padding.
                Spacer(modifier = Modifier.requiredHeight(values.paddings.normal))
                TWDivider(
                    optionalPaddingStart = values.paddings.normal,
                    optionalPaddingEnd = values.paddings.normal
                )
                // spacedBy puts a small gap between the IMEI text and the copy icon, and the
                // weighted text then takes whatever width the icon leaves.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = values.paddings.normal,
                            end = values.paddings.normal,
                            top = values.paddings.normal,
                            bottom = values.literals.spacing
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(values.paddings.small)
                ) {

                    // The same blank check as the details text: a null, empty or whitespace-only
                    // IMEI replaces the whole text-and-icon pair with the error field.
                    if (!deviceInfo.imei.isNullOrBlank()) {
                        // With a label that resolves to "IMEI:" and the preview's IMEI, this
                        // yields "IMEI: 123456789012345"; the space is added here, so the label
                        // needs no trailing space.
                        val imeiTextString =
                            languageService
                                .getFormattedString(R.string.device_detail_device_imei).plus(
                                    " ${deviceInfo.imei}"
                                )
                        // weight(1f) makes the text fill the remaining row width, which pins the
                        // icon to the end of the row however long the IMEI is.
                        TWText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .semanticModifier(null, null, "device_detail_imei"),
                            style = getHintTextStyle(),
                            text = imeiTextString
                        )
                        // contentDescription is null, so the icon itself exposes no accessibility
                        // label.
                        Icon(
                            painter = painterResource(R.drawable.copy_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .composed {
                                    // Clicks within a second of the last handled click are ignored
                                    var lastClickTime by remember { mutableLongStateOf(0L) }
                                    // composed gives each use of this modifier its own remembered
                                    // lastClickTime, so the throttle state survives recomposition
                                    // of the row.
                                    clickable(enabled = true) {
                                        val currentTimeMillis = System.currentTimeMillis()
                                        // The first click always passes because lastClickTime
                                        // starts at 0. Given a handled click at 5000 ms, a click
                                        // at 5600 is dropped (600 < 1000) and one at 6000 is
                                        // handled (exactly 1000). Dropped clicks do not move
                                        // lastClickTime, so repeated tapping cannot stretch the
                                        // window.
                                        if (currentTimeMillis - lastClickTime >= 1000L) {
                                            lastClickTime = currentTimeMillis
                                            // The IMEI is read again at click time; if it is null,
                                            // nothing is copied, no toast appears and no event is
                                            // sent.
                                            deviceInfo.imei?.let {
                                                val label =
                                                    languageService.getFormattedString(R.string.device_detail_device_imei)
                                                // getSystemService may return null; in that case
                                                // setPrimaryClip is skipped by the safe call, yet
                                                // the toast and the event below still fire.
                                                val clipboard = ContextCompat.getSystemService(
                                                    context,
                                                    ClipboardManager::class.java
                                                )
                                                // The clip's label reuses the same localized IMEI
                                                // label as the visible text, while the clip content
                                                // is the bare IMEI without that prefix.
                                                val clip = ClipData.newPlainText(label, it)
                                                clipboard?.setPrimaryClip(clip)
                                                val toastInfoString =
                                                    languageService.getFormattedString(
                                                        key = R.string.repayment_clipboard_copied_info
                                                    )
                                                Toast.makeText(
                                                    context,
                                                    toastInfoString,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                // The event is sent last, after the clipboard write
                                                // and the toast, so a handler sees the copy as
                                                // already done.
                                                onEvent(DeviceDetailEvents.CopyIMEIToClipboard)
                                            }
                                        }
                                    }
                                }
                                .semanticModifier(null, null, "device_detail_imei_copy_button"),
                            tint = currentColours.imagesTint.primary
                        )
                    } else {
                        // The error field spans the full row width, because it is the only child
                        // in this branch.
                        TWErrorFieldWithLeftIcon(
                            modifier = Modifier
                                .fillMaxWidth()
                                .semanticModifier(null, null, "device_detail_imei_error_text"),
                            errorText = languageService.getFormattedString(R.string.device_detail_error_imei)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The sample has a non-blank IMEI, so the preview shows the copy branch and never the IMEI error
 * field.
 */
@Preview
@Composable
private fun Preview() {
    TWThemeWrapper {
        DeviceInfoCardWidget(
            deviceInfo = DeviceInfo(
                deviceDetailsString = "Sample device",
                imei = "123456789012345"
            ),
            onEvent = {}
        )
    }
}
