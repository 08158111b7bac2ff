/*
 * Builds the Compose content of the map screen's bottom sheet for the dashboard item currently
 * selected in ConnectMapUIState. The entry composable picks a header from the selection's
 * thingType and the showNBLNotAccepted flag, then places a height-bounded LazyColumn whose items
 * come from ConnectBottomSheetDetailLazyList. The other composables are building blocks for those
 * headers and lists: avatar-and-status headers for group members and watches, a store header, rows
 * of option buttons, fixed option lists, and reusable detail rows with text, icons or a switch.
 * Data enters through ConnectMapUIState and the theme, value and language CompositionLocals, and
 * most rows hand clicks back through lambdas supplied by their caller.
 */
package com.meldalio.tworld.connect.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.OfflineReason
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker
import com.meldalio.tworld.feature.connectinterface.util.BatteryAppearance
import com.meldalio.tworld.feature.connectinterface.util.BatteryUtil
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.mediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.mediumTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.captionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.reusables.utils.addTestTag
import com.meldalio.tworld.twcore.extensions.formatNumber
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.permission.requestPermissions
import com.meldalio.tworld.twcore.utils.AppUtils
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.tmoIconPainter
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import java.util.Locale

/**
 * Entry point for the selected item's sheet content. The header composables are emitted straight
 * into the caller's layout, ahead of the Box, so they sit outside the scrolling list. Each of the
 * three branches tests a different thingType, so at most one header appears; any other type, or a
 * null selection, gets no header while the list below still renders. A drive selection needs a
 * non-null connectHomeViewModel, because that branch applies !! to it and throws on null.
 */
@Composable
fun connectBottomSheetDetailContent(uiState: ConnectMapUIState,
                                    bottomSheetHeight: Dp = 0.dp,
                                    handleAction: (ConnectMapEvents) -> Unit,
                                    connectHomeViewModel: ConnectMapViewModel? = null)
{

    // Read once here and passed to the list builder as an argument, together with the context and
    // the remembered switch state.
    val twValues = LocalTWValues.current
    val showPermissions = remember { mutableStateOf(false) }
    // Remembered across recompositions so that the list builder gets the same state object each
    // time; it starts as false.
    val enabled = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Camera and microphone are requested together, as the pair needed for video calling.
    val permissions = listOf(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
    // The request is issued from composition whenever the flag is set, so it repeats on each
    // recomposition while the flag stays true. The result callback is empty, so the outcome is not
    // read here.
    if (uiState.videoCallingPermissionAsked){
        requestPermissions(permissions) { }
    }
    // Everything inside this let is skipped when no item is selected; the Box and the list below
    // do not depend on it.
    uiState.selectedDashboardListItem?.let { thing->

        if (thing.thingType == DashboardCombinedTypes.USER_PROFILE.key && uiState.showNBLNotAccepted) {
            // The profile header appears only while showNBLNotAccepted is true, so a USER_PROFILE
            // selection with the flag false gets no header here. Inside it,
            // currentUserContactBitmap takes priority over the member's avatar URL.
            bottomSheetDetailHeaderForUserProfile(thing, uiState.currentUserContactBitmap)
            // This call is keyed on the selection, so it fires once per selection, not on each
            // recomposition of this branch.
            LaunchedEffect(thing) {
                // With a null view model the safe call skips tracking entirely. The five strings
                // are passed positionally, so their order must match trackConnectEvent's parameter
                // list.
                connectHomeViewModel?.trackConnectEvent(
                    "Connect",
                    "Phone User Focus View Presented",
                    "Screen",
                    "LogIn",
                    "Phone User Detailed View"
                )
            }
        } else if (thing.thingType == DashboardCombinedTypes.PHONE_LOCATION.key && uiState.showNBLNotAccepted) {
            // Phone-location header, also gated on showNBLNotAccepted, so with that flag false a
            // phone-location selection shows no header either.
            bottomSheetDetailHeaderForUserPhoneLocation(thing, uiState, handleAction)
        } else if (thing.thingType == DashboardCombinedTypes.DRIVE.key) {
            // Drive items get a header whatever the value of showNBLNotAccepted, unlike the two
            // branches above.
            BottomSheetDetailHeaderForDashboardItemDrive(thing, uiState, connectHomeViewModel!!)
        }
    }

    // Bounded between the sheet's minimum height and the space left under the top bar
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                min = uiState.getMarkerDimension(),
                max = bottomSheetHeight - TWValues.Default.literals.topBarHeight - TWValues.Default.literals.bottomSheetOffset
            )
            .wrapContentHeight()
    ) {
        // wrapContentHeight lets the list shrink to fit its items while the Box's heightIn keeps
        // it within bounds. For example, with a 600.dp sheet, a 56.dp top bar and a 24.dp offset,
        // the list is capped at 520.dp and scrolls beyond that; it is never shorter than the
        // marker dimension.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The selection's header, then its type's body (store, watch, drive, NBL or tracker).
            ConnectBottomSheetDetailLazyList(uiState, handleAction, twValues, connectHomeViewModel, uiState, enabled, context)(this)
        }
    }
}

