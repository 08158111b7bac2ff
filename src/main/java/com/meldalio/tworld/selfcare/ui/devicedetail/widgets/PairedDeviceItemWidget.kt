/*
 * Shows a device's paired devices as a section header plus a horizontally scrolling row of cards.
 * PairedDevicesWidget builds the header from the list size and makes one PairedDeviceItemWidget
 * per device. Both the header's manage action and each card's click go to the same onEvent
 * callback as DeviceDetailEvents, so the caller does the handling. Each card shows an image, name,
 * optional description, formatted phone number and an optional upgrade marker. Card clicks closer
 * than one second apart are dropped. The preview renders five sample devices inside the theme
 * wrapper.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.ui.devicedetail.DeviceDetailEvents
import com.meldalio.tworld.selfcare.ui.reusable.CardSectionHeader
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareLineImageView
import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.model.local.PairedDeviceItem
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUILineType
import com.meldalio.tworld.twcore.extensions.formatUsPhone
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun PairedDevicesWidget(
    pairedDevices: List<PairedDeviceItem>,
    onEvent: (ISelfCareBaseEvent) -> Unit
) {
    // Spacing and size tokens come from composition locals, so PairedDevicesWidget has to be
    // called inside a theme that provides them, as the preview does with TWThemeWrapper.
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current
    // The count in the title is the full list size. An empty list shows 0 and leaves the row
    // holding only its two edge spacers.
    val devicesCount = pairedDevices.size

    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(horizontal = values.paddings.contentPadding)
    ) {
        // The count is passed into the translation under the key "device". The right-hand click
        // lambda is remembered with onEvent as its key, so the header gets a new lambda only when
        // onEvent changes.
        CardSectionHeader(
            leftHeaderText = languageService?.getFormattedTranslation(
                R.string.capical_block_title,
                linkedMapOf("device" to devicesCount)
            ).toString(),
            rightHeaderText = languageService.getFormattedString(
                R.string.capical_btn_manage_pairing
            ),
            leftHeaderLayoutId = "device_detail_section_paired_devices_title",
            rightHeaderLayoutId = "device_detail_section_paired_devices_manage_pairing",
            onRightHeaderClick = remember(onEvent) {
                { onEvent(DeviceDetailEvents.OnManagePairingClicked) }
            }
        )
    }

    Spacer(modifier = Modifier.height(values.paddings.sectionSpacing))

    // The row has no horizontal padding, so cards scroll all the way to the screen edges. The edge
    // spacers below inset only the first and last card.
    LazyRow(
        modifier =
        Modifier
            .fillMaxWidth()
    ) {
        // The leading spacer is its own lazy item, so it scrolls away with the content and does
        // not stay fixed as padding would.
        item {
            Spacer(
                modifier = Modifier.width(values.literals.listEdgeSpacing)
            )
        }

        // Each device becomes a separate lazy item with no key, so items are identified by
        // position. The index gives test tags device_detail_paired_item_0, _1, and so on, in list
        // order.
        pairedDevices.forEachIndexed { index, item ->
            item {
                // The callback is passed through unchanged, so card clicks reach the same handler
                // as the header action.
                PairedDeviceItemWidget(
                    deviceDetails = item,
                    itemLayoutId = "device_detail_paired_item_$index",
                    onEvent = onEvent
                )
            }
        }

        // Add spacer at the end as well
        item {
            Spacer(
                modifier = Modifier.width(values.literals.listEdgeSpacing)
            )
        }
    }
}

/**
 * Paired device item
 */
