/*
 * Renders the member cards in the connect map's bottom sheet. BaseConnectItem supplies a clickable
 * card with slots for an image, details and an optional row underneath, and CardDetailRight fills
 * the details slot. GeneralDetailCardDetails works out a GroupMember's display name, status line,
 * relative last-updated text and battery or watch status, then hands them to CardDetailRight as
 * plain text and composable slots. DetailCardImage and TrackerCardImage each choose a single
 * avatar source in a fixed priority order. GeneralDetailCardDetails also writes to the member it
 * is given during composition, calling manageStatusForKids and storing lastUpdatedTime.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.util.BatteryUtil
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils
import com.meldalio.tworld.twcore.R as TWCoreR
import java.util.Date
import timber.log.Timber

/**
 * Clicking anywhere on the card calls onItemClicked. The image sits on the left and the details
 * fill the remaining width to its right. When belowCard is given, it becomes a full-width padded
 * row under that line, inside the same card.
 */
@Composable
fun BaseConnectItem(
    image: @Composable () -> Unit,
    details: @Composable () -> Unit,
    belowCard: @Composable (() -> Unit)? = null,
    onItemClicked: () -> Unit
) {
    val values = LocalTWValues.current
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = values.padding.large,
                vertical = values.padding.small
            ),
        onClick = {
            onItemClicked()
        }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(values.padding.medium)
        ) {
            image()
            Spacer(modifier = Modifier.width(values.margins.xSmall))
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start)
                ) {
                    details()
                }
            }
        }
        // When belowCard is null, no extra row is added, so the card adds no padding below the
        // details.
        belowCard?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(values.padding.medium)
            ) {
                it()
            }
        }
    }
}

/**
 * Lays out a column of up to four rows: the name with optional icons, the address or status text,
 * the optional text with its status, and the fourth row. The third and fourth rows are gated on
 * data.flags.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CardDetailRight(
    data: ConnectDashboard.GroupMember,
    name: String,
    nameStatusIcons: @Composable (() -> Unit)?,
    address: String,
    optionalText: String?,
    optionalStatus: @Composable (() -> Unit)?,
    fourthRow: @Composable (() -> Unit)?,
) {
    val colours = LocalThemeHolder.current.colours
    val values = LocalTWValues.current
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start)
        ) {
            TWText(text = name, style = titleTextStyle())
            if (nameStatusIcons != null) {
                Spacer(modifier = Modifier.height(values.margins.small))
                nameStatusIcons()
            }
        }
        Spacer(modifier = Modifier.height(values.margins.small))
        TWText(text = address, style = bodyTextStyle())
        // The third row shows only when optionalText is non-null, flags is non-null and flags
        // lacks the onboarding type. A member whose flags is null also gets no third row, even
        // when optionalText is set.
        optionalText?.let {
            // Hidden while the member is still being onboarded
            val flags = data.flags
            if (flags != null && !flags.contains(FlagsEntity.ONBOARDING_IN_PROGRESS.type)) {
                Spacer(modifier = Modifier.height(values.margins.small))
                val optionalTextStyle = bodyTextStyle().copy(color = colours.textColors.secondary)
                // FlowRow lets the status slot wrap onto a new line when the text and status
                // together are wider than the card.
                FlowRow(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    TWText(text = it, style = optionalTextStyle)
                    // optionalStatus is drawn only inside this block, so it is hidden whenever
                    // optionalText is null or the flags check fails.
                    if (optionalStatus != null) {
                        Spacer(modifier = Modifier.width(values.margins.medium))
                        optionalStatus()
                    }
                }
            }
        }
        // Uses the same flags rule as the third row, so fourthRow is hidden for onboarding members
        // and for members with null flags.
        if (fourthRow != null) {
            val flags = data.flags
            if (flags != null && !flags.contains(FlagsEntity.ONBOARDING_IN_PROGRESS.type)) {
                Spacer(modifier = Modifier.height(values.margins.small))
                fourthRow()
            }
        }
    }
}

/**
 * A non-empty URL wins and is loaded as a circular network image with placeholders. Otherwise a
 * non-null bitmap is shown clipped to a circle on the image background. With neither, a
 * placeholder drawable is shown at icon size rather than avatar size.
 */