/**
 * Header for a member's phone location: avatar, address, last-update time and battery in one row,
 * then call and message buttons, then one detail row on a primary-surface panel. The avatar comes
 * from the member's avatar URL, or from initials drawn locally when that URL is null or empty.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun bottomSheetDetailHeaderForUserPhoneLocation(thing: ConnectDashboard.GroupMember, uiState: ConnectMapUIState, handleAction: (ConnectMapEvents) -> Unit){
    val languageService = LocalLanguageService.current
    val colours = LocalThemeHolder.current.currentColours()
    val twValues = LocalTWValues.current
    // A read-only delegate over a remembered state that starts false and is not reassigned in this
    // function; its value feeds topOptions' enabled flag below.
    val openYesNoDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = twValues.paddings.medium),
            horizontalArrangement= Arrangement.Center
        ){
            Box {
                // A null and an empty avatar string are treated alike, and both lead to the
                // initials bitmap built from memberName.
                if (thing.avatar.isNullOrEmpty()) {
                    Image(
                        bitmap = createInitialsBitmap(AppUtils.getInitials(thing.memberName), LocalContext.current).asImageBitmap(),
                        contentDescription = "",
                        modifier = Modifier
                            .size(twValues.images.circularSizeLarge)
                            .background(colours.avatar.background, CircleShape)
                    )
                } else {
                    // Loads the avatar URL cropped to a circle. Unlike the profile header, no
                    // error placeholder is passed here.
                    NetworkImage(
                        modifier = Modifier.size(twValues.images.circularSizeLarge),
                        imageUrl = thing.avatar,
                        placeHolder = 2131234237,
                        makeCircular = true
                    )
                }
            }
            Spacer(modifier = Modifier.width(twValues.margins.medium))
            // weight(1f) gives this column the width left after the avatar and spacer, so a long
            // address wraps inside it instead of pushing the avatar out of the row.
            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .weight(1f)
            ) {
                // A null address shows as an empty text rather than removing the line, which keeps
                // the layout height stable.
                TMText(
                    text = thing.address ?: "",
                    style = captionTextStyle().copy()
                )
                Spacer(modifier = Modifier.height(twValues.margins.xSmall))
                val callout2MediumStyle = mediumAltTextStyle().copy()
                val statusTextStyle = callout2MediumStyle.copy(color = colours.text.secondary)
                // FlowRow lets the time and battery wrap onto a second line when the row is too
                // narrow to hold both side by side.
                FlowRow {
                    // A three-step fallback: a relative time formatted from lastUpdatedAt, else
                    // the preformatted lastUpdatedTime string, else a localized default text. For
                    // example, with lastUpdatedAt null and lastUpdatedTime set, that string is
                    // shown unchanged.
                    val lastUpdated = thing.lastUpdatedAt?.let { DateUtils.formatRelativeTime(languageService, it) }
                        ?: thing.lastUpdatedTime
                        ?: getFormattedString(languageService, 2132020148)
                    TMText(
                        text = lastUpdated,
                        style = statusTextStyle
                    )
                    Spacer(modifier = Modifier.width(twValues.margins.medium))
                    // Battery shows only when the member reports a level. The API status string is
                    // first mapped through batteryStatusFromApi, and no offline reason is passed,
                    // so appearanceFor picks the look from status and level alone.
                    if (thing.batteryLevel != null) {
                        val appearance = BatteryUtil.appearanceFor(
                            batteryStatus = BatteryUtil.batteryStatusFromApi(thing.batteryStatus),
                            batteryLevel = thing.batteryLevel!!,
                            colors = colours,
                            offlineReason = null
                        )
                        Spacer(modifier = Modifier.height(twValues.margins.xSmall))
                        batteryLevelUI(twValues, appearance, languageService, thing.batteryLevel!!, statusTextStyle)
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(twValues.paddings.small))
        // A missing number becomes an empty string, so both intents below still launch, just with
        // an empty tel: or smsto: URI.
        var phoneNo = thing.msisdn ?: ""
        // businessTypeText decides which set of buttons topOptions shows; a null value becomes
        // empty and therefore takes the call-and-message set.
        val title = thing.businessTypeText ?: ""
        // Both buttons start activities from the composition's Context. ACTION_DIAL opens the
        // dialer with the number filled in and does not place the call; ACTION_SENDTO with smsto:
        // opens a messaging app. With showDivider false no third button is drawn.
        topOptions(
            title = title,
            onPrimary = { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNo"))) },
            onSecondary = { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNo"))) },
            showDivider = false,
            enabled = openYesNoDialog
        )
        Spacer(modifier = Modifier.height(twValues.paddings.small))
        // fillMaxSize(0.7f) takes 70% of the incoming maximum width, and of the height when that
        // is bounded. For example, in a 400.dp-wide parent this panel is 280.dp wide.
        Column(
            modifier = Modifier
                .background(colours.surfaces.primary, RectangleShape)
                .fillMaxSize(0.7f)
        ) {
            Spacer(modifier = Modifier.height(twValues.paddings.small))
            // This row's background uses the secondary surface colour rather than
            // twDetailItemWithText's default bottom-sheet colour, so it stands out on the primary
            // panel.
            twDetailItemWithText(
                modifier = Modifier.padding(start = twValues.paddings.medium, end = twValues.paddings.medium),
                background = LocalThemeHolder.current.currentColours().surfaces.secondary,
                iconRes = 2131234714,
                title = getFormattedString(languageService, 2132019767),
                onClick = {}
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
        }
    }

}


/**
 * Header for the user's own profile: avatar and address in one row, above a thin full-width bar.
 * The avatar source goes in order: a supplied Bitmap, else initials when the avatar URL is null or
 * empty, else the URL loaded with a placeholder and an error image.
 */
@Composable
fun bottomSheetDetailHeaderForUserProfile(
    thing: ConnectDashboard.GroupMember,
    bitMap: Bitmap?)
{
    val colours = LocalThemeHolder.current.currentColours()
    val twValues = LocalTWValues.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Bottom padding separates the avatar row from the bar drawn below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = twValues.paddings.medium,
                    end = twValues.paddings.medium,
                    bottom = twValues.paddings.small
                )
        ){
            Box(modifier = Modifier.addTestTag(testTag = "connect_bottom_sheet_detail_user_image")) {
                if (bitMap != null) {
                    // The background is already drawn as a circle, and the clip that follows trims
                    // the bitmap drawn after it to the same circle, since an arbitrary Bitmap is
                    // not pre-shaped.
                    Image(
                        bitmap = bitMap.asImageBitmap(),
                        contentDescription = "",
                        modifier = Modifier
                            .size(twValues.images.circularSizeLarge)
                            .background(colours.avatar.background, CircleShape)
                            .clip(CircleShape)
                    )
                } else if (thing.avatar.isNullOrEmpty()) {
                    Image(
                        bitmap = createInitialsBitmap(AppUtils.getInitials(thing.memberName), LocalContext.current).asImageBitmap(),
                        contentDescription = "",
                        modifier = Modifier
                            .size(twValues.images.circularSizeLarge)
                            .background(colours.avatar.background, CircleShape)
                    )
                } else {
                    // errorPlaceholder is shown in place of the avatar when the URL fails to load,
                    // and placeHolder while it is loading.
                    NetworkImage(
                        modifier = Modifier.size(twValues.images.circularSizeLarge),
                        imageUrl = thing.avatar,
                        placeHolder = 2131234237,
                        errorPlaceholder = 2131234063,
                        makeCircular = true
                    )
                }
            }
            Spacer(modifier = Modifier.width(twValues.margins.medium))
            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .weight(1f)
            ) {
                TMText(
                    text = thing.address ?: "",
                    modifier = Modifier.addTestTag(testTag = "connect_bottom_sheet_detail_user_address"),
                    style = captionTextStyle().copy()
                )
            }
        }
        // A Spacer with the divider thickness as its height, painted in the sheet's background
        // colour, serves as the separator under the row.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(twValues.literals.dividerThickness)
                .background(colours.bottomSheets.backgroundColor)
        )
    }
}

