/*
 * Draws one member row for a kids-watch list in a bottom sheet. The row is an onboarding card, a
 * failed-onboarding card, a no-watch-paired card or a detail card. Member flags and status fields
 * on GroupMember pick which one is shown. The detail path passes a status colour and a test-tag
 * suffix down through DetailKidsWatchCardDetails into WatchStatusItem. It also passes the muted
 * value read from ConnectMapUIState into WatchStatusFourthRow. manageStatusForKids is called
 * before any watch status field is read, so every branch below sees the state left by that call.
 */
package com.meldalio.tworld.connect.kids_watch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.map.BaseConnectItem
import com.meldalio.tworld.connect.map.CardDetailRight
import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.containsOrdinal
import com.meldalio.tworld.feature.connectinterface.util.BatteryUtil
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.utils.accessibility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils
import timber.log.Timber
import java.util.Date

/**
 * Entry point for one member. The watch status colour is worked out here, and the detail card only
 * uses it when neither onboarding status nor noWatchPaired applies.
 */
@Composable
fun ConnectKidsWatchBottomSheetItem(
    groupMember: GroupMember,
    onItemClicked: (GroupMember) -> Unit,
    handleAction: (ConnectMapEvents) -> Unit = {},
    isEnabled: Boolean,
    uiState: ConnectMapUIState,
    animDelay: Int
) {

    // Logs each time this composable runs, so it fires on every recomposition as well as the first
    // composition.
    Timber.d("ConnectKidsWatchBottomSheetItem")

    val languages: LanguageService? = LocalLanguageService.current
    val colours: TWColours = LocalThemeHolder.current.colours()
    val sizes: TWValues = LocalTWValues.current
    // Only used to choose bold initials for members whose thingType equals the KIDSWATCH key.
    val isKids = groupMember.thingType==DashboardCombinedTypes.KIDSWATCH.key


    // avatar setup
    var memberAvatar: String? = null
    // Exactly one of memberAvatar and avatarPainter ends up non-null, and the image slot below
    // shows whichever one is set.
    var avatarPainter: ImageBitmap? = null
    // Both a null avatar and an empty avatar string fall back to an initials bitmap instead of a
    // network image.
    if (groupMember.avatar.isNullOrEmpty()) {
        val context = LocalContext.current

        val initials = AppUtils.getInitials(groupMember.memberName)
        // Nothing here is remembered, so the initials bitmap is created again each time this
        // function recomposes.
        avatarPainter =
            createInitialsBitmap(initials, context, size = 110, textSize = 42f, isBold = isKids, Color.Transparent, 0f).asImageBitmap()
    } else {
        memberAvatar = groupMember.avatar
    }

    //Status Group
    groupMember.manageStatusForKids()


    // Mapping of watch status to colour: AIRPLANE_MODE gives primary, SCHOOL_MODE or LIVE_TRACKING
    // gives accent, and any other status, including null, gives secondary. For example,
    // LIVE_TRACKING tints the status row with the accent colour.
    val batteryIndicatorColour = when (groupMember.watchStatus) {
        FlagsEntity.AIRPLANE_MODE -> colours.foreground.primary

        FlagsEntity.SCHOOL_MODE,
        FlagsEntity.LIVE_TRACKING,
            -> colours.foreground.accent

        else -> colours.foreground.secondary
    }


    // Onboarding status takes priority over noWatchPaired. When hasOnboardStatus is true and
    // onboardStatus is "ONBOARDED" or any unmatched string, this item draws nothing at all, not
    // even the detail card.
    if (groupMember.hasOnboardStatus) {
        when (groupMember.onboardStatus) {
            "ONBOARDING" -> {
                OnBoardingItem(groupMember, sizes, colours, languages)
            }

            "FAILED" -> {
                OnBoardingFailedItem(groupMember, sizes, colours, languages,handleAction )
            }

            "ONBOARDED" -> {}
        }
    } else if (groupMember.noWatchPaired) {

        // The trailing lambda becomes the card's onClick, so a tap reports this member through
        // onItemClicked.
        NoWatchPairedItem(
            groupMember,
            sizes,
            colours,
            languages,
            handleAction,
            isEnabled = isEnabled,
        ) { onItemClicked(groupMember) }
    } else {

        // Data
        BaseConnectItem(
            image = { memberAvatar?.let { NetworkImage(imageUrl = it, makeCircular = true) }
                ?: avatarPainter?.let { Image(bitmap = it, contentDescription = "") } },
            details = {
                DetailKidsWatchCardDetails(
                    groupMember,
                    batteryIndicatorColour,
                    uiState,
                    animDelay
                )
                },
            onItemClicked = { onItemClicked(groupMember) }
        )

    }


}

/**
 * Builds the texts for the detail card and hands them to CardDetailRight. The Color passed as
 * animDelay tints the status icon and label. The Int passed as size only ends up inside
 * WatchStatusItem's test tags as watchInfo.
 */
