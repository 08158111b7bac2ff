/*
 * Draws the header of a map bottom sheet for one tracker member: an avatar on the left and, beside
 * it, the address, sync times and a status row. While the header is shown, it asks the view model
 * every ten seconds for the selected item's tracker details. While a motion-lock alert end time is
 * in the future, it shows a countdown and starts a one-second TimerUtil timer that is given the
 * view model. The status row reads from the passed tracker details when they exist and from the
 * dashboard member's own fields otherwise. A second composable passes the map state, event handler
 * and view model on to the options content.
 */
package com.meldalio.tworld.connect.tracker

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.connect.map.ConnectMapViewModel
import com.meldalio.tworld.connect.map.HeaderAlertText
import com.meldalio.tworld.connect.map.TrackerStatusInfo
import com.meldalio.tworld.connect.map.batteryLevelUI
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.connect.map.statusTextColor
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.connect.utils.TimerUtil
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackingModeData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker
import com.meldalio.tworld.feature.connectinterface.util.BatteryUtil
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.containsOrdinal
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationHistoryData
import kotlinx.coroutines.delay

/**
 * data supplies the avatar, flags and fallback status fields, and mapUIState supplies the selected
 * item and tagDeviceDetail for the address and times. Whether trackerDetails is null decides which
 * branch the status row takes.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BottomSheetDetailHeaderForDashboardItemTracker(
    data: ConnectDashboard.GroupMember,
    mapUIState: ConnectMapUIState,
    trackerDetails: Tracker? = null,
    viewModel: ConnectMapViewModel
) {
    // Refresh the selected member's tracker details every 10 seconds
    LaunchedEffect(key1 = mapUIState.selectedDashboardListItem) {
        // The loop restarts whenever the selected item changes and stops when the header leaves,
        // because cancellation takes effect at the delay call.
        while (true) {
            // When nothing is selected, the loop still runs but only waits, so no request is made
            // until an item is picked.
            mapUIState.selectedDashboardListItem?.let{
                // The return value is not used here; new details reach this header only when the
                // caller recomposes it with fresh arguments.
                viewModel.getTrackerDetails(it)
            }
            delay(10000)
        }
    }
    val appLanguage = LocalLanguageService.current
    val colors = LocalTWTheme.current.currentColours()
    val dimens = LocalTWValues.current
    val context = LocalContext.current
    // This stays null when any part of the chain is missing. Without tracker details it is always
    // null, so only the dashboard branch below treats null as off.
    val isMotionLockOn = trackerDetails?.currentDevice?.latestSensors?.motionLock?.isMotionLockEnabled
    // This stays empty unless an alert is active, and it is only read in that case.
    var headerOfflineTexts = ""
    // A missing end time becomes 0L, which is never later than the current time, so a missing
    // alert counts as inactive.
    val alertActiveTime = trackerDetails?.currentDevice?.latestSensors?.motionLock?.alertEndDateTime?.time?:0L
    val isAlertActive = alertActiveTime > System.currentTimeMillis()
    if (isAlertActive) {
        // Here the chain cannot be null, because isAlertActive needed a non-zero end time read
        // through the same chain, so toString only converts the formatted countdown.
        headerOfflineTexts = trackerDetails?.currentDevice?.latestSensors?.motionLock?.alertEndDateTime?.let {
            DateUtils.formatCountdown(appLanguage, it)
        }.toString()

        // The effect is keyed on the end time, so it runs once per new alert end rather than on
        // every recomposition. For example, an end 90,000 ms from now gives a duration of 90000
        // with a 1000 ms step.
        LaunchedEffect(alertActiveTime) {
            TimerUtil.cancelTimer()
            TimerUtil.startTimer(
                (trackerDetails?.currentDevice?.latestSensors?.motionLock?.alertEndDateTime?.time?: 0L ) - System.currentTimeMillis(),
                1000,
                viewModel
            )
        }
    }

    val trackerDeviceDetail = mapUIState.tagDeviceDetail
    // Null flags count as no SOS.
    val isSos = data.flags?.let { it.containsOrdinal(FlagsEntity.SOS) } ?: false
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = dimens.padding.large),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Box {
            // Branch order matters: SOS beats any avatar, and a drawable name beats an avatar URL.
            when {
                isSos -> {
                    // The drawable is found by name at runtime rather than through a generated
                    // resource field.
                    val customMarkerId =
                        context.resources.getIdentifier("ic_tracker_marker_sos", "drawable", context.packageName)
                    Image(
                        painter = painterResource(id = customMarkerId),
                        contentDescription = "",
                        modifier = Modifier.size(dimens.images.avatarSize).clip(CircleShape),
                        contentScale = ContentScale.Fit
                    )
                }

                // With neither an avatar URL nor a drawable name, the member's initials are drawn
                // into a bitmap on a circular avatar background.
                data.avatar.isNullOrEmpty() && data.avatarName.isNullOrEmpty() -> {
                    Image(
                        bitmap = createInitialsBitmap(
                            initials = AppUtils.getInitials(data.memberName),
                            context = context
                        ).asImageBitmap(),
                        contentDescription = "",
                        modifier = Modifier.size(dimens.images.avatarSize).background(
                            colors.avatar.background,
                            CircleShape
                        )
                    )
                }

                // This is reached only when avatar is non-empty, because the branch above has
                // already taken the case where both are empty.
                data.avatarName.isNullOrEmpty() -> {
                    NetworkImage(
                        modifier = Modifier.size(dimens.images.avatarSize),
                        imageUrl = data.avatar,
                        // fallback drawable
                        placeHolder = 2131234237,
                        makeCircular = true
                    )
                }

                else -> {
                    val customMarkerId =
                        context.resources.getIdentifier(data.avatarName, "drawable", context.packageName)
                    // getIdentifier returns 0 when no drawable has that name; then nothing is
                    // drawn and the avatar box stays empty.
                    if (customMarkerId != 0) {
                        Image(
                            painter = painterResource(id = customMarkerId),
                            contentDescription = data.avatarName,
                            modifier = Modifier.size(dimens.images.avatarSize).clip(CircleShape),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.width(dimens.margins.small))
        // weight(1f) gives this column all the width left after the avatar and spacer.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .align(Alignment.CenterVertically)
                .weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // A null address is simply skipped, but the spacer below is still added.
            trackerDeviceDetail?.address?.let {
                TWText(
                    text = it,
                    style = getLabelTextStyle()
                )
            }
            Spacer(modifier = Modifier.height(dimens.margins.medium))
            val subTitleTextStyle = getLabelTextStyle().copy(color = colors.text.secondary)
            val flags = data.flags
            // Both status rows are hidden when flags are null or onboarding is still in progress.
            if (flags != null && !flags.containsOrdinal(FlagsEntity.ONBOARDING_IN_PROGRESS)) {
                FlowRow {
                    // This needs trackerOfflineReason to be exactly false; null hides the sync
                    // time and the bullet, just as true does.
                    if (trackerDeviceDetail?.trackerOfflineReason == false) {
                        trackerDetails?.locationHistory?.startDateTime
                            ?.let {
                                DateUtils.formatLocationDate(
                                    it,
                                    trackerDetails.locationHistory?.ongoingState ?: LocationHistoryData.State.STATIONARY,
                                    appLanguage
                                )
                            }
                        trackerDeviceDetail.lastSyncTime?.let{
                            TWText(
                                text = it,
                                style = subTitleTextStyle
                            )
                        }
                        // The bullet separates the last sync time from the last updated time that
                        // follows it.
                        TWText(
                            text = "•",
                            style = subTitleTextStyle,
                            modifier = Modifier.padding(start = dimens.margins.medium, end = dimens.margins.medium)
                        )
                    }
                    trackerDeviceDetail?.lastUpdatedTime?.let {
                        TWText(
                            text = it, style = subTitleTextStyle
                        )
                    }
                }

                Spacer(modifier = Modifier.height(dimens.margins.medium))
                FlowRow {
                    if (trackerDetails != null) {
                        val trackerOfflineReason = trackerDetails.currentDevice?.offlineReason
                        // Status info shows only when all of these hold: there is an offline
                        // reason, no alert is active, motion lock is explicitly off, and a
                        // tracking mode is known but is not LIVE. For example, a device in LIVE
                        // mode falls through to the battery display.
                        if (trackerOfflineReason != null && !isAlertActive && isMotionLockOn == false &&
                            trackerDetails.currentDevice?.trackingModeData?.trackingMode != null && trackerDetails.currentDevice?.trackingModeData?.trackingMode != TrackingModeData.TrackingMode.LIVE
                        ) {
                            TrackerStatusInfo(
                                icon = trackerDetails.currentDevice?.watchOfflineIcon ?: data.trackerStatusIcon,
                                appLanguage = appLanguage,
                                statusColor = statusTextColor(trackerDetails),
                                title = trackerDetails.currentDevice?.textWatchStatus ?: data.textTrackerStatus,
                                dimens = dimens,
                                subTitleTextStyle = subTitleTextStyle
                            )
                        } else {
                            val batteryLevel = trackerDeviceDetail?.battery
                            if (trackerDeviceDetail?.battery != null) {
                                // An appearance is built only when both the charging status and
                                // the level exist; if either is missing, batterySet is null and no
                                // battery is drawn.
                                val batterySet = trackerDetails.currentDevice?.latestSensors?.device?.batteryStatus?.let { chargingStatus ->
                                    batteryLevel?.let { level ->
                                        BatteryUtil.appearanceFor(
                                            batteryStatus = chargingStatus,
                                            batteryLevel = level,
                                            colors = colors,
                                            offlineReason = trackerDetails.currentDevice?.offlineReason
                                        )
                                    }
                                }
                                if (batterySet != null && batteryLevel != null) {
                                    batteryLevelUI(
                                        dimens,
                                        batterySet,
                                        appLanguage,
                                        batteryLevel,
                                        subTitleTextStyle,
                                        dimens.margins.small
                                    )
                                }
                            }
                        }
                    } else {
                        // In this branch trackerDetails is null, so isAlertActive is always false
                        // and isMotionLockOn is always null. The test therefore comes down to a
                        // known tracker status that is neither live nor SOS.
                        if (data.trackerStatus != null && !data.showLiveTrackerStatus && !data.showSOSTrackerStatus &&
                            !isAlertActive && isMotionLockOn != true
                        ) {
                            TrackerStatusInfo(
                                icon = data.trackerStatusIcon,
                                appLanguage = appLanguage,
                                statusColor = statusTextColor(data),
                                title = data.textTrackerStatus,
                                dimens = dimens,
                                subTitleTextStyle = subTitleTextStyle
                            )
                        } else if (data.showTrackerBatteryStatus) {
                            data.batteryLevel?.toInt()
                            data.batteryLevel?.toInt()
                        }
                    }
                    // An active alert countdown takes precedence over the motion-lock title, and
                    // either one follows the status or battery in the same row.
                    if (isAlertActive) {
                        HeaderAlertText(
                            headerOfflineTexts = headerOfflineTexts
                        )
                    }else if (isMotionLockOn == true) {
                        HeaderAlertText(
                            headerOfflineTexts = appLanguage.getFormattedString(R.string.motion_alert_tab_header_title)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Adds nothing of its own: it hands the state, view model and event callback straight to
 * TrackerDetailsBottomSheetOptions.
 */
@Composable
fun TrackerDetailsBottomSheetAllContent(
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit,
    mapViewModel: ConnectMapViewModel
) {
    TrackerDetailsBottomSheetOptions(uiState = uiState, mapViewModel = mapViewModel, handleAction = handleAction)
}