/**
 * Shared header for dashboard members and, when a KidsWatch is passed as tracker, for a watch.
 * Wherever both sources exist, the tracker's data wins: name and avatar for the image, sensor
 * location for the address, sensor update date for the time, and device state for the battery or
 * offline display. uiState is read only for isWatchSoundOn, in the muted row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun bottomSheetDetailHeaderForDashboardItem(
    thing: ConnectDashboard.GroupMember,
    uiState: ConnectMapUIState,
    tracker : KidsWatch? = null
) {
    val languageService = LocalLanguageService.current
    val colours = LocalThemeHolder.current.currentColours()
    val twValues = LocalTWValues.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = twValues.paddings.medium),
        horizontalArrangement= Arrangement.Center
    ) {
        Box {
            // Initials are drawn only when neither the member nor the tracker has a usable avatar
            // URL; the name for the initials also prefers the tracker's.
            if (thing.avatar.isNullOrEmpty() && tracker?.avatarUrl.isNullOrEmpty()) {
                Image(
                    bitmap = createInitialsBitmap(
                        AppUtils.getInitials(tracker?.name ?: thing.memberName),
                        LocalContext.current
                    ).asImageBitmap(),
                    contentDescription = "",
                    modifier = Modifier
                        .size(twValues.images.circularSizeLarge)
                        .background(colours.avatar.background, CircleShape)
                )
            } else {
                NetworkImage(
                    modifier = Modifier.size(twValues.images.circularSizeLarge),
                    imageUrl = tracker?.avatarUrl?.takeIf { it.isNotEmpty() } ?: thing.avatar,
                    placeHolder = 2131234237,
                    makeCircular = true
                )
            }
        }
        Spacer(modifier = Modifier.width(twValues.margins.medium))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .weight(1f)
        ) {
            // The network-based type is matched ignoring case, while KIDSWATCH must match exactly.
            // A null thingType matches neither and falls through to the plain address.
            val address = if (thing.thingType.equals(DashboardCombinedTypes.NETWORK_BASED_LOCATION.key, ignoreCase = true)) {
                thing.getNBLAddress(languageService)
            } else if (thing.thingType?.equals(DashboardCombinedTypes.KIDSWATCH.key) == true) {
                // For a watch the chain is sensor locationName, then member address, then a
                // localized fallback text, so this branch never yields empty text.
                tracker?.currentDevice?.latestSensors?.location?.locationName
                    ?: thing.address
                    ?: getFormattedString(languageService, 2132020343)
            } else {
                thing.address ?: ""
            }
            TMText(
                text = address.toString(),
                modifier = Modifier.addTestTag(testTag = "textview_location"),
                style = captionTextStyle().copy()
            )
            Spacer(modifier = Modifier.height(twValues.margins.xSmall))
            val callout2MediumStyle = mediumAltTextStyle().copy()
            val statusTextStyle = callout2MediumStyle.copy(color = colours.text.secondary)
            FlowRow {
                // Same fallback pattern as the phone header, but the relative time comes from the
                // tracker's sensor location updateDate. With no tracker the first step is null and
                // lastUpdatedTime is used.
                val lastUpdated = tracker?.currentDevice?.latestSensors?.location?.updateDate
                    ?.let { DateUtils.formatRelativeTime(languageService, it) }
                    ?: thing.lastUpdatedTime
                    ?: getFormattedString(languageService, 2132020148)
                TMText(
                    text = lastUpdated,
                    modifier = Modifier.addTestTag(testTag = "textview_lastupdated"),
                    style = statusTextStyle
                )

                // The spinner shows while the watch's motion lock is both enabled and triggered. A
                // triggered alert that is not enabled shows nothing.
                val motionLock = tracker?.currentDevice?.latestSensors?.motionLock
                if (motionLock?.isMotionLockEnabled == true && motionLock.isMotionLockTriggered == true) {
                    Spacer(modifier = Modifier.width(twValues.margins.small))
                    CircularProgressIndicator(
                        modifier = Modifier.size(twValues.literals.loaderSize),
                        color = colours.brand.primary,
                        strokeWidth = twValues.margins.xxSmall
                    )
                }
                Spacer(modifier = Modifier.width(twValues.margins.medium))

                // With a tracker, its device state decides what shows: when offline, the status
                // icon and text replace the battery, and appear only if both are non-null; when
                // online, the battery is drawn.
                if (tracker != null) {
                    if (tracker.currentDevice?.offline == true) {
                        val watchOfflineIcon = tracker.currentDevice?.watchOfflineIcon
                        // Airplane mode gives the secondary text colour; any other offline reason
                        // gives the disabled colour.
                        val statusColor = statusTextColor(tracker)
                        val textWatchStatus = tracker.currentDevice?.textWatchStatus
                        if (watchOfflineIcon != null && textWatchStatus != null) {
                            offlineUI(
                                watchOfflineIcon,
                                languageService,
                                textWatchStatus,
                                statusColor,
                                twValues,
                                statusTextStyle
                            )
                        }
                    } else {
                        // When batteryLevelOf returns null, nothing is drawn for the battery.
                        val batteryPercentage = BatteryUtil.batteryLevelOf(tracker)
                        batteryPercentage?.let {
                            val status = tracker.currentDevice?.latestSensors?.device?.batteryStatus
                            // The battery status is read from the same sensor device data that
                            // supplies the level.
                            val appearance = BatteryUtil.appearanceFor(batteryStatus = status!!, batteryLevel = it, colors = colours, offlineReason = null)
                            Spacer(modifier = Modifier.height(twValues.margins.xSmall))
                            batteryLevelUI(twValues, appearance, languageService, it, statusTextStyle)
                        }
                    }
                } else {
                    // Without a tracker, the member's own flag chooses between the offline status
                    // and the battery, so the two never appear together. The battery needs both
                    // the flag not being true and a non-null level.
                    if (thing.showWatchBatteryStatus == true) {
                        offlineUI(
                            thing.watchStatusIcon,
                            languageService,
                            thing.textWatchStatus,
                            statusTextColor(thing),
                            twValues,
                            statusTextStyle
                        )
                    } else if (thing.batteryLevel != null) {
                        val status = BatteryUtil.batteryStatusFromApi(thing.batteryStatus)
                        val appearance = BatteryUtil.appearanceFor(batteryStatus = status, batteryLevel = thing.batteryLevel!!, colors = colours, offlineReason = null)
                        Spacer(modifier = Modifier.height(twValues.margins.xSmall))
                        batteryLevelUI(twValues, appearance, languageService, thing.batteryLevel!!, statusTextStyle)
                    }
                }
                Spacer(modifier = Modifier.width(twValues.margins.medium))

                // The refresh spinner is independent of the watch checks and follows the status
                // items whenever NBLRefreshing is true.
                if (thing.NBLRefreshing) {
                    SpinnerIcon()
                }

                // Shown whenever a motion alert is triggered with the watch sound off. It does not
                // check isMotionLockEnabled, unlike the spinner above.
                if (motionLock?.isMotionLockTriggered == true && !uiState.isWatchSoundOn) {
                    Spacer(modifier = Modifier.height(twValues.margins.xSmall))
                    // The same localized text serves as the icon's content description and as the
                    // visible label.
                    val mutedText = getFormattedString(languageService, 2132020382)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = 2131234758),
                            contentDescription = mutedText,
                            modifier = Modifier.addTestTag(testTag = "muted_image"),
                            tint = LocalThemeHolder.current.currentColours().text.accent
                        )
                        TMText(
                            text = mutedText,
                            modifier = Modifier.padding(horizontal = twValues.margins.xSmall),
                            color = LocalThemeHolder.current.currentColours().text.accent,
                            style = statusTextStyle
                        )
                    }
                }
            }
        }
    }
}

/**
 * Store header: name, address, then either contact, distance and today's hours or a single
 * translated line, with the store image on the right. Text and image split the width left after
 * the spacer 2.5 to 1.5, that is 62.5% and 37.5%. locale affects only how the distance number is
 * formatted.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun bottomSheetDetailHeader(
    item: BusinessStore,
    locale: Locale = Locale.getDefault(),
    handleAction: (ConnectMapEvents) -> Unit,

) {
    val languageService = LocalLanguageService.current
    val colours = LocalThemeHolder.current.currentColours()
    val twValues = LocalTWValues.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = twValues.paddings.medium)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(2.5f)
        ) {
            TMText(
                text = item.display_name,
                modifier = Modifier.addTestTag(testTag = "connect_home_sheet_business_store_label_item_"),
                style = mediumTextStyle()
            )
            Spacer(modifier = Modifier.height(twValues.margins.xSmall))
            TMText(
                text = item.address,
                modifier = Modifier.addTestTag(testTag = "connect_home_sheet_business_store_address_item_"),
                style = captionTextStyle()
            )
            Spacer(modifier = Modifier.height(twValues.margins.xSmall))
            val secondaryTextStyle = mediumAltTextStyle().copy(color = colours.text.secondary)

            // A case-insensitive substring test on business_type_text picks the layout: matching
            // stores get contact, distance and hours, and any other type gets one line.
            if (item.business_type_text.contains("T-Mobile", ignoreCase = true)) {
                FlowRow {
                    TMText(
                        text = item.storeContactNumber(),
                        modifier = Modifier.addTestTag(testTag = "connect_home_sheet_business_store_contact_item_"),
                        style = secondaryTextStyle
                    )
                    Spacer(modifier = Modifier.width(twValues.margins.medium))
                    // The distance is formatted for locale, then joined with a single space to a
                    // localized unit string.
                    TMText(
                        text = item.distance.formatNumber(locale = locale).plus(" ").plus(
                            getFormattedString(languageService, 2132019791)
                        ),
                        modifier = Modifier.addTestTag(testTag = "connect_home_sheet_business_store_distance_item_"),
                        style = secondaryTextStyle
                    )
                }
                Spacer(modifier = Modifier.height(twValues.margins.xSmall))
                // Label and today's opening hours are joined by one space.
                TMText(
                    text = getFormattedString(languageService, 2132019848).plus(" ")
                        .plus(item.storeTodayOpeningHours()),
                    modifier = Modifier.addTestTag(testTag = "connect_home_sheet_business_store_opening_hours_item_"),
                    style = secondaryTextStyle
                )
            } else {
                Row {
                    // getTranslationWithArgs fills the string's placeholder with the integer 2.
                    TMText(
                        text = languageService?.getTranslationWithArgs(2132019845, 2).toString(),
                        modifier = Modifier.addTestTag(testTag = "connect_home_sheet_business_store_sync_time_item_"),
                        style = secondaryTextStyle
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(twValues.margins.medium))

        Box(
            modifier = Modifier.weight(1.5f),
            contentAlignment = Alignment.TopEnd
        ) {
            // The substring test on display_name is case-sensitive (ignoreCase is false), so a
            // name that differs only in letter case takes the medialink branch.
            val isMyBackpack = item.display_name.contains("My Backpack", false)
            if(isMyBackpack){
                // Here imageUrl receives a local resource id, drawn with ContentScale.Fit and not
                // cropped to a circle, unlike the store image in the other branch.
                NetworkImage(
                    modifier = Modifier.size(twValues.images.circularSizeLarge),
                    imageUrl = 2131234138,
                    contentScale = ContentScale.Fit,
                    alpha = 1.0f
                )
            }else{
                NetworkImage(
                    modifier = Modifier.size(twValues.images.circularSizeLarge),
                    imageUrl = item.main_image_uri_medialink,
                    alpha = 1.0f,
                    makeCircular = true
                )
            }
        }
    }
}

/**
 * Row of equally weighted option buttons. When the title contains the brand substring (ignoring
 * case), two buttons call onPrimary and onQuaternary. Otherwise onPrimary and onSecondary get
 * buttons, plus a third icon-only button for onTertiary when showDivider is true. enabled only
 * switches that third button's tint to the accent colour. The test tags are numbered 1 and 2 in
 * the first set and 3 to 5 in the second.
 */
