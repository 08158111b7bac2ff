/*
 * Draws the notification screen as a scrollable feed of date groups, each with a heading, a
 * divider and one clickable row per notification. The top-level list sends the raw notifications
 * out as a grouping event, then reads the grouped result back from the same state, along with the
 * user profile, the kids-watch lookup map and the sync-up flag. Those values are passed down
 * unchanged to every row. Each row works out its own avatar and initials, badge icon and time
 * label. Row taps go back out through the same event callback. A closing divider and end-of-list
 * message follow only the final row of the final group.
 */
package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.dashboard.notification.data.NotificationType
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidLite
import com.meldalio.tworld.feature.connectinterface.notifications.GroupedNotifications
import com.meldalio.tworld.feature.connectinterface.notifications.Notification
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.TWProfileImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.utils.AppUtils
import com.pelvimex.userprofileinterface.model.UserProfileData
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Root of the feed; the state supplies both the raw list sent for grouping and the grouped list
 * that is actually displayed.
 */
@Composable
fun NotificationsList(
    state: NotificationState, event: (NotificationEvent) -> Unit
) {
    val colours = LocalTWTheme.current.currentColours()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = colours.surface.background
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Called from the composable body rather than from an effect, so it fires on every
        // recomposition of this Column. The grouped list read next is whatever the state holds
        // during this pass, so any grouping done by the handler appears only after the state
        // changes and the screen recomposes.
        event(NotificationEvent.GroupedNotifications(state.notificationList))
        val groupedNotificationList = state.groupedNotificationList

        val userProfile = state.userProfile
        val kidsWatchAvatarUrlMap = state.kidsWatchAvatarUrlMap
        val isSyncUpUser = state.isSyncUpUser

        LazyColumn { // Use LazyColumn to make the list scrollable
            // isLastItem is true only for the final group: with 3 groups, index 2 matches size - 1
            // = 2. An empty grouped list composes no items, so the end-of-list message never
            // appears.
            itemsIndexed(groupedNotificationList) { index, _item ->
                NotificationParentListItem(
                    _item,
                    isLastItem = index == groupedNotificationList.size - 1,
                    userProfile,
                    event = event,
                    kidsWatchAvatarUrlMap = kidsWatchAvatarUrlMap,
                    isSyncUpUser = isSyncUpUser
                ) // Display each notification
            }
        }
    }
}

/**
 * Renders one date group: the group's date text as a heading, a spacer, a divider, then a row for
 * every notification in the group. isLastItem decides whether the closing footer is appended.
 */
@Composable
fun NotificationParentListItem(
    notification: GroupedNotifications,
    isLastItem: Boolean = false,
    userProfile: UserProfileData?,
    event: (NotificationEvent) -> Unit,
    kidsWatchAvatarUrlMap: HashMap<String, KidLite>,
    isSyncUpUser: Boolean
) {
    val colours = LocalTWTheme.current.currentColours()
    val spacing = LocalTWValues.current
    val typography = LocalTWTheme.current.currentTypography()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = spacing.cards.spacing),
        verticalArrangement = Arrangement.spacedBy(spacing.literals.spacingMedium),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            TWText(
                text = notification.date,
                style = typography.w600.copy(
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    color = colours.text.primary
                ),
                modifier = Modifier
                    .padding(horizontal = spacing.literals.spacingXLarge)
            )

            Spacer(
                modifier = Modifier
                    .height(spacing.literals.spacingLarge)
            )

            TWDivider(
                modifier = androidx.compose.ui.Modifier.padding(
                    horizontal = spacing.literals.spacingXLarge
                )
            )
            // Rows are emitted in the group's list order. The footer check uses the row index, so
            // a last group with no notifications shows no footer.
            notification.notifications.forEachIndexed { index, _modelIndex ->
                NotificationListItem(
                    _modelIndex,
                    userProfile,
                    event = event,
                    kidsWatchAvatarUrlMap, isSyncUpUser
                )
                // The footer needs both conditions: the last group, and the last row within it.
                // For a last group of 4 rows, only index 3 passes.
                if (isLastItem && index == notification.notifications.size - 1) {
                    // Unlike the header divider, this padding value applies to all four sides,
                    // which adds vertical space before the end message.
                    TWDivider(
                        modifier = androidx.compose.ui.Modifier.padding(
                            spacing.literals.spacingXLarge
                        )
                    )
                    EndOfNotificationMessage()
                }
            }
        }
    }
}

/**
 * Renders one notification row: chevron, avatar with optional type badge, body text and the
 * creation time. Tapping anywhere in the row emits OnNotificationClicked with this notification.
 */
