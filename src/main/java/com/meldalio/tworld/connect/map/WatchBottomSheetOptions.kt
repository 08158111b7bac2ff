/*
 * Builds the watch part of the map bottom sheet in Compose: a row of equal-width action buttons
 * for the selected watch, a spacer, then a card listing the watch's detail screens.
 * WatchBottomSheetOptions reads theme colours, dimensions and localized strings from composition
 * locals. It derives each button's colours, icons and spoken descriptions from uiState and the
 * enabled flag, and forwards taps to the caller's callbacks. The video call button appears only
 * when two state flags allow it and both version checks pass. WatchOptions turns each list row tap
 * into an OpenKidsWatchActivity event carrying the selected item's ids, a tab value and the watch
 * serialized by Gson, then records an analytics event through the view model.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp

import com.google.gson.Gson
import com.meldalio.tworld.connect.map.ConnectMapEvents.OpenKidsWatchActivity
import com.meldalio.tworld.connect.utils.VersionUtil
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatchActivityTabs
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Emits the action row, a spacer and the options card as three siblings with no wrapping layout,
 * so how they stack depends on the caller's layout. The enabled flag drives only the school mode
 * button: its icon, colours, description and the value sent on tap. mapViewModel supplies the app
 * version and watch firmware for the video call check, and is passed on to WatchOptions.
 */