@Composable
fun topOptions(
    title: String,
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {},
    onTertiary: () -> Unit = {},
    onQuaternary: () -> Unit = {},
    showDivider: Boolean,
    enabled: Boolean
) {
    val colours = LocalThemeHolder.current.currentColours()
    val twValues = LocalTWValues.current

    // spacedBy puts a small gap between the buttons, and each weight(1f) splits the rest equally.
    // For example, three buttons in 300.dp with 8.dp gaps each get about 94.7.dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = twValues.paddings.medium),
        horizontalArrangement = Arrangement.spacedBy(twValues.margins.small, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (title.contains("T-Mobile", ignoreCase = true)) {
            tagOptionButton(
                modifier = Modifier.weight(1f),
                iconRes = 2131234450,
                textRes = 2132019732,
                iconTint = colours.text.primary,
                textColor = colours.text.primary,
                fontSize = 17.sp,
                onClick = { onPrimary() },
                testTag = "connect_bottom_sheet_button_options_1"
            )
            tagOptionButton(
                modifier = Modifier.weight(1f),
                iconRes = 2131234347,
                textRes = 2132019757,
                iconTint = colours.text.primary,
                textColor = colours.text.primary,
                fontSize = 17.sp,
                onClick = { onQuaternary() },
                testTag = "connect_bottom_sheet_button_options_2"
            )
        } else {
            tagOptionButton(
                modifier = Modifier.weight(1f),
                iconRes = 2131234450,
                textRes = 2132019732,
                iconTint = colours.text.primary,
                textColor = colours.text.primary,
                fontSize = 17.sp,
                onClick = { onPrimary() },
                testTag = "connect_bottom_sheet_button_options_3",
                cornerRadius = twValues.cards.cornerRadius
            )
            tagOptionButton(
                modifier = Modifier.weight(1f),
                iconRes = 2131234194,
                textRes = 2132019844,
                iconTint = colours.text.primary,
                textColor = colours.text.primary,
                fontSize = 17.sp,
                onClick = { onSecondary() },
                testTag = "connect_bottom_sheet_button_options_4",
                cornerRadius = twValues.cards.cornerRadius
            )
            if (showDivider) {
                // No textRes is passed, so it keeps its default of 0 and tagOptionButton draws the
                // icon without a label.
                tagOptionButton(
                    modifier = Modifier.weight(1f),
                    iconRes = 2131234545,
                    iconTint = if (enabled) colours.text.accent else colours.text.primary,
                    textColor = if (enabled) colours.text.accent else colours.text.primary,
                    fontSize = 17.sp,
                    onClick = { onTertiary() },
                    testTag = "connect_bottom_sheet_button_options_5"
                )
            }
        }
    }
}




