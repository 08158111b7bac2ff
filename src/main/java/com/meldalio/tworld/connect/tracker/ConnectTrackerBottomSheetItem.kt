/*
 * Renders one tracker entry in a bottom-sheet list. The public entry point picks a status colour
 * and passes an image slot and a details slot to BaseConnectItem. The details composable works out
 * the address-or-status line and the "updated" text, stores that text back on the GroupMember, and
 * hands CardDetailRight two slot composables. One slot shows battery and non-live status, the
 * other a centred live-status row. Both slots branch on flags read from the same GroupMember, and
 * index is used only to build test tags. A small extension maps integer codes to location states.
 */
package com.meldalio.tworld.connect.tracker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.connect.map.BaseConnectItem
import com.meldalio.tworld.connect.map.CardDetailRight
import com.meldalio.tworld.connect.map.TrackerCardImage
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationHistoryData
import com.meldalio.tworld.feature.connectinterface.util.BatteryUtil
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Builds one clickable row for a tracker member; the click callback receives the same groupMember
 * instance that was rendered.
 */
@Composable
fun ConnectTrackerBottomSheetItem(
    index: Int,
    groupMember: GroupMember,
    onItemClicked: (GroupMember) -> Unit
) {
    // Runs on every recomposition and comes before trackerStatus is read below, so the colour
    // reflects whatever state this call leaves on the member.
    groupMember.manageStatusForTracker()
    // Motion lock, motion alert and live tracking share the accent colour, airplane mode gets
    // primary, and anything else, including a null status, falls to secondary. The chosen colour
    // is passed on to both status slots.
    val statusColor = when (groupMember.trackerStatus) {
        FlagsEntity.MOTION_LOCK_ACTIVATION,
        FlagsEntity.MOTION_ALERT_TRIGGERED,
        FlagsEntity.LIVE_TRACKING -> LocalTWTheme.current.currentColours().text.accent
        FlagsEntity.AIRPLANE_MODE -> LocalTWTheme.current.currentColours().text.primary
        else -> LocalTWTheme.current.currentColours().text.secondary
    }

    // The image slot and the details slot are both driven by the same member, so a change to it
    // updates both parts of the card together.
    BaseConnectItem(
        image = {
            TrackerCardImage(groupMember)
        },
        details = {
            DetailTrackerCardDetails(
                groupMember = groupMember,
                trackerStatusColor = statusColor,
                index = index
            )
        },
        onItemClicked = {
            onItemClicked(groupMember)
        },
    )
}

/**
 * Produces the text and status slots for the right side of the card, reading language, spacing and
 * colour values from composition locals.
 */
@Composable
fun DetailTrackerCardDetails(groupMember: GroupMember, trackerStatusColor: Color, index: Int) {
    val languageService = LocalLanguageService.current
    val spVal = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    // The onboarding flag takes precedence over the address
    val addressOrStatus =
        if (groupMember.flags?.isNotEmpty() ?: false &&
            (groupMember.flags as Iterable<Any?>?)?.contains(FlagsEntity.ONBOARDING_IN_PROGRESS) == true
        ) {
            // Reached only when the flags list is non-null, non-empty and contains the onboarding
            // flag. The cast to a nullable Iterable lets contains run on the flags collection
            // whatever its declared element type.
            languageService.getFormattedString(R.string.connect_pair_your_device_description)
        } else if (groupMember.address.isNullOrEmpty()) {
            // A null or empty address shows the last-known-location text rather than a blank line.
            languageService.getFormattedString(R.string.connect_last_know_location_text)
        } else {
            groupMember.address
                ?: languageService.getFormattedString(R.string.connect_fetching_location_description)
        }

    // Falls back to the generic last-update text in three cases: locationHistory is null,
    // startDateTime is null, or formatLocationDate returns null. A missing ongoingState is treated
    // as STATIONARY for formatting.
    val updated = groupMember.locationHistory?.startDateTime?.let {
        DateUtils.formatLocationDate(
            it,
            groupMember.locationHistory?.ongoingState ?: LocationHistoryData.State.STATIONARY,
            languageService
        ) ?: languageService.getFormattedString(R.string.connect_last_update_text)
    } ?: languageService.getFormattedString(R.string.connect_last_update_text)

    // Writes the computed text onto the member during composition, so it is overwritten each time
    // this card recomposes.
    groupMember.lastUpdatedTime = updated

    // Derived from the small text style with its colour set to primary; both status slots receive
    // it as their base style.
    val smallTextWhite = getSmallTextStyle().copy(color = colours.text.primary)

    // No icons are drawn next to the name, because an empty lambda is passed for that slot.
    CardDetailRight(
        data = groupMember,
        name = groupMember.memberName.orEmpty(),
        nameStatusIcons = {},
        address = addressOrStatus,
        optionalText = updated,
        optionalStatus = {
            TrackerStatusItem(
                groupMember = groupMember,
                languageService = languageService,
                spVal = spVal,
                smallTextWhite = smallTextWhite,
                trackerStatusColor = trackerStatusColor,
                colours = colours,
                index = index
            )
        },
        fourthRow = {
            TrackerStatusFourthRow(
                groupMember = groupMember,
                spVal = spVal,
                languageService = languageService,
                index = index, trackerStatusColor = trackerStatusColor,
                textWhite = smallTextWhite
            )
        }
    )
}

/**
 * Draws a centred icon and label row for live tracking, below the other detail rows.
 */