@Composable
fun DetailKidsWatchCardDetails(
    groupMember: GroupMember,
    animDelay: Color,
    uiState: ConnectMapUIState,
    size: Int
) {

    // Logs the whole member through its string form on every composition.
    Timber.d("DashboardCombinedItem::groupMember:: "+groupMember)

    val languages: LanguageService? = LocalLanguageService.current
    val sizes: TWValues = LocalTWValues.current
    val colours: TWColours = LocalThemeHolder.current.colours()

    val memberName = groupMember.memberName
    // thingId is the key into the isKidsWatchMuted map. When the key is absent the lookup gives
    // null, and WatchStatusFourthRow then hides the power-saving row.
    val memberPhone = groupMember.thingId
    val observeGroupKidData = uiState.isKidsWatchMuted[memberPhone]


    // Checks run in order: an onboarding-in-progress flag first, then an onboarding-failed flag,
    // then the address for any type other than NETWORK_BASED_LOCATION, and otherwise the generic
    // kids-watch label. For example, a NETWORK_BASED_LOCATION member with no onboarding flags
    // shows the kids-watch label even if it has an address.
    val digest = when {
        !groupMember.flags.isNullOrEmpty() && groupMember.flags?.let { it.containsOrdinal(FlagsEntity.ONBOARDING_IN_PROGRESS) } == true -> languages.getFormattedString(R.string.connect_common_watch_onboard_inProgress)
        !groupMember.flags.isNullOrEmpty() && groupMember.flags?.let { it.containsOrdinal(FlagsEntity.ONBOARDING_FAILED) } == true -> languages.getFormattedString(R.string.connect_common_watch_onboard_failed)
        // The type comparison ignores case, so a lower-case key still counts as
        // NETWORK_BASED_LOCATION.
        !groupMember.thingType.equals(DashboardCombinedTypes.NETWORK_BASED_LOCATION.key, ignoreCase = true) -> {
            if (groupMember.address.isNullOrEmpty()) languages.getFormattedString(R.string.connect_common_unknown_location)
            else groupMember.address ?: languages.getFormattedString(R.string.connect_map_unknown_location)
        }

        else -> languages.getFormattedString(R.string.connect_common_kids_watch)
    }


    // The value is handed to Date as milliseconds since the epoch and shown as relative time. When
    // lastUpdatedLong is null, the "update unknown" text is used instead.
    val time = groupMember.lastUpdatedLong?.let {
        DateUtils.formatRelativeTime(languages, Date(it.toLong()))
    } ?: languages.getFormattedString(R.string.connect_vehicle_update_unknown)

    // Stores the shown time text back on the member object itself, on every composition.
    groupMember.lastUpdatedTime = time

    // Base style for the status and power-saving texts. WatchStatusItem still passes its own
    // colour to TWText, and that colour overrides this one.
    val firstRowTextStyle = bodyTextStyle().copy(
        color = colours.foreground.primary
    )

    // The name status icon slot is left empty. The status row and the fourth row are passed as
    // composable slots.
    CardDetailRight(
        data = groupMember,
        name = memberName.orEmpty(),
        nameStatusIcons = {
        },
        address = digest,
        optionalText = time,
        optionalStatus = {
            WatchStatusItem(
                groupMember,
                languages,
                sizes,
                firstRowTextStyle,
                animDelay,
                colours,
                size
            )
        },
        fourthRow = {
            WatchStatusFourthRow(groupMember, sizes, languages, firstRowTextStyle, observeGroupKidData)
        }
    )


}


/**
 * Shows one of two things. When showWatchBatteryStatus is true it shows a watch status icon and
 * text. Otherwise it shows the battery level, but only when one is known.
 */