// One option button of the sheet's top row: its icon, and its label when it has one.
@Composable
private fun tagOptionButton(
    modifier: Modifier,
    iconRes: Int,
    textRes: Int = 0,
    iconTint: Color,
    textColor: Color,
    fontSize: TextUnit,
    onClick: () -> Unit,
    testTag: String,
    cornerRadius: Dp = LocalTWValues.current.cards.cornerRadius
) {
    // The button's container uses the bottom-sheet background colour, so it blends with the sheet.
    // LocalLanguageService must be provided, because the !! below throws when it is null.
    Button(
        onClick = onClick,
        modifier = modifier.addTestTag(testTag = testTag),
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(containerColor = LocalThemeHolder.current.currentColours().bottomSheets.backgroundColor)
    ) {
        // invoke runs with BottomSheetOptionItemContent as the receiver. The arguments are
        // positional, so their order must match its parameter list; textRes != 0 is the flag that
        // decides whether a label is drawn.
        with(BottomSheetOptionItemContent) {
            invoke(iconRes, "", iconTint, textRes != 0, LocalTWValues.current, LocalLanguageService.current!!, textRes, TextStyle(fontSize = fontSize), textColor)
        }
    }
}

/**
 * Fixed list of detail rows for a car item, followed by a grouped pair of settings rows and a
 * bottom spacer. Each row carries a test tag numbered 1 to 7 in display order.
 */
@Composable
fun carOptions(
    handleAction: (ConnectMapEvents) -> Unit
) {
    LocalThemeHolder.current.currentColours()
    val twValues = LocalTWValues.current
    val languageService = LocalLanguageService.current
    Column(
        modifier = Modifier.padding(horizontal = twValues.margins.default)
    ) {
        // Each row gets top padding from its modifier, which spaces it from the row above.
        twDetailItemWithText(
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_things_car_item_1"),
            iconRes = 2131234414,
            title = getFormattedString(languageService, 2132019865),
            subRowSuffix = "2 new"
        ){}

        twDetailItemWithText(
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_things_car_item_2"),
            iconRes = 2131234714,
            title = getFormattedString(languageService, 2132019786),
            subRowSuffix = "2 new"
        ){}

        twDetailItemWithText(
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_things_car_item_3"),
            iconRes = 2131234185,
            title = getFormattedString(languageService, 2132019759)
        ){}
        twDetailItemWithText(
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_things_car_item_4"),
            iconRes = 2131234184,
            title = getFormattedString(languageService, 2132019730)
        ){}

        twDetailItemWithText(
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_things_car_item_5"),
            iconRes = 2131234186,
            title = getFormattedString(languageService, 2132019836)
        ){}
        twDetailItemWithText(
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_things_car_item_6"),
            iconRes = 2131234302,
            title = getFormattedString(languageService, 2132019765),
            subRowSuffix = "Family, The team"
        ){}
        twDetailItemWithText(
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_things_car_item_7"),
            iconRes = 2131234348,
            title = getFormattedString(languageService, 2132019831),
            subRowSuffix = getFormattedString(languageService, 2132019768)
        ){}

        // The two settings rows share one rounded background and are separated by a single
        // divider.
        twItemsGroup(
            modifier = Modifier.padding(top = twValues.paddings.xSmall),
            items = listOf<@Composable () -> Unit>(
                {
                    twDetailItemWithText(
                        title = getFormattedString(languageService, R.string.connect_bottom_sheet_notification_setting)
                    ) {}
                },
                {
                    twDetailItemWithText(
                        title = getFormattedString(languageService, R.string.connect_bottom_sheet_detailed_settings)
                    ) {}
                }
            )
        )

        // Bottom spacer that keeps the last group clear of the sheet's edge.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(twValues.margins.default)
        )
    }
}