@Composable
fun PairedDeviceItemWidget(
    deviceDetails: PairedDeviceItem,
    itemLayoutId: String,
    onEvent: (ISelfCareBaseEvent) -> Unit
) {
    // Colours come from the current theme. The language service may be absent, which is why it is
    // used through nullable-aware helpers.
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current

    // Width is applied before padding, so compactSpacing is taken from inside the fixed card width
    // rather than added to it. The clickable area covers the padding too.
    val cardModifier =
        Modifier
            .width(values.literals.pairedDeviceCardWidth)
            .padding(values.literals.compactSpacing)
            .composed {
                // Ignores clicks that follow the previous one within a second
                var lastClickTime by remember { mutableLongStateOf(0L) }
                // Each card gets its own lastClickTime because composed remembers state per card.
                // Starting from 0 means the first click always passes.
                clickable(enabled = true) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Example: a click at 5000 ms fires. A click at 5600 ms is dropped because 600
                    // < 1000. A click at 6000 ms fires because 1000 is not below 1000.
                    if (currentTimeMillis - lastClickTime < 1000L) {
                        // A dropped click returns before lastClickTime is updated. Rapid tapping
                        // therefore cannot keep pushing the one-second window forward.
                        return@clickable
                    }
                    lastClickTime = currentTimeMillis
                    // The whole PairedDeviceItem is sent with the event, so the handler gets every
                    // field without another lookup.
                    onEvent(DeviceDetailEvents.OnPairedDeviceClicked(deviceDetails = deviceDetails))
                }
            }
            .semanticModifier(tag = itemLayoutId)

    // The card content stacks from the top and centres each child horizontally. The texts still
    // fill the width, so their own alignment depends on the text styles.
    TWCard(
        modifier = cardModifier,
        cornerRadius = values.cards.cornerRadius,
        content = {
            Column(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(values.paddings.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Big Device image
                SelfCareLineImageView(
                    modifier =
                    Modifier
                        .size(values.literals.deviceImageSize),
                    imageUrl = deviceDetails.imageUrl.orEmpty(),
                    name = deviceDetails.deviceName.orEmpty(),
                    showInitialsView = false,
                    imageBitmap = deviceDetails.imageBitmap,
                    contentScale = ContentScale.Fit,
                    placeholder = deviceDetails.imagePlaceholder
                )

                // The image above gets the raw device name, or an empty string. Only the text
                // below uses the translated fallback.
                Spacer(modifier = Modifier.height(values.literals.imageBottomSpacing))

                // Both a null name and a blank one, such as "  ", fall back to the translated
                // model label.
                val deviceName =
                    if (deviceDetails.deviceName.isNullOrBlank()) {
                        languageService.getFormattedString(R.string.capital_model)
                    } else {
                        deviceDetails.deviceName
                    }

                // Device name
                TWText(
                    modifier = Modifier.fillMaxWidth(),
                    style = getHintTextStyle(),
                    text = deviceName.orEmpty()
                )

                Spacer(modifier = Modifier.height(values.literals.textSpacing))

                // The description is hidden only when both conditions hold. A TRACKER line with
                // isFallbackLineName false still shows its description, and so does a fallback
                // name on any other line type.
                val shouldNotShowDescription =
                    listOf(
                        SelfCareUILineType.KIDS_WATCH,
                        SelfCareUILineType.TRACKER,
                        SelfCareUILineType.CAR_TRACKER
                    ).contains(deviceDetails.lineType) &&
                        deviceDetails.isFallbackLineName

                // Device description
                if (!shouldNotShowDescription) {
                    TWText(
                        modifier = Modifier.fillMaxWidth(),
                        style = getSmallTextStyle(),
                        text = deviceDetails.deviceDescription.orEmpty()
                    )
                }

                // Format the phone number
                val formattedPhone = deviceDetails.msisdn.formatUsPhone()

                // Device phone number
                TWText(
                    modifier = Modifier.fillMaxWidth(),
                    style = getSmallTextStyle(),
                    text = formattedPhone
                )

                // The upgrade row is added only for eligible devices, so cards in the same row can
                // differ in height.
                if (deviceDetails.isUpgradeEligible) {
                    Row(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = values.literals.compactSpacing),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The bullet's size reuses compactSpacing, the same value as the row's
                        // vertical padding. Its null contentDescription keeps it out of
                        // accessibility announcements, leaving the text to speak for itself.
                        Icon(
                            modifier = Modifier.size(values.literals.compactSpacing),
                            painter = painterResource(id = R.drawable.ic_bullet),
                            contentDescription = null,
                            tint = colours.bullet.markerColor
                        )
                        Spacer(modifier = Modifier.width(values.literals.iconTextSpacing))
                        // Converting a dp value to sp through the current density divides by the
                        // font scale. The line height therefore stays the same number of pixels
                        // whatever text size the user has chosen.
                        TWText(
                            modifier = Modifier.fillMaxWidth(),
                            style = getSmallTextStyle(),
                            lineHeight = with(LocalDensity.current) { values.literals.upgradeLineHeight.toSp() },
                            text = languageService.getFormattedString(R.string.capical_device_title_upgrade)
                        )
                    }
                }
            }
        }
    )
}

/**
 * Preview
 */
@Preview(showBackground = true)
@Composable
private fun preview() {
    // The preview uses five samples, more than fit on screen at once, so the horizontal scroll and
    // both edge spacers can be checked.
    TWThemeWrapper(
        content = {
            val sampleDevices =
                listOf(
                    SelfCareDataSamples.createSamplePairedDeviceItem(index = 1),
                    SelfCareDataSamples.createSamplePairedDeviceItem(index = 2),
                    SelfCareDataSamples.createSamplePairedDeviceItem(index = 3),
                    SelfCareDataSamples.createSamplePairedDeviceItem(index = 4),
                    SelfCareDataSamples.createSamplePairedDeviceItem(index = 5)
                )
            PairedDevicesWidget(
                pairedDevices = sampleDevices,
                onEvent = { /* No implementation needed for preview */ }
            )
        }
    )
}