@Composable
fun DetailCardImage(imageUrl: String?, imageBitmap: ImageBitmap?) {
    val service = LocalLanguageService.current
    val colours = LocalThemeHolder.current.colours
    val values = LocalTWValues.current
    val description = service.getFormattedString(R.string.image_shape_description)
    val modifier = Modifier.size(values.sizes.avatar)
    // isNullOrEmpty treats null and "" alike, so an empty URL falls through to the bitmap or
    // placeholder path.
    if (imageUrl.isNullOrEmpty()) {
        if (imageBitmap == null)
            Image(
                painterResource(TWCoreR.drawable.image_placeholder_ic),
                modifier = Modifier
                    .height(LocalTWValues.current.sizes.icon)
                    .width(LocalTWValues.current.sizes.icon),
                contentDescription = description
            )
        else {
            Image(
                bitmap = imageBitmap,
                modifier = modifier
                    .background(colours.imageBackGround.color, CircleShape)
                    .clip(CircleShape),
                contentDescription = ""
            )
        }
    } else {
        NetworkImage(
            modifier = modifier,
            imageUrl = imageUrl,
            placeHolder = TWCoreR.drawable.ic_placeholder,
            errorPlaceholder = TWCoreR.drawable.image_placeholder_ic,
            makeCircular = true,
        )
    }
}

/**
 * Accepts a null member. The SOS flag is checked first and overrides any avatar. After that, the
 * order is initials when there is no avatar URL and no avatarName, then a drawable named by
 * avatarName, then the avatar URL.
 */
@Composable
fun TrackerCardImage(groupMember: ConnectDashboard.GroupMember?) {
    val service = LocalLanguageService.current
    val colours = LocalThemeHolder.current.colours
    val values = LocalTWValues.current
    service.getFormattedString(R.string.image_shape_description)
    // The result is false both when the member is null and when its flags are null, so those cases
    // fall through to the avatar branches.
    val isSos = groupMember?.flags
        ?.let { it.contains(FlagsEntity.SOS.type) } == true

    if (isSos) {
        val context = LocalContext.current
        // getIdentifier looks up the drawable by its name at runtime, so the SOS marker has to
        // exist under exactly that resource name in this package.
        val sos =
            context.resources.getIdentifier(
                "ic_tracker_marker_sos",
                "drawable",
                context.packageName
            )
        Image(
            painterResource(sos),
            modifier = Modifier
                .size(values.sizes.avatar)
                .clip(CircleShape),
            contentDescription = LocalLanguageService.current.getFormattedString(R.string.member_sos),
            contentScale = ContentScale.Fit
        )
    } else {
        val avatar = groupMember?.avatar

        // Initials are used only when both avatar and avatarName are null or empty. For a null
        // member, getInitials receives a null name.
        if (avatar.isNullOrEmpty() && groupMember?.avatarName
                .isNullOrEmpty()
        ) {
            // No picture available: draw the member's initials
            Image(
                bitmap = createInitialsBitmap(
                    AppUtils.getInitials(groupMember?.memberName),
                    LocalContext.current
                ).asImageBitmap(),
                contentDescription = "",
                modifier = Modifier
                    .size(values.sizes.avatar)
                    .background(colours.imageBackGround.color, CircleShape)
            )
        } else {
            // avatarName takes precedence over the avatar URL when both are present.
            if (groupMember?.avatarName
                    .isNullOrEmpty().not()
            ) {
                val context = LocalContext.current
                val id = context.resources.getIdentifier(
                    groupMember?.avatarName,
                    "drawable",
                    context.packageName
                )
                // getIdentifier returns 0 when no drawable has that name. In that case nothing is
                // drawn in the image slot, and there is no fallback to the avatar URL.
                if (id != 0) {
                    Image(
                        painterResource(id),
                        contentDescription = "",
                        modifier = Modifier
                            .size(values.sizes.avatar)
                            .clip(CircleShape),
                        contentScale = ContentScale.Fit
                    )
                }
            } else {
                // Reached only when avatarName is null or empty and avatar is non-empty.
                NetworkImage(
                    modifier = Modifier.size(values.sizes.avatar),
                    imageUrl = groupMember?.avatar,
                    placeHolder = TWCoreR.drawable.ic_placeholder,
                    errorPlaceholder = TWCoreR.drawable.image_placeholder_ic,
                    makeCircular = true,
                )
            }
        }
    }
}

