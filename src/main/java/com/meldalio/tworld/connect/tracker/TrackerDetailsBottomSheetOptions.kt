/*
 * Builds the bottom-sheet body for a tracker chosen on the connect map, turning taps into
 * ConnectMapEvents for the caller's handleAction or into direct launches through AppUtils.
 * TrackerDetailsBottomSheetOptions reads colours, dimensions and language strings from composition
 * locals and logs one analytics event when it enters composition. It then picks a layout from
 * uiState.isTrackerPostMVP. When the flag is true, it shows a row of two icon tiles, a location
 * card, a tracker-list card and the TrackerOptions panel. When it is false, it shows one card that
 * opens an external app or link, plus a centered description. TrackerOptions needs only
 * handleAction and uiState, and reads the selected item's ids when a row is tapped.
 */
package com.meldalio.tworld.connect.tracker

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.connect.map.ConnectMapViewModel
import com.meldalio.tworld.connect.map.TWDetailItemWithText
import com.meldalio.tworld.connect.map.TWIconWithText
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.extensions.getFormattedString
import timber.log.Timber

/**
 * Bottom sheet body for a selected tracker. Its layout is chosen entirely by
 * uiState.isTrackerPostMVP, and actions are reported through handleAction instead of being handled
 * here.
 */
@Composable
fun TrackerDetailsBottomSheetOptions(
    mapViewModel: ConnectMapViewModel,
    handleAction: (ConnectMapEvents) -> Unit,
    uiState: ConnectMapUIState
) {
    // Colours and dimensions come from composition locals, so the sheet follows whatever theme and
    // value set the surrounding tree provides.
    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    // The context is captured here because the AppUtils calls run inside onClick lambdas, outside
    // composition, where LocalContext cannot be read.
    val context: Context = LocalContext.current

    // Keying the effect on Unit sends the event once each time this composable enters composition,
    // not on every recomposition. It fires again if the sheet leaves composition and comes back.
    LaunchedEffect(Unit) {
        // The eight strings are positional, so their order must match the parameter list of
        // trackAnalyticsEvent.
        mapViewModel.trackAnalyticsEvent(
            "Tracker",
            "Tracker Main Map Screen",
            "Screen",
            "Tracker Detail Map",
            "Connect",
            "Tracker Detail Map",
            "Entry Point",
            "Things"
        )
    }

    // This is the first of two checks on the same flag. It adds only the tile row and spacer,
    // which sit above the post-MVP column further down; together they make up the post-MVP layout.
    if (uiState.isTrackerPostMVP) {
        // Both tiles have weight 1f, so each takes half of the width left after the large side
        // padding and the small gap. spacedBy with CenterHorizontally puts that gap between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = values.paddings.large, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(
                space = values.margins.small,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The resourceID value is the same key as the string resource used for the title,
            // which keeps the tile's identifier and its text tied together.
            TWIconWithText(
                modifier = Modifier
                    .weight(1f),
                textColor = colours.text.primary,
                tintColor = colours.text.primary,
                textSize = 17.sp,
                isSelected = false,
                icon = R.drawable.ic_tracker_outlined,
                titleText = LocalLanguageService.current.getFormattedString(R.string.connect_home_sheet_tracker_items_1),
                resourceID = "connect_home_sheet_tracker_items_1",
                backgroundColor = colours.card.headerColor,
                textStyle = getHintTextStyle(),
                onClick = {}
            )
            // This tile is configured like the first one and differs only in its icon and string
            // key.
            TWIconWithText(
                modifier = Modifier
                    .weight(1f),
                textColor = colours.text.primary,
                tintColor = colours.text.primary,
                textSize = 17.sp,
                isSelected = false,
                icon = R.drawable.ic_illustrations_car,
                titleText = LocalLanguageService.current.getFormattedString(R.string.connect_home_sheet_tracker_items_2),
                resourceID = "connect_home_sheet_tracker_items_2",
                backgroundColor = colours.card.headerColor,
                textStyle = getHintTextStyle(),
                onClick = {}
            )
        }
        // A spacer of the default margin height separates the tile row from the card column below
        // it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .height(values.margins.default)
        )
    }

    // The log sits in the composable body, so it is written on every recomposition, not only once.
    Timber.d("****isTrackerPostMVPEnabled uiState ${uiState.isTrackerPostMVP}")

    if (uiState.isTrackerPostMVP) {
        // In the location card, each coordinate is read through a chain of safe calls. If the
        // selected tracker, device, sensors, location or either value is null, the elvis
        // return@TWCard ends the click without opening anything. Otherwise the latitude and
        // longitude go to AppUtils.openMap with an empty address.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colours.card.bodyColor),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // --- Current Location Card ---
            TWCard(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(
                        horizontal = values.paddings.large, vertical = values.paddings.normal
                    ),
                cornerRadius = values.cards.cornerRadius,
                elevation = values.cards.elevation,
                backgroundColor = colours.card.headerColor,
                onClick = {
                    // Nothing is opened when the tracker reports no location
                    val laitude =
                        uiState.selectedDashboardListTracker?.currentDevice?.latestSensors?.location?.latitude
                            ?: return@TWCard
                    val longitude =
                        uiState.selectedDashboardListTracker?.currentDevice?.latestSensors?.location?.longitude
                            ?: return@TWCard
                    AppUtils.openMap(
                        context,
                        addr = "",
                        lat = laitude,
                        lan = longitude
                    )
                },
                content = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(values.paddings.normal),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Title of the location card, resolved through the language service and
                        // not through plain resources.
                        TWText(
                            text = LocalLanguageService.current.getFormattedString(R.string.connect_home_sheet_tracker_location_title),
                            textStyle = getHintTextStyle(),
                            textColor = colours.text.primary
                        )
                        // The weighted spacer takes up all free width, pushing the icon to the
                        // trailing edge whatever the title's length.
                        Spacer(modifier = Modifier.weight(1f))
                        // The external-open icon marks that this tap leaves the app for a map.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_open_external),
                            contentDescription = ""
                        )
                    }
                }
            )

            // --- Tracker List Card ---
            TWCard(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(
                        start = values.paddings.large,
                        end = values.paddings.large,
                        bottom = values.paddings.normal
                    ),
                cornerRadius = values.cards.cornerRadius,
                elevation = values.cards.elevation,
                backgroundColor = colours.card.headerColor,
                onClick = {
                    uiState.selectedDashboardListItem?.deviceId?.let {
                        // The event is built only inside the deviceId let, so a missing item or id
                        // sends nothing. memberName and the user id fall back to empty strings
                        // through orEmpty. The user id is read from mapViewModel.state.value at
                        // click time, not from uiState.
                        handleAction(
                            ConnectMapEvents.OpenTrackerListVBScreen(
                                it,
                                uiState.selectedDashboardListItem?.memberName.orEmpty(),
                                uiState.isSharedTrackerAvailable,
                                uiState.isOwnTrackerAvailable,
                                mapViewModel.state.value.userProfile?.userID.orEmpty()
                            )
                        )
                    }
                },
                content = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(values.paddings.normal),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Title of the tracker-list card.
                        TWText(
                            text = LocalLanguageService.current.getFormattedString(R.string.connect_home_sheet_tracker_list_title),
                            textStyle = getHintTextStyle(),
                            textColor = colours.text.primary
                        )
                        // This uses the same trailing arrangement as the location card: the spacer
                        // pushes the arrow to the end.
                        Spacer(modifier = Modifier.weight(1f))
                        // The forward arrow marks navigation within the app, in contrast to the
                        // external icon on the location card.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_forward),
                            contentDescription = ""
                        )
                    }
                }
            )

            // --- Main Tracker Options List ---
            TrackerOptions(handleAction, uiState)
        }
    } else {
        // Pre-MVP layout. Its single card passes a package name and a link to
        // AppUtils.openPackageOrLink, and that call decides which one to open. No event reaches
        // handleAction in this branch.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colours.card.bodyColor),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // --- Tracker App Card ---
            TWCard(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(values.paddings.normal),
                cornerRadius = values.cards.cornerRadius,
                elevation = values.cards.elevation,
                backgroundColor = colours.card.headerColor,
                onClick = {
                    AppUtils.openPackageOrLink(context, "com.valsaro.syncuptag", "https://tracker.staging.example/")
                },
                content = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(values.paddings.normal),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Title of the app card.
                        TWText(
                            text = LocalLanguageService.current.getFormattedString(R.string.connect_home_sheet_tracker_app_title),
                            textStyle = getHintTextStyle(),
                            textColor = colours.text.primary
                        )
                        // The weighted spacer pushes the icon to the trailing edge.
                        Spacer(modifier = Modifier.weight(1f))
                        // The external-open icon marks that the tap leaves the app.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_open_external),
                            contentDescription = ""
                        )
                    }
                }
            )

            // The description is resolved once per composition and shown beneath the card.
            val tempListItemDescription =
                LocalLanguageService.current.getFormattedString(R.string.connect_home_sheet_tracker_items_3_desc)

            // Full width with centered alignment keeps the text centered under the card even when
            // it wraps.
            TWText(
                text = tempListItemDescription,
                textAlign = TextAlign.Center,
                textStyle = getSmallTextStyle(),
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f),
                textColor = colours.text.primary
            )
            // A padded Spacer with no size measures twice the normal padding on each axis. For
            // example, 8dp of padding gives a 16dp by 16dp blank that leaves room at the bottom.
            Spacer(modifier = Modifier.padding(values.paddings.normal))
        }
    }
}