/**
 * Drive content: a card whose only child is a spacer the height of a large circular image,
 * followed by a centred localized caption. fillMaxSize with the sheet's background colour fills
 * whatever space the parent allows.
 */
@Composable
fun driveBottomSheetContent(context: Context, uiState: ConnectMapUIState) {
    val colours = LocalThemeHolder.current.currentColours()
    val twValues = LocalTWValues.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.bottomSheets.backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The card's onClick is an empty lambda, so tapping it has no effect.
        TWCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(twValues.paddings.small),
            cornerRadius = twValues.cards.cornerRadiusMedium,
            elevation = twValues.cards.elevation,
            backgroundColor = colours.card.bodyColor,
            onClick = {})
        {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(twValues.images.circularSizeLarge)
                    .background(colours.card.bodyColor)
            )
        }
        TMText(
            text = getFormattedString(LocalLanguageService.current, 2132021086),
            modifier = Modifier.fillMaxWidth(),
            color = colours.text.primary,
            style = overlineTextStyle(),
            textAlign = TextAlign.Center
        )
        // An empty Spacer sized only by padding: padding on all sides makes it twice the small
        // padding in each dimension, for example 16.dp square for 8.dp padding.
        Spacer(modifier = Modifier.padding(twValues.paddings.small))
    }
}

/**
 * Store options: two rows marked with the external-link icon, then an opening-hours panel, then a
 * bottom spacer. A null store leaves the hours text empty.
 */
@Composable
fun storeOptions(
    store: BusinessStore?,
    handleAction: (ConnectMapEvents) -> Unit,
    viewModel: ConnectMapViewModel? = null
) {
    val colours = LocalThemeHolder.current.currentColours()
    val twValues = LocalTWValues.current
    val languageService = LocalLanguageService.current
    // Empty when either the view model or its connectUri is null.
    val deepLinkUrl = viewModel?.deeplinkUtils?.connectUri ?: ""
    Column(
        modifier = Modifier.padding(horizontal = twValues.margins.default)
    ) {
        // Passing EXTERNAL_LINK replaces the default trailing chevron.
        twDetailItemWithTextAndTMOIcon (
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_store_item"),
            leadingIcon = TMOIcon.STORE_OUTLINED,
            title = getFormattedString(languageService, 2132019840),
            trailingIcon = TMOIcon.EXTERNAL_LINK
        ) {}

        twDetailItemWithTextAndTMOIcon (
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_inventory_item"),
            leadingIcon = TMOIcon.STORE_FILLED,
            title = getFormattedString(languageService, 2132019839),
            trailingIcon = TMOIcon.EXTERNAL_LINK
        ) {}

        // The hours panel is a plain Box rather than a button, so it has no click handling; the
        // rounded background is drawn directly on it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = twValues.paddings.xSmall)
                .background(
                    colours.bottomSheets.backgroundColor,
                    RoundedCornerShape(twValues.cards.cornerRadiusMedium)
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = twValues.paddings.small, vertical = twValues.paddings.small)
            ) {
                // The row carries the translated label as its content description next to the test
                // tag, while the calendar icon inside has a null description.
                Row(
                    modifier = Modifier
                        .addTestTag(
                            contentDescription = getFormattedString(languageService, 2132019727),
                            testTag = "connect_bottom_sheet_store_opening_hours_label"
                        )
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = tmoIconPainter(TMOIcon.CALENDAR_OUTLINED),
                        contentDescription = null,
                        modifier = Modifier.size(twValues.literals.iconSize),
                        tint = colours.text.primary
                    )
                    TMText(
                        text = getFormattedString(languageService, 2132019727),
                        modifier = Modifier.padding(start = twValues.paddings.xSmall),
                        style = labelTextStyle().copy(color = colours.text.primary)
                    )
                }
                // Lists every day's hours from the store, where the header shows only today's
                // hours.
                TMText(
                    text = store?.getAllOpeningHoursString() ?: "",
                    modifier = Modifier
                        .padding(top = twValues.paddings.xSmall)
                        .addTestTag(testTag = "connect_bottom_sheet_store_opening_hours_value"),
                    style = labelTextStyle().copy(color = colours.text.primary)
                )
            }
        }

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(twValues.margins.default)
        )
    }
}

/**
 * Fixed rows for a tag item: text rows, two switch rows, more text rows, a grouped pair of
 * settings rows and a bottom spacer. Both switches receive the constant checked = true and empty
 * change handlers, so they always render as on.
 */