@Composable
fun WatchBottomSheetOptions(
    mapViewModel: ConnectMapViewModel,
    onLiveTrackingClicked: () -> Unit = {},
    onSchoolModeClicked: ((isOn: Boolean) -> Unit) = {},
    onCallClicked: () -> Unit = {},
    onTextClicked: () -> Unit = {},
    onVideoCallClicked: () -> Unit = {},
    handleAction: (ConnectMapEvents) -> Unit,
    enabled: Boolean,
    uiState: ConnectMapUIState
) {
    // Read once per composition; every button below picks its text, tint and background colours
    // from this palette.
    val colors = LocalTWTheme.current.currentColours
    val widths = LocalTWValues.current
    val languageService = LocalLanguageService.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = widths.paddings.large),
        horizontalArrangement = Arrangement.spacedBy(widths.margins.small, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // True only when offline is exactly true, so a missing watch, device or flag counts as not
        // offline here; the tap handlers below still ignore those cases because they require
        // offline to be exactly false.
        val isWatchOffline =
            uiState.selectedDashboardListWatch?.currentDevice?.offline == true
        //live tracking component
        TWIconWithText(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = false) {
                    // The spoken description switches with the live tracking state, while the
                    // visible title stays the same string in both states.
                    contentDescription =
                        if (uiState.selectedDashboardListWatch?.currentDevice?.isLiveTracking == true) languageService.getFormattedString(
                            2132020392
                        ) else languageService.getFormattedString(
                            2132020391
                        )},
            textColor = when {
                // Branches are checked top to bottom, so offline wins even if the watch is live
                // tracking.
                isWatchOffline -> colors.textColours.onSurface
                // Example: online, live tracking, trackingTimeRemaining "04:12" gives disabled;
                // the same watch with "00:00" falls through to the next branch and gives surface;
                // no device at all reaches else and gives surfaceVariant.
                uiState.selectedDashboardListWatch?.currentDevice?.isLiveTracking == true && uiState.trackingTimeRemaining != "00:00" -> colors.textColours.disabled
                uiState.selectedDashboardListWatch?.currentDevice?.offline == false -> colors.textColours.surface
                else -> colors.textColours.surfaceVariant
            },
            tintColor = if (uiState.selectedDashboardListWatch?.currentDevice?.isLiveTracking == true) colors.textColours.disabled else colors.textColours.surface,
            textSize = 17.sp,
            isSelected = false,
            icon = R.drawable.ic_live_tracking_stop,
            titleText = languageService.getFormattedString(2132020391),
            resourceID = "connect_home_sheet_kids_watch_items_1",
            backgroundColor = if(uiState.selectedDashboardListWatch?.currentDevice?.isLiveTracking == true)colors.marker.highlight else colors.surfaces.secondary,
            onClick = {
                if (uiState.selectedDashboardListWatch?.currentDevice?.offline == false) {
                    // Runs only when the device reports offline as exactly false; an offline watch
                    // or one with no device data makes the tap do nothing.
                    onLiveTrackingClicked()
                }
            },
        )
        // School mode button; its look follows the enabled parameter rather than anything read
        // from the device.
        TWIconWithText(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = false) {
                    contentDescription =
                        if (enabled) languageService.getFormattedString(
                            2132020688
                        ) else languageService.getFormattedString(
                            2132020687
                        )
                },
            textColor = when {
                // Offline again takes precedence; otherwise enabled gives the same disabled text
                // colour and highlighted background that the live tracking button uses while
                // tracking.
                isWatchOffline -> colors.textColours.onSurface
                enabled -> colors.textColours.disabled
                else -> colors.textColours.surface
            },
            tintColor = if (enabled) colors.textColours.disabled else colors.textColours.surface,
            textSize = 17.sp,
            isSelected = false,
            icon = if (enabled) R.drawable.ic_school_mode_on else R.drawable.ic_school_mode_off,
            titleText = languageService.getFormattedString(2132020687),
            resourceID = "connect_home_sheet_kids_watch_items_2",
            backgroundColor = if (enabled) colors.marker.highlight else colors.surfaces.secondary,
            onClick = {
                if (uiState.selectedDashboardListWatch?.currentDevice?.offline == false) {
                    // Sends the requested new state, the inverse of the current one, and leaves
                    // applying it to the caller; taps are dropped unless offline is exactly false.
                    onSchoolModeClicked(!enabled)
                }
            },
        )
        // The call and text buttons have fixed colours and no offline guard, so their taps always
        // reach the callbacks.
        TWIconWithText(
            modifier = Modifier.weight(1f),
            textColor = colors.textColours.surface,
            tintColor = colors.textColours.surface,
            textSize = 17.sp,
            isSelected = false,
            icon = R.drawable.ic_tel_call,
            titleText = languageService.getFormattedString(2132021341),
            resourceID = "connect_home_sheet_kids_watch_items_3",
            onClick = {
                onCallClicked()
            },
        )
        TWIconWithText(
            modifier = Modifier.weight(1f),
            textColor = colors.textColours.surface,
            tintColor = colors.textColours.surface,
            textSize = 17.sp,
            isSelected = false,
            icon = R.drawable.ic_msg_outlined,
            titleText = languageService.getFormattedString(2132021343),
            resourceID = "connect_home_sheet_kids_watch_items_4",
            onClick = {
                onTextClicked()
            },
        )

        // Both the watch's own videoCallEnabled flag and the screen-wide isVideoCallingEnabled
        // flag must be true before any version is parsed; otherwise the row holds four buttons,
        // each taking a quarter of the width through weight(1f).
        if (uiState.selectedDashboardListWatch?.videoCallEnabled == true && uiState.isVideoCallingEnabled) {
            val isVersionValid = try {
                // Splits the running app version on dots, for example 9.2.1 into the strings 9, 2
                // and 1, to compare it part by part.
                val accessoryVersion = mapViewModel.mEnvironment.getAppVersion().split(".")
                val whoAppVersion = "9.0.0".split(".")
                // The minimum version list is passed first and the actual version second, so the
                // meaning of the result follows that argument order.
                val comparisonResult =
                    VersionUtil.compareVersions(whoAppVersion, accessoryVersion)
                // Only results of 1 or 0 count as passing; any other return value hides the
                // button.
                comparisonResult == 1 || comparisonResult == 0
            } catch (e: NumberFormatException) {
                // If the comparison throws NumberFormatException, the check fails and the button
                // stays hidden instead of the exception escaping composition.
                false
            }
            // Firmware is read from the view model's current state value, cast to
            // ConnectMapUIState, not from the uiState parameter; any missing link in the device
            // chain yields an empty string.
            val accessoryFirmware =
                (mapViewModel.state.value as ConnectMapUIState).selectedDashboardListWatch?.currentDevice?.latestSensors?.device?.firmwareVersion ?: ""
            val isFirmwareVersionValid = try {
                // An empty firmware string splits into one empty element; whether that passes
                // depends on compareVersions, and a NumberFormatException from it is again turned
                // into false.
                val accessoryFirmwareVersion = accessoryFirmware.split(".")
                val whoAppFirmwareVersion = "1.4.0".split(".")
                val comparisonResult =
                    VersionUtil.compareVersions(whoAppFirmwareVersion, accessoryFirmwareVersion)
                comparisonResult == 1 || comparisonResult == 0
            } catch (e: NumberFormatException) {
                false
            }
            // Video call is offered only when both the app version and the watch firmware meet their minimum versions
            if (isVersionValid && isFirmwareVersionValid) {
                // Unlike the other four buttons, this one sets no resourceID, and it shares the
                // row width equally with them as a fifth weight(1f) child.
                TWIconWithText(
                    modifier = Modifier.weight(1f),
                    textColor = colors.textColours.surface,
                    tintColor = colors.textColours.surface,
                    textSize = 17.sp,
                    isSelected = false,
                    icon = R.drawable.ic_video_call,
                    titleText = languageService.getFormattedString(2132021492),
                    onClick = {
                        onVideoCallClicked()
                    },
                )
            }
        }
    }

    // Separates the button row from the options card by the default margin.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(widths.margins.default)
    )

    // Receives the same handleAction, uiState and view model, so the card acts on the same
    // selection as the button row.
    WatchOptions(handleAction, uiState, mapViewModel)
}