/**
 * Panel of option rows under the post-MVP cards. It reads the selected item from uiState only when
 * a row is tapped, so it always uses the current selection.
 */
@Composable
fun TrackerOptions(handleAction: (ConnectMapEvents) -> Unit, uiState: ConnectMapUIState) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()

    // The Box fills the width with the body colour, so the margins around the inset column match
    // the sheet background.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colours.card.bodyColor)
    ) {
        // Only the top corners are rounded, so the panel looks attached to the bottom of the
        // sheet. The large margins inset it from the Box edges.
        Column(
            modifier = Modifier
                .padding(start = values.margins.large, end = values.margins.large)
                .background(
                    colours.card.headerColor, shape = RoundedCornerShape(
                        topStart = values.cards.cornerRadiusMedium,
                        topEnd = values.cards.cornerRadiusMedium,
                    )
                )
        ) {

            // Tapping sends OpenTrackerHistoryScreen with the deviceId, thingId and memberName,
            // each replaced by an empty string when the item or field is null.
            // LOCATION_HISTORY.key selects the location filter as the starting view.
            // tagDeviceDetail is passed on unchanged.
            TWDetailItemWithText(
                modifier = Modifier.padding(top = values.paddings.small)
                    .semanticModifier(testTag = "connect_home_sheet_tracker_options_1"),
                bgColor = colours.card.headerColor,
                startIcon = R.drawable.ic_alert_history,
                title = LocalLanguageService.current.getFormattedString(R.string.connect_home_sheet_tracker_options_1),
                onClick = {
                    handleAction(
                        ConnectMapEvents.OpenTrackerHistoryScreen(
                            uiState.selectedDashboardListItem?.deviceId ?: "",
                            uiState.selectedDashboardListItem?.thingId ?: "",
                            TrackerHistoryScreenFilters.LOCATION_HISTORY.key,
                            uiState.selectedDashboardListItem?.memberName ?: "",
                            uiState.tagDeviceDetail
                        )
                    )
                }
            )

            // The divider is inset by the large padding on both sides, so it does not reach the
            // panel's rounded edges.
            TWDivider(
                Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(start = values.paddings.large, end = values.paddings.large)
            )


            // The second row follows the first one's pattern: the same top padding and background,
            // and a test tag equal to its string key.
            TWDetailItemWithText(
                modifier = Modifier.padding(top = values.paddings.small)
                    .semanticModifier(testTag = "connect_home_sheet_tracker_options_2"),
                bgColor = colours.card.headerColor,
                startIcon = R.drawable.ic_faq,
                title = LocalLanguageService.current.getFormattedString(R.string.connect_home_sheet_tracker_options_2),
                onClick = {

                }
            )
        }
    }
}