@Composable
fun NotificationListItem(
    notification: Notification,
    userProfile: UserProfileData?,
    event: (NotificationEvent) -> Unit,
    kidsWatchAvatarUrlMap: HashMap<String, KidLite>,
    isSyncUpUser: Boolean
) {
    val colours = LocalTWTheme.current.currentColours()
    val spacing = LocalTWValues.current
    val typography = LocalTWTheme.current.currentTypography()
    // The device id links the notification to a kid. When any step of this chain is null, avatar
    // and name stay empty, and the image receives no URL and no initials.
    val deviceId = notification.notificationData?.notificationContent?.customData?.thingId
    var avatarUrl: String = ""
    var kidName: String = ""
    // The flag chooses the source for avatar and name: the kids-watch map for sync-up users,
    // otherwise the associated lines in the user profile.
    if (isSyncUpUser) {
        if (deviceId != null) {
            // Keyed lookup by device id. A missing key gives empty strings for both the avatar URL
            // and the name.
            avatarUrl = kidsWatchAvatarUrlMap[deviceId]?.avatarUrl ?: ""
            kidName = kidsWatchAvatarUrlMap[deviceId]?.name ?: ""
        }
    } else {
        // When zero lines or more than one line match, singleOrNull returns null and the value
        // falls back to an empty string. The same search runs separately for the avatar and for
        // the name.
        if (deviceId != null) {
            // An associated line is only used when exactly one line matches the device
            avatarUrl = userProfile?.profile?.serviceProfile?.associatedLines?.singleOrNull { associatedLine ->
                associatedLine.serviceID == deviceId
            }?.avatarUrl ?: ""
            kidName = userProfile?.profile?.serviceProfile?.associatedLines?.singleOrNull { associatedLine ->
                associatedLine.serviceID == deviceId
            }?.name ?: ""
        }
    }

    // Initials are computed only for a non-empty name; otherwise null is passed on, which becomes
    // an empty string at the profile image.
    var name: String? =
        if (kidName.isNotEmpty()) AppUtils.getInitials(kidName) else null
    Column(
        modifier = Modifier
            .padding(top = spacing.literals.spacingSmall)
            .clickable {
                event(NotificationEvent.OnNotificationClicked(notification))
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = spacing.literals.spacingTiny,
                    end = spacing.literals.spacingXLarge
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_forward_chevron),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = spacing.literals.spacingTiny),
                tint = LocalTWTheme.current.currentColours().surface.icon
            )

            Column {
                Box(
                    contentAlignment = Alignment.TopStart,
                ) {

                    // The msisdn always comes from the signed-in user's profile, whichever source
                    // supplied the avatar.
                    TWProfileImage(
                        modifier = Modifier.size(48.dp),  // Size of the profile image
                        imageUrl = avatarUrl,
                        nameInitials = name.orEmpty(),  // Pass the provided name
                        msisdn = userProfile?.profile?.userProfile?.msisdn.orEmpty(),
                        textStyles = getLabelTextStyle()  // Provide the appropriate text style
                    )

                    // Badge icon for the notification's event type
                    val notification =
                        notification.notificationData?.notificationContent?.customData?.event
                    // In this Box, notification is the event string, shadowing the parameter; the
                    // parameter is back in scope after the Box closes. Matching compares against
                    // each NotificationType's toString() text, so the event must equal it exactly.
                    // Several types share a drawable, and a null or unlisted event leads to no
                    // badge.
                    val resourceLabel = when (notification) {
                        NotificationType.AEROPLANE_MODE_ON.toString() -> R.drawable.ic_kid_school_mode
                        NotificationType.AEROPLANE_MODE_OFF.toString() -> R.drawable.ic_kid_school_mode
                        NotificationType.SCHOOL_MODE_ON.toString() -> R.drawable.ic_school_mode
                        NotificationType.SCHOOL_MODE_OFF.toString() -> R.drawable.ic_school_mode_off
                        NotificationType.NOTIFICATION_DEVICE_POWER_OFF.toString() -> R.drawable.ic_battery_with_bolt
                        NotificationType.NOTIFICATION_DEVICE_POWER_OFF_INITIATED.toString() -> R.drawable.ic_battery_with_bolt
                        NotificationType.SCHEDULED_SCHOOL_MODE_ON_FAILED.toString() -> R.drawable.ic_school_mode_red
                        NotificationType.TASK_COMPLETION.toString() -> R.drawable.drawable_exploring
                        NotificationType.ACTIVITY_GOAL_COMPLETED.toString() -> R.drawable.drawable_image_steps
                        NotificationType.SOS.toString() -> R.drawable.ic_sos
                        NotificationType.FIRMWARE_DOWNLOADED.toString() -> R.drawable.drawable_settings
                        NotificationType.MULTIMEDIA_UPDATED.toString() -> R.drawable.drawable_settings
                        NotificationType.LOW_BATTERY.toString() -> R.drawable.ic_school_mode_red
                        NotificationType.DEVICE_ONLINE_ALERT.toString() -> R.drawable.ic_lost_found_notification
                        NotificationType.GEOFENCE_BREACH.toString() -> R.drawable.ic_geofence_breach
                        NotificationType.DEVICE_ROAMING_NOTIFICATION.toString() -> R.drawable.ic_notification
                        NotificationType.DEVICE_2_CLOUD_MISSED_VIDEO_CALL.toString() -> R.drawable.ic_device_2_cloud_video_call
                        NotificationType.DEVICE_FACTORY_RESET_PUSH.toString() -> R.drawable.ic_kids_watch
                        else -> null  // No icon for unknown types
                    }
                    // Display the badge only if the notification type is recognized
                    resourceLabel?.let {
                        // The badge sits at the avatar's top-end corner. The padding, size, offset
                        // and circular clip together place a small round icon overlapping the
                        // image's edge.
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(
                                    start = spacing.literals.spacingMedium,
                                    bottom = spacing.literals.spacingMedium
                                )
                                .size(spacing.literals.spacingXLarge)
                                .offset(x = spacing.literals.spacingXXSmall, y = (-5).dp)
                                .clip(CircleShape)
                        )
                    }
                }
            }
            // Text column to the right of the avatar, holding the body and then the time, centred
            // vertically in the row.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = spacing.literals.spacingRegular),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A missing body at any point in the chain renders as empty text instead of
                // failing.
                TWText(
                    text = notification.notificationData?.notificationContent?.body.orEmpty(),
                    style = typography.w400.copy(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        color = colours.text.secondary
                    )
                )

                Spacer(
                    modifier = Modifier
                        .height(spacing.literals.spacingTiny)
                )

                // Only a 12-hour clock time is shown, with no day, because the group heading
                // already carries the date. The AM/PM marker follows the default locale.
                val dateFormat = "h:mm a"
                var date = ""

                // The null check here is on a property, so the later !! on createdDateTime relies
                // on the value being unchanged between the check and the read.
                if (notification.createdDateTime != null) {
                    val formattedDate = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()
                    )
                    val dateString = SimpleDateFormat(
                        dateFormat, Locale.getDefault()
                    )

                    // Input must match the ISO-style pattern with milliseconds and an offset such
                    // as Z or +02:00; otherwise parse throws ParseException. The parsed instant is
                    // then formatted in the device's default time zone, so a value with a +00:00
                    // offset shows as local time.
                    val createdDate = formattedDate.parse(notification.createdDateTime!!)!!
                    date = dateString.format(createdDate)

                }
                // Shows an empty string when no creation time exists, which keeps the row layout
                // in place.
                TWText(
                    text = date,
                    style = typography.w400.copy(
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        color = colours.text.secondary
                    )
                )
            }
        }
    }
}

