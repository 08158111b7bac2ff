/*
 * Renders one group member as a card in the phone-location bottom sheet list.
 * ConnectPhoneLocationBottomSheetItem chooses the avatar source and passes image and detail slots
 * to BaseConnectItem, which reports clicks back with the same member.
 * DetailPhoneLocationCardDetails works out the address, a relative last-seen text and an optional
 * battery row, then hands them to CardDetailRight. While composing, it writes the last-seen text
 * into the member's lastUpdatedTime, so that object carries the formatted value afterwards.
 */
package com.meldalio.tworld.connect.phonelocation

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.map.BaseConnectItem
import com.meldalio.tworld.connect.map.CardDetailRight
import com.meldalio.tworld.connect.map.DetailCardImage
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.connect.map.getDisplayAddress
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember
import com.meldalio.tworld.feature.connectinterface.util.BatteryUtil
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils

import java.util.Date

import timber.log.Timber

/**
 * Composable function to render a individual phone location item in a bottom sheet.
 *
 * @param groupMember The group member data.
 * @param index The index of the current item.
 * @param onItemClicked Callback for when the item is clicked.
 */
@Composable
fun ConnectPhoneLocationBottomSheetItem(
    groupMember: GroupMember,
    index: Int,
    onItemClicked: (GroupMember) -> Unit,
) {
    Timber.d("ConnectPhoneLocationBottomSheetItem")

    val context = LocalContext.current
    // Each branch below sets exactly one of bitmapInit and url to a value and the other to null,
    // so DetailCardImage gets either a remote avatar or a generated one.
    val bitmapInit: ImageBitmap?
    val url: String?

    val avatar = groupMember.avatar
    // An empty avatar string counts as missing, so such members also get the initials image.
    if (avatar.isNullOrEmpty()) {
        // Draws the initials taken from the member name into a bitmap and converts it to an
        // ImageBitmap for DetailCardImage.
        bitmapInit = createInitialsBitmap(
            AppUtils.getInitials(groupMember.memberName),
            context,
            110,
            42f,
            false,
            Color.Transparent,
            0f
        ).asImageBitmap()
        url = null
    } else {
        bitmapInit = null
        url = groupMember.avatar
    }

    // Render the base item with the card details.
    BaseConnectItem(
        image = { DetailCardImage(url, bitmapInit) },
        details = { DetailPhoneLocationCardDetails(groupMember, index) },
        onItemClicked = { onItemClicked(groupMember) }, // Callback for item click.
    )
}

@Composable
fun DetailPhoneLocationCardDetails(
    groupMember: GroupMember,
    index: Int
) {
    Timber.d("DashboardCombinedItem::groupMember:: $groupMember")

    val memberName = groupMember.memberName
    val languageService = LocalLanguageService.current

    val address = groupMember.getDisplayAddress(languageService)

    // lastUpdatedLong is passed to Date as a millisecond timestamp and formatted relative to now.
    // When it is null, the localized not-available text is used instead. The result is stored on
    // the member before being passed to CardDetailRight below.
    groupMember.lastUpdatedTime = groupMember.lastUpdatedLong?.let {
        DateUtils.formatRelativeTime(languageService, Date(it))
    } ?: languageService.getFormattedString(R.string.phone_location_last_seen_not_available)


    val twColours = LocalTWTheme.current.currentColours()
    val spacing = LocalTWValues.current.margins
    val languageService1 = LocalLanguageService.current

    // Battery row content, only shown when a battery level is known.
    val batteryContent: (@Composable () -> Unit)? = if (groupMember.batteryLevel != null) {
        {
            // Maps the level and the status string from the API to one appearance, whose icon and
            // colour are shared by the icon and the label below.
            val batteryLevelColor = BatteryUtil.appearanceByLevel(
                groupMember.batteryLevel!!,
                BatteryUtil.batteryStatusFromApi(groupMember.batteryStatus),
                twColours
            )
            Spacer(Modifier.size(spacing.small))
            // The index suffix keeps test tags unique per row. For example, index 2 yields
            // connect_home_sheet_people_battery_icon_item_2.
            Icon(
                painterResource(batteryLevelColor.iconRef),
                contentDescription = languageService1?.getTranslationWithArgs(
                    R.string.hmi_a11y_battery_level,
                    groupMember.batteryLevel.toString()
                ).toString(),
                modifier = Modifier.padding(horizontal = spacing.small)
                    .semanticModifier(testTag = "connect_home_sheet_people_battery_icon_item_$index"),
                tint = batteryLevelColor.color,
            )
            // The label uses the same translated battery text as the icon's content description,
            // so the two stay consistent.
            TWText(
                text = languageService1?.getTranslationWithArgs(
                    R.string.hmi_a11y_battery_level,
                    groupMember.batteryLevel.toString()
                ).toString(),
                modifier = Modifier.semanticModifier(testTag = "connect_home_sheet_people_battery_label_item_$index"),
                style = getSmallTextStyle().copy(color = twColours.text.secondary),
                color = batteryLevelColor.color,
            )
        }
    } else {
        null
    }


    // Render the card details on the right side.
    CardDetailRight(
        groupMember,
        memberName.orEmpty(),
        null,
        address,
        groupMember.lastUpdatedTime,
        batteryContent,
        null
    )
}
