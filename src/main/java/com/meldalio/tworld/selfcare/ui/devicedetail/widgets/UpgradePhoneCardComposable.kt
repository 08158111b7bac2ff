/*
 * Renders a tappable device-detail card whose title and subtitle are translated strings, filled
 * with the device make and model when a non-empty make exists and falling back to default texts
 * otherwise. Taps are debounced inside the card's modifier chain and forwarded to the caller as an
 * upgrade-phone event carrying the device's phone number, so all navigation stays with the onEvent
 * owner.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.ui.devicedetail.DeviceDetailEvents
import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.model.local.DeviceDetailsUIData
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * UpgradePhoneCardComposable - A card that displays upgrade phone information.
 *
 * The title and description are built from the device make and model when a make is
 * available, otherwise default texts are shown.
 *
 * @param deviceDetailsData DeviceDetailsUIData containing the device information
 * @param onEvent Event callback for navigation and interactions
 */
@Composable
fun UpgradePhoneCardComposable(
    deviceDetailsData: DeviceDetailsUIData?,
    onEvent: (ISelfCareBaseEvent) -> Unit
) {
    val languageService = LocalLanguageService.current
    // A null device, null deviceInfo, null make or empty make all give length 0 and so false; for
    // example, the make "Pixel" has length 5 and selects the make-based texts.
    val isDeviceInfoAvailable = (deviceDetailsData?.deviceInfo?.make?.length ?: 0) > 0

    val titleValue: String
    val subTitleValue: String

    if (isDeviceInfoAvailable) {
        // The make is spread as the single format argument, so the translation sees it as its
        // first placeholder value.
        titleValue = languageService?.getTranslationWithArgs(
            R.string.string_buy2buy_who,
            *arrayOf(deviceDetailsData?.deviceInfo?.make ?: "")
        ).toString()
        // The argument order matters: the model fills the first placeholder and the make the
        // second.
        subTitleValue = languageService?.getTranslationWithArgs(
            R.string.string_device_upgrade_offer,
            *arrayOf(deviceDetailsData?.deviceInfo?.model ?: "", deviceDetailsData?.deviceInfo?.make ?: "")
        ).toString()
    } else {
        // An empty argument fills the placeholder here, which can leave doubled or edge spaces;
        // every whitespace run is collapsed to one space and the ends are trimmed, so "A  B "
        // becomes "A B".
        titleValue =
            Regex("\\s+").replace(
                languageService?.getTranslationWithArgs(
                    R.string.string_buy2buy_who,
                    ""
                ).toString(), " "
            ).trim()

        subTitleValue = languageService.getFormattedString(R.string.string_buy2buy_default_offer)
    }


    // Padding is applied at start, end and bottom only, with zero at the top, so this card sits
    // directly under whatever is above it.
    TWCard(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(
                start = LocalTWValues.current.paddings.cardOuter,
                top = 0.dp,
                end = LocalTWValues.current.paddings.cardOuter,
                bottom = LocalTWValues.current.paddings.cardOuter
            )
            .semanticModifier(
                tag = "device_detail_upgrade_phone_card",
            )
            .composed {
                // Ignores clicks that arrive within a second of the last handled one
                var lastClickTime by remember { mutableLongStateOf(0L) }
                // The timestamp is remembered inside composed, so each use of this modifier keeps
                // its own debounce state, starting at 0 so the first tap is handled.
                clickable(enabled = true) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // A rejected tap does not move lastClickTime. Taps at 5000, 5600 and 6100 ms
                    // are handled, ignored (600 < 1000) and handled (1100 ≥ 1000).
                    if (currentTimeMillis - lastClickTime < 1000L) return@clickable
                    lastClickTime = currentTimeMillis
                    // A null phone number is passed through unchanged inside the event.
                    onEvent(DeviceDetailEvents.OnUpgradePhoneClicked(deviceDetailsData?.phoneNumber))
                }
            },
        backgroundColor = LocalTWTheme.current.currentColours.backgrounds.card,
        cornerRadius = LocalTWValues.current.cards.cornerRadius
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    horizontal = LocalTWValues.current.literals.cardContentHorizontal,
                    vertical = LocalTWValues.current.literals.cardContentVertical
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title text is also given to semanticModifier alongside its test tag, so what is
            // shown and the semantics for this node come from the same string.
            TWText(
                text = titleValue,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .semanticModifier(
                        titleValue,
                        tag = "device_detail_upgrade_phone_title",
                    ),
                style = getFootnoteAltTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.texts.primary
                )
            )

            // The top padding comes after the semantics modifier and separates the subtitle from
            // the title by the theme's text gap.
            TWText(
                text = subTitleValue,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .semanticModifier(
                        subTitleValue,
                        tag = "device_detail_upgrade_phone_subtitle",
                    )
                    .padding(top = LocalTWValues.current.literals.textGap),
                style = getSmallTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.texts.primary
                )
            )
        }
    }
}