/**
 * Derives every text and slot from the member and passes them to CardDetailRight, which applies
 * the flags gating.
 */
@Composable
fun GeneralDetailCardDetails(groupMember: ConnectDashboard.GroupMember) {
    Timber.d("DashboardCombinedItem::groupMember:: $groupMember")
    val languageService = LocalLanguageService.current
    val colors = LocalThemeHolder.current.colours
    val values = LocalTWValues.current
    val ownSuffix = languageService.getFormattedString(R.string.you)
    val otherDetailsFontStyle = bodyTextStyle().copy(color = colors.textColors.secondary)
    val memberName = groupMember.memberName
    // Runs before watchStatus, textWatchStatus, watchStatusIcon and the show flags are read below,
    // so whatever it sets on the member is already in place for them.
    groupMember.manageStatusForKids()
    // On the user's own profile, a memberName of "Kim" gives "Kim (you-text)", and a null or empty
    // name gives just the suffix. Other member types use memberName as is, possibly null, which is
    // turned into "" by orEmpty when passed on.
    val name = if (groupMember.thingType == DashboardCombinedTypes.USER_PROFILE.key) {
        if (groupMember.memberName.isNullOrEmpty()) ownSuffix else "$memberName ($ownSuffix)"
    } else {
        memberName
    }
    // The colour is shared by the watch status drawn in the battery slot and the watch status
    // drawn in the fourth row.
    val watchStatusColor = when (groupMember.watchStatus) {
        FlagsEntity.AIRPLANE_MODE -> LocalThemeHolder.current.colours.textColors.secondary
        FlagsEntity.SCHOOL_MODE, FlagsEntity.LIVE_TRACKING -> LocalThemeHolder.current.colours.textColors.highlight
        else -> LocalThemeHolder.current.colours.textColors.primary
    }
    // Only network-based location members get an icon after their name. The icon is a local
    // drawable resource id passed as imageUrl.
    val nameStatusIcons: (@Composable () -> Unit)? =
        if (groupMember.thingType == DashboardCombinedTypes.NETWORK_BASED_LOCATION.key) {
            {
                NetworkImage(
                    modifier = Modifier
                        .height(values.sizes.icon)
                        .padding(horizontal = values.margins.small),
                    imageUrl = R.drawable.ic_network_based_location,
                    contentScale = ContentScale.Fit,
                )
            }
        } else null
    // The onboarding text appears only when flags contains the onboarding type. Null flags, empty
    // flags and any other flags all show the generic member status, which is passed to
    // CardDetailRight as its address.
    val statusText = if (!groupMember.flags.isNullOrEmpty()) {
        if (groupMember.flags
                ?.let { it.contains(FlagsEntity.ONBOARDING_IN_PROGRESS.type) } == true
        ) {
            languageService.getFormattedString(R.string.onboarding_in_progress)
        } else {
            languageService.getFormattedString(R.string.connect_member_status)
        }
    } else {
        languageService.getFormattedString(R.string.connect_member_status)
    }
    var optionalStatus: (@Composable () -> Unit)? = null
    var lastUpdated: String? = null
    // On the user's own profile, lastUpdated and optionalStatus stay null, so CardDetailRight
    // draws no third row.
    if (groupMember.thingType != DashboardCombinedTypes.USER_PROFILE.key) {
        val lastUpdatedLong = groupMember.lastUpdatedLong
        // lastUpdatedLong is turned into a Date through the millisecond constructor. A missing
        // timestamp gives the unknown text instead.
        lastUpdated = if (lastUpdatedLong != null) {
            DateUtils.formatRelativeTime(languageService, Date(lastUpdatedLong))
        } else {
            languageService.getFormattedString(R.string.last_updated_unknown)
        }
        // Writes the formatted text back onto the member on every composition of this card.
        groupMember.lastUpdatedTime = lastUpdated
        // The spinner is only a default. The watch-status branch or the battery branch below
        // replaces it. For example, a refreshing network-based member with batteryLevel 40 shows
        // the battery and not the spinner.
        optionalStatus =
            if (groupMember.thingType == DashboardCombinedTypes.NETWORK_BASED_LOCATION.key && groupMember.NBLRefreshing) {
                { CircularProgressIndicator() }
            } else null
        if (groupMember.showWatchBatteryStatus == true) {
            optionalStatus = {
                if (groupMember.textWatchStatus != R.string.watch_status_none) {
                    Row(
                        modifier = Modifier
                            .semanticModifier(contentDescription = languageService.getFormattedString(groupMember.textWatchStatus))
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(groupMember.watchStatusIcon),
                            contentDescription = null,
                            tint = watchStatusColor
                        )
                        TWText(
                            text = languageService.getFormattedString(groupMember.textWatchStatus),
                            modifier = Modifier.padding(horizontal = values.margins.small),
                            color = watchStatusColor,
                            style = otherDetailsFontStyle
                        )
                    }
                }
            }
        } else if (groupMember.batteryLevel != null) {
            // BatteryUtil maps the level and the API status to an icon and a colour. The same
            // formatted level string serves as the icon's content description and as the visible
            // text.
            optionalStatus = {
                val batteryLevel = groupMember.batteryLevel!!
                val appearance = BatteryUtil.appearanceByLevel(
                    batteryLevel,
                    BatteryUtil.batteryStatusFromApi(groupMember.batteryStatus),
                    colors
                )
                Spacer(modifier = Modifier.height(values.margins.small))
                Icon(
                    painter = painterResource(appearance.iconRef),
                    contentDescription = languageService?.getFormattedString(
                        R.string.battery_level_value,
                        groupMember.batteryLevel.toString()
                    ).toString(),
                    modifier = Modifier.padding(horizontal = values.margins.small),
                    tint = appearance.color
                )
                TWText(
                    text = languageService?.getFormattedString(
                        R.string.battery_level_value,
                        groupMember.batteryLevel.toString()
                    ).toString(),
                    color = appearance.color,
                    style = otherDetailsFontStyle
                )
            }
        }
    }
    // name is null only for a non-profile member with a null memberName, and orEmpty turns that
    // into "".
    CardDetailRight(
        data = groupMember,
        name = name.orEmpty(),
        nameStatusIcons = nameStatusIcons,
        address = statusText,
        optionalText = lastUpdated,
        optionalStatus = optionalStatus,
        fourthRow = if (groupMember.showLiveWatchStatus == true) {
            {
                Spacer(modifier = Modifier.height(values.margins.small))
                if (groupMember.textWatchStatus != R.string.watch_status_none) {
                    Row(
                        modifier = Modifier
                            .semanticModifier(contentDescription = languageService.getFormattedString(groupMember.textWatchStatus))
                            .fillMaxWidth()
                    ) {
                        Icon(
                            painter = painterResource(groupMember.watchStatusIcon),
                            contentDescription = null,
                            tint = watchStatusColor
                        )
                        TWText(
                            text = languageService.getFormattedString(groupMember.textWatchStatus),
                            modifier = Modifier.padding(horizontal = values.margins.small),
                            color = watchStatusColor,
                            style = otherDetailsFontStyle
                        )
                    }
                }
            }
        } else null
    )
}

/**
 * A null or empty address gives the unknown-address text. Any other address is returned unchanged.
 */
@Composable
fun ConnectDashboard.GroupMember.getDisplayAddress(
    service: LanguageService?,
): String = if (address.isNullOrEmpty())
    service.getFormattedString(R.string.address_unknown)
else
    address ?: service.getFormattedString(R.string.address_updating)
