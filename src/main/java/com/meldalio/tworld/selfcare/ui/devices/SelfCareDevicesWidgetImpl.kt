/*
 * Renders the self-care devices section and its loading placeholder. The injectable implementation
 * forwards each argument of the real section unchanged to SelfCareDeviceItemsWidget, renaming
 * screenLevel to level, and sends its shimmer request to the top-level
 * SelfCareDevicesWidgetShimmer. That shimmer draws a title bar above a card of childItemsCount
 * placeholder rows, each an icon block beside three text bars, with divider bars only between
 * rows. Every size, padding and corner radius comes from LocalTWValues, so the placeholder follows
 * the current theme values.
 */
package com.meldalio.tworld.selfcare.ui.devices

import javax.inject.Inject
import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.ISelfCareDevicesWidgets
import com.meldalio.tworld.selfcareinterface.model.local.ScreenLevel
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.shimmers.shimmer

class SelfCareDevicesWidgetImpl @Inject constructor() : ISelfCareDevicesWidgets {
    @Composable
    override fun SelfCareDevicesSectionWidget(
        title: String,
        devicesListData: MutableList<SelfCareDeviceCardData>,
        titleLayoutId: String?,
        itemsLayoutId: String?,
        upgradePhoneStripEnable: Boolean?,
        screenLevel: ScreenLevel,
        onLineImpression: (screenLevel: ScreenLevel, isUpgradeAvailable: Boolean) -> Unit,
        onClick: (SelfCareDeviceCardData, isUpgradeAvailable: Boolean) -> Unit
    ) {
        // Both callbacks are handed on as received, so this layer adds no impression or click
        // handling of its own.
        SelfCareDeviceItemsWidget(
            title = title,
            devicesListData = devicesListData,
            titleLayoutId = titleLayoutId,
            itemsLayoutId = itemsLayoutId,
            upgradePhoneStripEnable = upgradePhoneStripEnable,
            level = screenLevel,
            onLineImpression = onLineImpression,
            onClick = onClick
        )
    }

    @Composable
    override fun SelfCareDevicesSectionWidgetShimmer(childItemsCount: Int) {
        SelfCareDevicesWidgetShimmer(childItemsCount)
    }
}

@Composable
fun SelfCareDevicesWidgetShimmer(childItemsCount: Int) {
    // Read once per composition; the later clip calls re-read LocalTWValues.current, which gives
    // the same values inside this composable.
    val values = LocalTWValues.current
    val literals = values.literals
    val paddings = values.paddings
    // Outer horizontal inset for the whole placeholder, matching both the title bar and the card.
    val modifier = Modifier.fillMaxWidth().padding(horizontal = paddings.large)
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(Modifier.height(paddings.small))

        // Placeholder for the section title, sized by titleShimmerWidth and titleShimmerHeight.
        Box(
            modifier = Modifier
                .width(literals.titleShimmerWidth)
                .height(literals.titleShimmerHeight)
                .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                .shimmer(true)
        )

        Spacer(Modifier.height(paddings.small))

        // A single card holds every row, so the rows and dividers share one rounded outline.
        TWCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(LocalTWValues.current.cards.cornerRadius)
        ) {
            // repeat runs nothing for zero or a negative count, leaving an empty card; a count of
            // 2 gives row, divider, row.
            repeat(childItemsCount) { index ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddings.xxLarge),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(paddings.small))

                    // Fixed-size block standing in for the device icon at the row's leading edge.
                    Box(
                        modifier = Modifier
                            .width(literals.iconShimmerWidth)
                            .height(literals.iconShimmerHeight)
                            .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                            .shimmer(true)
                    )

                    // Content lines
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = paddings.large)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The headline bar takes 0.6 of the column width and the two text bars
                        // 0.55, so the first line reads slightly longer.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.6f)
                                .height(literals.headlineShimmerHeight)
                                .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                                .shimmer(true)
                        )

                        Spacer(modifier = Modifier.height(paddings.xSmall))

                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.55f)
                                .height(literals.textShimmerHeight)
                                .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                                .shimmer(true)
                        )

                        Spacer(modifier = Modifier.height(paddings.xSmall))

                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.55f)
                                .height(literals.textShimmerHeight)
                                .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                                .shimmer(true)
                        )
                    }
                }

                // Divider between items, not after the last one
                if (index < childItemsCount - 1) {
                    // For childItemsCount 3, indices 0 and 1 pass index < 2 and get a divider;
                    // index 2 does not, so no line sits under the last row.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(literals.dividerHeight)
                            .padding(horizontal = paddings.xxLarge)
                            .shimmer(true)
                    )
                }
            }
        }

        // Bottom gap of xxLarge separates this placeholder from whatever is composed below it.
        Spacer(Modifier.height(paddings.xxLarge))
    }
}

@Preview
@Composable
private fun PreviewDevicesWidgetShimmer() {
    // Two rows show the full row, divider, row pattern in the preview.
    SelfCareDevicesWidgetShimmer(2)
}
