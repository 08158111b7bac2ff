/*
 * Renders the plan's lines section through the devices widget interface, stretched past the
 * screen's side padding so it runs edge to edge. While devices load it shows a shimmer. Once
 * loaded, it builds a title that depends on isPAHUser and turns line impressions and device clicks
 * into plan summary events. Nothing is drawn when device loading failed.
 */
package com.meldalio.tworld.selfcare.ui.plansummary

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.offset
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.selfcareinterface.ISelfCareDevicesWidgets
import com.meldalio.tworld.selfcareinterface.model.local.ScreenLevel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun PlanSummaryLinesWidgetItem(
    state: SelfCarePlanSummaryState,
    iSelfCareDevicesWidgets: ISelfCareDevicesWidgets,
    onEvent: (SelfCarePlanSummaryEvents) -> Unit
) {
    val tw = LocalTWValues.current
    val ls = LocalLanguageService.current
    if (!state.isDevicesError) {
        // The padding is negated. Measuring with constraints widened by twice the padding, then
        // reporting a width smaller by the same amount and placing at x = -padding, lets the box
        // spill into both side margins. Example: with padding 16px and a parent max of 360px, the
        // child is measured up to 392px, reported as 360px wide and placed at x = -16.
        val sidePadding = -tw.literals.sidePadding
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints.offset(horizontal = -sidePadding.roundToPx() * 2))
                    layout(sidePadding.roundToPx() * 2 + placeable.width, placeable.height) {
                        // Place the placeable at an offset of the side padding
                        placeable.place(sidePadding.roundToPx(), 0)
                    }
                }
        ) {
            if (state.areDevicesLoading) {
                iSelfCareDevicesWidgets.SelfCareDevicesSectionWidgetShimmer(1)
            } else {
                // A null device list counts as zero lines and becomes an empty list below.
                val lineCount = state.devices?.size ?: 0
                val lineArgs = linkedMapOf<String, Any>()
                lineArgs["line"] = lineCount

                iSelfCareDevicesWidgets.SelfCareDevicesSectionWidget(
                    title = if (!state.isPAHUser) {
                        ls.getFormattedString(R.string.text_number_of_lines_translation)
                    } else {

                        ls?.getFormattedTranslation(
                            id = R.string.text_number_of_lines,
                            arguments = lineArgs
                        )?.toString() ?: ""
                    },
                    devicesListData = (state.devices ?: listOf()).toMutableList(),
                    titleLayoutId = "plan_lines_section_title",
                    itemsLayoutId = "plan_lines_devices_section_item_",
                    upgradePhoneStripEnable = state.upgradePhoneStripEnable,
                    screenLevel = ScreenLevel.L3,
                    onLineImpression = { _, isUpgradeAvailable ->
                        onEvent(
                            SelfCarePlanSummaryEvents.OnPlanSummaryLineImpression(
                                isUpgradeAvailable
                            )
                        )
                    },
                    onClick = { deviceData, isUpgradeAvailable ->
                        onEvent(
                            SelfCarePlanSummaryEvents.OnDeviceClicked(
                                deviceData,
                                isUpgradeAvailable
                            )
                        )
                    },
                )
            }
        }
    }
}