@Composable
fun WatchStatusItem(
    groupMember: GroupMember,
    languages: LanguageService?,
    sizes: TWValues,
    firstRowTextStyle: TextStyle,
    animDelay: Color,
    colours: TWColours,
    watchInfo: Any?
) {

    // Comparing with true sends a null showWatchBatteryStatus to the battery branch.
    if (groupMember.showWatchBatteryStatus == true) {
        // The off-skin status draws nothing at all, not even an empty row.
        if (groupMember.textWatchStatus != R.string.connect_home_sheet_people_wear_watch_off_skin_text) {
            // The row's accessibility label is the status text, so the icon inside it uses a null
            // contentDescription.
            Row(
                modifier = Modifier
                    .accessibility(languages.getFormattedString(groupMember.textWatchStatus))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = groupMember.watchStatusIcon),
                    contentDescription = null,
                    modifier = Modifier.accessibility(testTag = "connect_home_sheet_people_watch_status_icon_item_$watchInfo"),
                    tint = animDelay
                )
                TWText(
                    text = languages.getFormattedString(groupMember.textWatchStatus),
                    style = firstRowTextStyle,
                    modifier = Modifier
                        .padding(horizontal = sizes.spacing.small)
                        .accessibility(testTag = "connect_home_sheet_people_watch_status_label_item_$watchInfo"),
                    color = animDelay
                )
            }
        }

    } else {
        // With no battery level nothing is drawn, so the non-null assertion below only runs after
        // this check.
        if (groupMember.batteryLevel != null) {
            // BatteryUtil turns the parsed API status and the level into an icon reference and a
            // colour. That colour tints both the icon and the label.
            val batteryInfo = BatteryUtil.appearanceFor(
                BatteryUtil.batteryStatusFromApi(groupMember.batteryStatus),
                groupMember.batteryLevel!!,
                colours,
                null
            )
            Spacer(modifier = Modifier.size(sizes.spacing.small))
            // The content description uses the same battery-level text as the label beside it.
            Icon(
                painter = painterResource(id = batteryInfo.iconRef),
                contentDescription = languages?.getTranslationWithArgs(
                    R.string.connect_home_sheet_index_battery_level_text,
                    groupMember.batteryLevel.toString()
                ).toString(),
                tint = batteryInfo.color,
                modifier = Modifier
                    .padding(horizontal = sizes.spacing.small)
                    .accessibility(testTag = "connect_home_sheet_people_battery_icon_item_$watchInfo")
            )

            TWText(
                text = languages?.getTranslationWithArgs(
                    R.string.connect_home_sheet_index_battery_level_text,
                    groupMember.batteryLevel.toString()
                ).toString(),
                style = firstRowTextStyle,
                color = batteryInfo.color,
                modifier = Modifier.accessibility(testTag = "connect_home_sheet_people_battery_label_item_$watchInfo")
            )
        }
    }
}

/**
 * Shows the power-saving line only when showWatchBatteryStatus is exactly false and powerSave is
 * exactly false. A null in either one hides it. For example, a member whose thingId is missing
 * from isKidsWatchMuted gets powerSave null, so no row is drawn.
 */
@Composable
fun WatchStatusFourthRow(
    groupMember: GroupMember,
    sizes: TWValues,
    languages: LanguageService?,
    firstRowTextStyle: TextStyle,
    powerSave: Boolean?
) {
    if ((groupMember.showWatchBatteryStatus == false) && (powerSave == false)) {
        Spacer(modifier = Modifier.size(sizes.spacing.small))
        val powerSaveModeText = languages.getFormattedString(R.string.connect_home_sheet_power_saving_text)
        // The helper functions return composable lambdas, and the trailing () calls each one
        // straight away inside its slot.
        TWTextWithHorizontalImage(
            leftImage = {
                WatchStatusFourthRowIconLambda(
                    R.drawable.ic_twc_battery_charge_fill_16x16,
                    powerSaveModeText
                )()
            },
            text = {
                WatchStatusFourthRowTextLambda(sizes, powerSaveModeText, firstRowTextStyle)()
            }
        )
    }
}
/**
 * Card for a member with no paired watch. Tapping anywhere on the card runs onClick, while the
 * content gets handleAction and isEnabled for its own controls.
 */
@Composable
fun NoWatchPairedItem(
    member: GroupMember,
    sizes: TWValues,
    colours: TWColours,
    languages: LanguageService?,
    handleAction: (ConnectMapEvents) -> Unit,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = sizes.padding.large, vertical = sizes.padding.small),
        onClick = { onClick() }, content = {
            NoWatchPairedItemContent(sizes, isEnabled, member, languages, colours, handleAction)()
        })

}

/**
 * Card for a member whose onboarding failed. It raises its event on entry and lets its content
 * send further events through handleAction.
 */
@Composable
fun OnBoardingFailedItem(
    groupMember: GroupMember,
    values: TWValues,
    colors: TWColours,
    languages: LanguageService?,
    handleAction: (ConnectMapEvents) -> Unit,
) {

    // The constant key sends OnUnableToSetupProfile once when this card enters composition, not on each
    // recomposition. It runs again if the card leaves composition and comes back.
    LaunchedEffect(true) {
        onBoardingFailedItemEffect(handleAction)
    }

    // Unlike NoWatchPairedItem, this card has no onClick, so tapping the card itself does nothing.
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = values.padding.large, vertical = values.padding.small),
        content = {
            OnBoardingFailedItemContent(values, languages, groupMember, colors, handleAction)

        })

}

/**
 * Card for a member whose onboarding is still running. It takes no click or action handler, so it
 * cannot send events from here.
 */
@Composable
fun OnBoardingItem(
    groupMember: GroupMember,
    values: TWValues,
    colors: TWColours,
    languages: LanguageService?,
) {

    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = values.padding.large, vertical = values.padding.small),
        content = {
            OnBoardingItemContent(values, groupMember, colors, languages)
        })

}