/**
 * Draws a card of six tappable rows, each opening a different tab of the kids watch screen for the
 * selected child. Each row reads thingId, memberName and deviceId from
 * uiState.selectedDashboardListItem as childImei, childName and watchImei, using an empty string
 * when the item or field is null. It then sends OpenKidsWatchActivity with its tab value and the
 * serialized watch, and calls trackAnalyticsEvent with labels that differ between rows only in the
 * action and section names.
 */
@Composable
fun WatchOptions(
    handleAction: (ConnectMapEvents) -> Unit,
    uiState: ConnectMapUIState,
    connectMapViewModel: ConnectMapViewModel
) {

    val colors = LocalTWTheme.current.currentColours
    val widths = LocalTWValues.current
    val strings = LocalLanguageService.current

    // The Box paints the secondary surface; the Column is inset by the large margin on start, top
    // and end only, so the primary card with rounded top corners reaches the Box's bottom edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                colors.surfaces.secondary
            )
    ) {
        Column(
            Modifier
                .padding(start = widths.margins.large, top = widths.margins.large, end = widths.margins.large)
                .background(
                    colors.surfaces.primary,
                    shape = RoundedCornerShape(
                        topStart = widths.cards.cornerRadius,
                        topEnd = widths.cards.cornerRadius
                    )
                )
            ,verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Serialized once per composition of the Column and captured by every row's click
            // lambda, so a tap sends the watch as it was at the last recomposition; a null watch
            // becomes the JSON text null.
            val selectedWatchJson = Gson().toJson(uiState.selectedDashboardListWatch)
            // Steps row; the ids are read inside the click lambda, at tap time, from the uiState
            // captured at composition.
            TWDetailItemWithText(
                modifier = Modifier
                    .padding(top = widths.paddings.small)
                    .semanticModifier(
                        resId = "connect_home_sheet_kids_watch_options_1",
                    ),
                bgColor = colors.surfaces.primary,
                startIcon = R.drawable.ic_step_by_step,
                title = strings.getFormattedString(2132020357),
                onClick = {
                    val childImei = uiState.selectedDashboardListItem?.thingId ?: ""
                    val childName = uiState.selectedDashboardListItem?.memberName ?: ""
                    val watchImei = uiState.selectedDashboardListItem?.deviceId ?: ""
                    handleAction(
                        OpenKidsWatchActivity(
                            childImei, KidsWatchActivityTabs.STEPS.value, childName, watchImei, extraInfo = selectedWatchJson
                        )
                    )
                    connectMapViewModel.trackAnalyticsEvent(
                        "Child Detailed View", "Child Steps Detail Click", "Button Click",
                        "Steps", "Connect", "Child Detail View", null, "Kids", 2, null, null, "1"

                    )
                }
            )
            // A divider follows every row, including the last, inset by the large padding on both
            // sides.
            TWDivider(modifier = Modifier
                .fillMaxWidth()
                .padding(start = widths.paddings.large, end = widths.paddings.large)
            )
            // Tasks row; it differs from the steps row only in tab value, icon, title, test id and
            // analytics labels.
            TWDetailItemWithText(
                modifier = Modifier
                    .padding(top = widths.paddings.small)
                    .semanticModifier(
                        resId = "connect_home_sheet_kids_watch_options_2",
                    ),
                bgColor = colors.surfaces.primary,
                startIcon = R.drawable.ic_tasks,
                title = strings.getFormattedString(2132020360),
                onClick = {
                    val childImei = uiState.selectedDashboardListItem?.thingId ?: ""
                    val childName = uiState.selectedDashboardListItem?.memberName ?: ""
                    val watchImei = uiState.selectedDashboardListItem?.deviceId ?: ""
                    handleAction(
                        OpenKidsWatchActivity(childImei, KidsWatchActivityTabs.TASKS.value, childName, watchImei, extraInfo = selectedWatchJson)
                    )
                    connectMapViewModel.trackAnalyticsEvent(
                        "Child Detailed View", "Child Tasks Detail Click", "Button Click",
                        "Tasks", "Connect", "Child Detail View", null, "Kids", 2, null, null, "1"
                    )
                }
            )
            TWDivider(modifier = Modifier
                .fillMaxWidth()
                .padding(start = widths.paddings.large, end = widths.paddings.large)
            )
            // This row sends its event through connectMapViewModel.onEvent directly instead of the
            // handleAction callback used by the other five rows.
            TWDetailItemWithText(
                modifier = Modifier
                    .padding(top = widths.paddings.small)
                    .semanticModifier(
                        resId = "connect_home_sheet_kids_watch_options_3",
                    ),
                bgColor = colors.surfaces.primary,
                startIcon = R.drawable.ic_school_mode_on,
                title = strings.getFormattedString(2132020348),
                onClick = {
                    val childImei = uiState.selectedDashboardListItem?.thingId ?: ""
                    val childName = uiState.selectedDashboardListItem?.memberName ?: ""
                    val watchImei = uiState.selectedDashboardListItem?.deviceId ?: ""
                    connectMapViewModel.onEvent(
                        OpenKidsWatchActivity(
                            childImei, KidsWatchActivityTabs.SCHOOL_MODE.value, childName, watchImei, extraInfo = selectedWatchJson
                        )
                    )
                    connectMapViewModel.trackAnalyticsEvent(
                        "Child Detailed View", "Child Schedule School Mode Detail Click", "Button Click",
                        "Schedule School Mode", "Connect", "Child Detail View", null, "Kids", 2, null, null, "1"
                    )
                }
            )
            TWDivider(modifier = Modifier
                .fillMaxWidth()
                .padding(start = widths.paddings.large, end = widths.paddings.large)
            )
            // Alarms row, built the same way as the steps row with the ALARMS tab value.
            TWDetailItemWithText(
                modifier = Modifier
                    .padding(top = widths.paddings.small)
                    .semanticModifier(
                        resId = "connect_home_sheet_kids_watch_options_4",
                    ),
                bgColor = colors.surfaces.primary,
                startIcon = R.drawable.ic_rounded_alarm,
                title = strings.getFormattedString(2132020318),
                onClick = {
                    val childImei = uiState.selectedDashboardListItem?.thingId ?: ""
                    val childName = uiState.selectedDashboardListItem?.memberName ?: ""
                    val watchImei = uiState.selectedDashboardListItem?.deviceId ?: ""
                    handleAction(
                        OpenKidsWatchActivity(
                            childImei, KidsWatchActivityTabs.ALARMS.value, childName, watchImei, extraInfo = selectedWatchJson
                        )
                    )
                    connectMapViewModel.trackAnalyticsEvent(
                        "Child Detailed View", "Child Alarms Detail Click", "Button Click",
                        "Alarms", "Connect", "Child Detail View", null, "Kids", 2, null, null, "1"
                    )
                }
            )
            TWDivider(modifier = Modifier
                .fillMaxWidth()
                .padding(start = widths.paddings.large, end = widths.paddings.large)
            )
            // Virtual boundaries row, passing the VIRTUAL_BOUNDARIES tab value and matching
            // analytics labels.
            TWDetailItemWithText(
                modifier = Modifier
                    .padding(top = widths.paddings.small)
                    .semanticModifier(
                        resId = "connect_home_sheet_kids_watch_options_5",
                    ),
                bgColor = colors.surfaces.primary,
                startIcon = R.drawable.ic_virtual_boundary,
                title = strings.getFormattedString(2132020363),
                onClick = {
                    val childImei = uiState.selectedDashboardListItem?.thingId ?: ""
                    val childName = uiState.selectedDashboardListItem?.memberName ?: ""
                    val watchImei = uiState.selectedDashboardListItem?.deviceId ?: ""
                    handleAction(
                        OpenKidsWatchActivity(
                            childImei, KidsWatchActivityTabs.VIRTUAL_BOUNDARIES.value, childName, watchImei, extraInfo = selectedWatchJson
                        )
                    )
                    connectMapViewModel.trackAnalyticsEvent(
                        "Child Detailed View", "Child Virtual Boundaries Detail Click", "Button Click",
                        "Virtual Boundaries", "Connect", "Child Detail View", null, "Kids", 2, null, null, "1"
                    )
                }
            )
            TWDivider(modifier = Modifier
                .fillMaxWidth()
                .padding(start = widths.paddings.large, end = widths.paddings.large)
            )
            // History row, the last entry, passing the HISTORY tab value.
            TWDetailItemWithText(
                modifier = Modifier
                    .padding(top = widths.paddings.small)
                    .semanticModifier(
                        resId = "connect_home_sheet_kids_watch_options_6",
                    ),
                bgColor = colors.surfaces.primary,
                startIcon = R.drawable.ic_history,
                title = strings.getFormattedString(2132020325),
                onClick = {
                    val childImei = uiState.selectedDashboardListItem?.thingId ?: ""
                    val childName = uiState.selectedDashboardListItem?.memberName ?: ""
                    val watchImei = uiState.selectedDashboardListItem?.deviceId ?: ""
                    handleAction(
                        OpenKidsWatchActivity(
                            childImei, KidsWatchActivityTabs.HISTORY.value, childName, watchImei, extraInfo = selectedWatchJson
                        )
                    )
                    connectMapViewModel.trackAnalyticsEvent(
                        "Child Detailed View", "Child History Detail Click", "Button Click",
                        "History", "Connect", "Child Detail View", null, "Kids", 2, null, null, "1"
                    )
                }
            )
            // Trailing divider after the last row, closing the card above the Box's bottom edge.
            TWDivider(modifier = Modifier
                .fillMaxWidth()
                .padding(start = widths.paddings.large, end = widths.paddings.large)
            )
        }
    }
}