@Composable
fun tagOptions(handleAction: (ConnectMapEvents) -> Unit) {
    LocalThemeHolder.current.currentColours()
    val twValues = LocalTWValues.current
    val languageService = LocalLanguageService.current
    Column(
        modifier = Modifier.padding(horizontal = twValues.margins.default)
    ) {
        twDetailItemWithText(
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_things_backpack_item_1"),
            iconRes = 2131234714,
            title = getFormattedString(languageService, 2132019786),
            subRowSuffix = "2 new"
        ){}

        twDetailItemWithSwitch(
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_things_backpack_item_2"),
            iconRes = 2131234347,
            title = getFormattedString(languageService, 2132019795),
            checked = true
        ) {

        }

        twDetailItemWithSwitch(
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_things_backpack_item_3"),
            iconRes = 2131234347,
            title = getFormattedString(languageService, 2132019862),
            checked = true
        ) {

        }

        twDetailItemWithText(
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_things_backpack_item_4"),
            iconRes = 2131234302,
            title = getFormattedString(languageService, 2132019765),
            subRowSuffix = "Family, The team"
        ){}
        twDetailItemWithText(
            modifier = Modifier
                .padding(top = twValues.paddings.xSmall)
                .addTestTag(testTag = "connect_bottom_sheet_things_backpack_item_5"),
            iconRes = 2131234348,
            title = getFormattedString(languageService, 2132019831),
            subRowSuffix = getFormattedString(languageService, 2132019768)
        ){}

        twItemsGroup(
            modifier = Modifier.padding(top = twValues.paddings.xSmall),
            items = listOf<@Composable () -> Unit>(
                {
                    twDetailItemWithText(
                        title = getFormattedString(languageService, R.string.connect_bottom_sheet_notification_setting)
                    ) {}
                },
                {
                    twDetailItemWithText(
                        title = getFormattedString(languageService, R.string.connect_bottom_sheet_detailed_settings)
                    ) {}
                }
            )
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(twValues.margins.default)
        )
    }
}

/**
 * Stacks any composable rows inside one rounded background. An empty list gives a zero-height
 * column, so nothing is visible.
 */
@Composable
fun twItemsGroup(modifier: Modifier = Modifier,
                 background: Color = LocalThemeHolder.current.currentColours().bottomSheets.backgroundColor,
                 items: List<@Composable () -> Unit>) {
    val twValues = LocalTWValues.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = background,
                shape = RoundedCornerShape(twValues.cards.cornerRadiusMedium)
            ),

        ) {
        // Dividers come after every item except the last. For example, three items get dividers
        // after indices 0 and 1 only.
        items.forEachIndexed { index, item ->
            item()
            // Divider between items, none after the last one
            if (index < items.size - 1) {
                TWDivider(
                    Modifier.fillMaxWidth(),
                    twValues.paddings.small,
                    twValues.paddings.small
                )
            }
        }
    }
}

/**
 * Full-width button row: an optional leading TMOIcon with a gap, then the title with an optional
 * subtitle in a weighted column, optional trailing text, and a trailing icon that defaults to
 * CHEVRON_RIGHT. Default background and radius are read from the CompositionLocals at the call
 * site.
 */
@Composable
fun twDetailItemWithTextAndTMOIcon(
    modifier: Modifier = Modifier,
    background: Color = LocalThemeHolder.current.currentColours().bottomSheets.backgroundColor,
    borderRadius: Dp = LocalTWValues.current.cards.cornerRadiusMedium,
    leadingIcon: TMOIcon? = null,
    title: String,
    subtitle: String? = null,
    trailingText: String? = null,
    trailingIcon: TMOIcon = TMOIcon.CHEVRON_RIGHT,
    onClick: () -> Unit
) {
    val colours = LocalThemeHolder.current.currentColours()
    val twValues = LocalTWValues.current
    val languageService = LocalLanguageService.current
    // contentPadding replaces Button's default padding with small padding on all sides.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(borderRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = background
        ),
        contentPadding = PaddingValues(twValues.paddings.small)
    ) {
        // A null leadingIcon draws neither the icon nor its spacer, so the title starts at the
        // padding edge.
        leadingIcon?.let {
            Icon(
                painter = tmoIconPainter(it),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colours.text.primary
            )
            Spacer(modifier = Modifier.width(twValues.paddings.xSmall))
        }

        // weight(1f) pushes the trailing text and icon to the row's end.
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            TMText(
                text = title,
                style = labelTextStyle().copy(color = colours.text.primary)
            )
            if (subtitle != null) {
                TMText(
                    text = subtitle,
                    style = captionTextStyle()
                )
            }
        }
        // An empty trailingText is skipped like a null one, whereas an empty subtitle is still
        // drawn, since only null is checked there.
        if (!trailingText.isNullOrEmpty()) {
            TMText(
                text = trailingText,
                style = captionTextStyle()
            )
        }
        Icon(
            painter = tmoIconPainter(trailingIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colours.text.primary
        )
    }
}

/**
 * Accent-tinted icon and overline text for a motion-lock message. The icon's content description
 * is a fixed localized string, independent of motionLockText.
 */
@Composable
fun motionAlertAndTriggerUI(
    languageService:LanguageService?,
    motionLockText: String

)
{
    val twValues = LocalTWValues.current
    Row( modifier = Modifier.padding(horizontal = twValues.margins.default),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        Icon(
            painter = painterResource(id = 2131234405),
            contentDescription = getFormattedString(languageService, 2132023453),
            tint = LocalThemeHolder.current.currentColours().text.accent
        )

        TMText(
            text = motionLockText,
            modifier = Modifier.padding(horizontal = twValues.margins.xSmall),
            color = LocalThemeHolder.current.currentColours().text.accent,
            style = overlineTextStyle()
        )
    }
}

/**
 * icon is a drawable resource id and textIcon a string resource id. The same translated string is
 * used as the icon's description and as the visible text, and both take the given colour.
 */
@Composable
fun offlineUI(icon: Int,
              languageService:LanguageService?,
              textIcon: Int,
              color: Color,
              twValues: TWValues,
              callout2MediumTextStyle: TextStyle
)
{
    Row (
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = painterResource(id = icon),
            contentDescription = getFormattedString(languageService, textIcon),
            tint = color
        )
        TMText(text = getFormattedString(languageService, textIcon),
            modifier = Modifier.padding(horizontal = twValues.margins.xSmall),
            color = color,
            style = callout2MediumTextStyle
        )
    }
}

/**
 * Row with an optional icon (-1 means none), a title, a flexible spacer, a thin vertical separator
 * and a Switch. The switch is controlled: it shows checked as given and only reports taps through
 * onCheckedChange, so the caller must update the value for it to move.
 */