/**
 * Closing footer for the whole feed: a centred icon, a primary-coloured localized heading and a
 * smaller secondary localized line, with spacing around them.
 */
@Composable
fun EndOfNotificationMessage() {
    val colours = LocalTWTheme.current.currentColours()
    val spacing = LocalTWValues.current
    val localisation = LocalLanguageService.current
    val typography = LocalTWTheme.current.currentTypography()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_empty_notification),
            contentDescription = "",
            modifier = androidx.compose.ui.Modifier
                .align(Alignment.CenterHorizontally)
                .size(spacing.literals.spacingXLarge)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.height(spacing.literals.spacingSmall))

        // Text is resolved through the current language service rather than plain Android
        // resources, so it follows the app's selected language.
        TWText(
            text = localisation.getFormattedString(R.string.end_of_the_message),
            style = typography.w400.copy(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                color = colours.text.primary
            ),
            textAlign = TextAlign.Center  // Center the text horizontally
        )

        Spacer(modifier = Modifier.height(spacing.literals.spacingTiny))
        TWText(
            text = localisation.getFormattedString(R.string.no_more_messages_to_display),
            style = typography.w400.copy(
                fontSize = 12.sp,
                lineHeight = 18.sp,
                color = colours.text.secondary
            ),
            textAlign = TextAlign.Center  // Center the text horizontally
        )

        // Trailing spacer giving the footer some room below the last line of text.
        Spacer(modifier = Modifier.height(spacing.literals.spacingSmall))
    }
}
