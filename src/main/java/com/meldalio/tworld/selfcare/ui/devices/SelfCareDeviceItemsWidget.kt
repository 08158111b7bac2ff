/*
 * Renders a titled group of device rows inside one card, spacing them with the shared padding
 * values. Each entry in the list becomes a LineInfoSection row, with dividers only between
 * neighbouring rows. The row's click reports a Boolean, and the widget pairs it with that row's
 * data before passing both to the caller. A light/dark preview builds the widget with two
 * identical sample devices and no-op callbacks.
 */
package com.meldalio.tworld.selfcare.ui.devices

import com.meldalio.tworld.selfcare.ui.reusable.LineInfoSection
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcareinterface.model.local.ScreenLevel
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

/**
 * Rows appear in list order. An empty list still draws the title and an empty card. The strip
 * flag, the screen level and onLineImpression go to every row unchanged.
 */
@Composable
fun SelfCareDeviceItemsWidget(
    title: String,
    devicesListData: List<SelfCareDeviceCardData>,
    titleLayoutId: String? = null,
    itemsLayoutId: String? = null,
    upgradePhoneStripEnable: Boolean?,
    level: ScreenLevel = ScreenLevel.L1,
    onLineImpression: (currentScreenLevel: ScreenLevel, isUpgradeStripVisible: Boolean) -> Unit,
    onClick: (data: SelfCareDeviceCardData, isUpgradeStripVisible: Boolean) -> Unit
) {
    // Reads the theme value set once so the paddings, spacers and card elevation below all come
    // from the same provider.
    val values = LocalTWValues.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = values.paddings.large)

    ) {
        Spacer(modifier = Modifier.height(values.paddings.xLarge))

        TWText(
            text = title,
            style = getMediumAltTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier
                .wrapContentHeight()
                .semanticModifier(id = titleLayoutId)
        )
        Spacer(modifier = Modifier.height(values.paddings.medium))

        TWCard(
            elevation = values.cards.elevation, modifier = Modifier
                .fillMaxWidth()
        ) {
            // Row layout ids are the prefix plus the index. For example, itemsLayoutId "dev" gives
            // "dev0", "dev1". A null prefix becomes empty, giving "0", "1".
            devicesListData.forEachIndexed { index, data ->
                LineInfoSection(
                    selfCareCardData = data,
                    showRightChevronIcon = true,
                    layoutId = "${itemsLayoutId.orEmpty()}$index",
                    upgradePhoneStripEnable = upgradePhoneStripEnable,
                    screenLevel = level,
                    onLineImpression = onLineImpression,
                    onClick = {
                        onClick.invoke(data, it)
                    }
                )
                // Adds a divider after every row except the last. With three rows, dividers follow
                // indices 0 and 1 only, so no line sits at the card's bottom edge.
                if (index < devicesListData.size - 1) {
                    TWDivider(
                        optionalPaddingStart = values.paddings.xLarge,
                        optionalPaddingEnd = values.paddings.xLarge
                    )
                }
            }
        }
        // Bottom spacing matches the top spacer, so stacked sections keep even gaps.
        Spacer(modifier = Modifier.height(values.paddings.xLarge))

    }
}


@Composable
@PreviewLightDark
fun previewDevicesSectionWidget() {
    TWThemeWrapper {
        Box(
            modifier = Modifier
                .background(
                    color = LocalTWTheme.current.currentColours.background.surface,
                    shape = RectangleShape
                )
        ) {
            // One sample entry is reused twice, so the preview shows two rows and the single
            // divider between them.
            val deviceData = SelfCareDeviceCardData(
                isCurrentUserLine = true,
                name = "Name",
                desc = "Model",
                imageUrl = "",
                isFallbackLineName = false,
                msisdn = "9876543210",
                imagePlaceholder = R.drawable.tw__ic_phone,
                isUpgradeEligible = true,
            )
            // Both layout ids are left null here, so the rows get the plain ids "0" and "1".
            SelfCareDeviceItemsWidget(
                title = "Title",
                devicesListData = listOf(deviceData, deviceData), // Provide some test data
                upgradePhoneStripEnable = false,
                onLineImpression = { _, _ -> },
                onClick = { _, _ -> }
            )
        }
    }
}