@Composable
fun twDetailItemWithSwitch(
    modifier: Modifier = Modifier,
    background: Color = LocalThemeHolder.current.currentColours().bottomSheets.backgroundColor,
    cornerRadius: Dp = LocalTWValues.current.cards.cornerRadiusMedium,
    iconRes: Int = -1,
    title: String,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit
) {
    val colours = LocalThemeHolder.current.currentColours()
    val twValues = LocalTWValues.current
    // Background and shape sit on a Box, not a Button, so the row itself is not clickable and only
    // the switch reacts to touch.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(background, RoundedCornerShape(cornerRadius))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = twValues.paddings.small, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With the -1 default no icon is drawn, and the title starts at the row's padding.
            if (iconRes != -1) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colours.text.primary
                )
            }
            TMText(
                text = title,
                modifier = Modifier.padding(horizontal = twValues.paddings.xSmall),
                style = labelTextStyle().copy(color = colours.text.primary)
            )

            // Takes all remaining width, pushing the separator and switch to the end.
            Spacer(modifier = Modifier.weight(1f))
            // Vertical separator in front of the switch
            Spacer(
                modifier = Modifier
                    .width(twValues.literals.dividerWidth)
                    .height(twValues.literals.iconSize)
                    .background(colours.divider.primary)
                    .padding(horizontal = twValues.paddings.small)
            )
            // When checked, the switch shows a white thumb on a brand-coloured track and border;
            // unchecked colours stay at SwitchDefaults.
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.padding(start = twValues.paddings.small),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = colours.brand.primary,
                    checkedBorderColor = colours.brand.primary
                )
            )
        }
    }
}

/**
 * General detail row drawn as a full-width button. The weighted column stacks overline, title and
 * subtitle; prefix and suffix follow it, before a trailing drawable that has a default resource.
 * Overline, subtitle, prefix and suffix all use subRowSuffixStyle, whose default is built from
 * subRowSuffixColor, so overriding only that colour recolours all four.
 */
@Composable
fun twDetailItemWithText(
    modifier: Modifier = Modifier,
    overline: String? = null,
    iconContentDescription: String? = null,
    subtitle: String? = null,
    background: Color = LocalThemeHolder.current.currentColours().bottomSheets.backgroundColor,
    cornerRadius: Dp = LocalTWValues.current.cards.cornerRadiusMedium,
    iconRes: Int = -1,
    title: String,
    titleStyle: TextStyle = titleTextStyle().copy(color = LocalThemeHolder.current.currentColours().text.primary),
    subRowPrefix: String? = null,
    subRowSuffix: String? = null,
    subRowSuffixColor: Color = LocalThemeHolder.current.currentColours().brand.primary,
    subRowSuffixStyle: TextStyle = overlineTextStyle().copy(color = subRowSuffixColor),
    trailing: Int = 2131234205,
    onClick: () -> Unit
) {
    val colours = LocalThemeHolder.current.currentColours()
    val twValues = LocalTWValues.current
    // containerColor takes the background parameter, and contentPadding sets small padding on all
    // sides in place of Button's default.
    Button(
        onClick = onClick ,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = background
        ),
        contentPadding = PaddingValues(twValues.paddings.small)
    ) {
        // -1 marks no leading icon; any other value must be a valid drawable id for
        // painterResource.
        if (iconRes != -1) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = iconContentDescription,
                modifier = Modifier.size(24.dp),
                tint = colours.text.primary
            )
        }
        // weight(1f) pushes the prefix, suffix and trailing icon to the end of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = twValues.paddings.xSmall)
        ) {
            overline?.let {
                TMText(text = it, style = subRowSuffixStyle)
            }
            TMText(text = title, style = titleStyle)
            subtitle?.let {
                TMText(text = it, style = subRowSuffixStyle)
            }
        }
        subRowPrefix?.let {
            TMText(text = it, style = subRowSuffixStyle)
        }
        subRowSuffix?.let {
            TMText(text = it, style = subRowSuffixStyle)
        }
        // No size modifier, so this icon takes Icon's default sizing, unlike the 24.dp leading
        // icon.
        Icon(
            painter = painterResource(id = trailing),
            contentDescription = null,
            tint = colours.text.primary
        )
    }
}

/**
 * Maps a status source of any type to a text colour: the secondary colour only for airplane mode
 * (OfflineReason on a KidsWatch's device, FlagsEntity on a GroupMember), and the disabled colour
 * for every other value, for a Tracker and for any other type.
 */
@Composable
fun statusTextColor(details: Any): Color {
    return when (details) {
        is KidsWatch ->{
            // A null currentDevice makes the reason null, which falls to the disabled colour.
            when (details.currentDevice?.offlineReason) {
                OfflineReason.AIRPLANE_MODE -> LocalThemeHolder.current.currentColours().text.secondary
                else -> LocalThemeHolder.current.currentColours().text.disabled
            }
        }
        is ConnectDashboard.GroupMember ->{
            when (details.watchStatus) {
                FlagsEntity.AIRPLANE_MODE -> LocalThemeHolder.current.currentColours().text.secondary
                else -> LocalThemeHolder.current.currentColours().text.disabled
            }
        }
        is Tracker ->{
            LocalThemeHolder.current.currentColours().text.disabled
        }
        else ->{
            LocalThemeHolder.current.currentColours().text.disabled
        }
    }
}

/**
 * Emits an icon and a text with no container, so the caller's layout (a FlowRow in the headers)
 * arranges them. Both use the same translated string with the level as its argument; for example,
 * level 45 is passed as "45". topPadding, defaulting to xSmall, is applied as horizontal padding
 * around the icon.
 */
@Composable
fun batteryLevelUI(
    twValues: TWValues,
    appearance: BatteryAppearance,
    languageService:LanguageService?,
    batteryPercentage: Int,
    callout2MeduimTextStyle: TextStyle,
    topPadding: Dp = twValues.margins.xSmall
)
{
    Icon(
        painter = painterResource(id = appearance.iconRef),
        contentDescription = languageService?.getTranslationWithArgs(2132019729, batteryPercentage.toString()).toString(),
        modifier = Modifier
            .padding(horizontal = topPadding)
            .addTestTag(testTag = "image_battery"),
        tint = appearance.color
    )

    // The text shares appearance.color with the icon, so the level's colour matches its icon.
    TMText(
        text = languageService?.getTranslationWithArgs(2132019729, batteryPercentage.toString()).toString(),
        modifier = Modifier.addTestTag(testTag = "textview_battery_percentage"),
        color = appearance.color,
        style = callout2MeduimTextStyle
    )
}