@Composable
private fun TrackerStatusFourthRow(
    groupMember: GroupMember,
    spVal: TWValues,
    languageService: LanguageService?,
    index: Int,
    trackerStatusColor: Color,
    textWhite: TextStyle
) {
    // Needs the live flag, and is skipped when the status text resource is the offline
    // description. For example, a live member whose text is the offline string shows nothing here.
    if (groupMember.showLiveTrackerStatus && groupMember.textTrackerStatus != R.string.connect_tracker_offline_description) {
        Spacer(Modifier.size(spVal.margins.small))
        // The row carries the status text as its content description and the icon below passes
        // null, so the status is exposed once for the whole row.
        Row(
            Modifier
                .semanticModifier(contentDescription = languageService.getFormattedString(groupMember.textTrackerStatus))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top

        ) {
            Icon(
                painter = painterResource(groupMember.trackerStatusIcon),
                contentDescription = null,
                modifier = Modifier.semanticModifier(
                    testTag = "connect_home_sheet_people_live_watch_status_icon_item_$index"
                ),
                tint = trackerStatusColor
            )
            TWText(
                text = languageService.getFormattedString(groupMember.textTrackerStatus),
                style = textWhite,
                modifier = Modifier
                    .padding(
                        horizontal = spVal.margins.small,
                        vertical = 0.dp
                    )
                    .semanticModifier(
                        testTag = "connect_home_sheet_people_live_watch_status_label_item_$index"
                    ),
                color = trackerStatusColor
            )
        }
    }
}

/**
 * Holds two independent blocks, battery then status. Either one, both or neither may render,
 * depending on the member's flags.
 */
@Composable
private fun TrackerStatusItem(
    groupMember: GroupMember,
    languageService: LanguageService?,
    spVal: TWValues,
    smallTextWhite: TextStyle,
    trackerStatusColor: Color,
    colours: TWColours,
    index: Any
) {
    // The non-null batteryLevel check here is what the !! on the level below relies on.
    if (groupMember.showTrackerBatteryStatus && groupMember.batteryLevel != null) {
        val batteryStatusEnum =
            BatteryUtil.batteryStatusFromApi(
                batteryStatus = groupMember.batteryStatus
            )
        // Icon and tint come from the API battery status plus the level. No offline reason is
        // supplied, so the appearance depends only on those two.
        val appearance =
            BatteryUtil.appearanceFor(
                batteryStatus = batteryStatusEnum,
                batteryLevel = groupMember.batteryLevel!!,
                colors = colours,
                offlineReason = null
            )
        Spacer(Modifier.size(spVal.margins.small))
        // The description and the label use the same translated string with the level as its
        // argument, so a level of 45 is passed as "45".
        Icon(
            painter = painterResource(
                appearance.iconRef
            ),
            contentDescription = languageService?.getTranslationWithArgs(
                R.string.connect_base_tracking_device_battery, groupMember.batteryLevel.toString()
            ).toString(),
            modifier = Modifier
                .padding(
                    horizontal = spVal.margins.small,
                    vertical = 0.dp
                )
                .semanticModifier(
                    testTag = "connect_home_sheet_people_battery_icon_item_$index"
                ),
            tint = appearance.color
        )
        TWText(
            text = languageService?.getTranslationWithArgs(
                R.string.connect_base_tracking_device_battery, groupMember.batteryLevel.toString()
            ).toString(),
            style = smallTextWhite,
            modifier = Modifier.semanticModifier(
                testTag = "connect_home_sheet_people_battery_label_item_$index"
            ),
            color = appearance.color
        )
    }

    // Shown only when a status exists and neither the live nor the SOS flag is set. Live status is
    // therefore drawn by the fourth-row composable instead, never in both places.
    if (groupMember.trackerStatus != null && !groupMember.showLiveTrackerStatus && !groupMember.showSOSTrackerStatus) {
        Row(
            Modifier
                .semanticModifier(
                    contentDescription = languageService.getFormattedString(
                        groupMember.textTrackerStatus
                    )
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The empty description leaves the announcement to the row's semantics set above.
            Icon(
                painter = painterResource(
                    groupMember.trackerStatusIcon
                ),
                contentDescription = "",
                modifier = Modifier.semanticModifier(
                    testTag = "connect_home_sheet_people_watch_status_icon_item_$index"
                ),
                tint = trackerStatusColor
            )
            TWText(

                text = languageService.getFormattedString(groupMember.textTrackerStatus),
                style = smallTextWhite,
                modifier = Modifier
                    .padding(
                        horizontal = spVal.margins.small,
                        vertical = 0.dp
                    )
                    .semanticModifier(
                        testTag = "connect_home_sheet_people_watch_status_label_item_$index"
                    ),
                color = trackerStatusColor
            )
        }

    }
}

/**
 * Maps an integer code to a location state: 0 becomes INSIDE_GEOFENCE, 2 TRIP and 3 OFFLINE. Null,
 * 1 and any other value become STATIONARY, so, for example, 7 reads as STATIONARY.
 */
fun Int?.toLocationState(): LocationHistoryData.State {
    return when (this) {
        0 -> LocationHistoryData.State.INSIDE_GEOFENCE

        2 -> LocationHistoryData.State.TRIP

        3 -> LocationHistoryData.State.OFFLINE

        else -> LocationHistoryData.State.STATIONARY
    }
}
