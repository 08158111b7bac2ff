/*
 * Draws the header of a map bottom sheet for one drive group member: a car picture or avatar
 * beside the member's name and a status line ending in the last update time. While the header is
 * on screen, it asks the view model to fetch drive details for the selected dashboard item every
 * minute. It reads the selection and the manual-refresh loading flag from the map UI state, so
 * changes to that state update the header. Two private extensions build the name line and the
 * status prefix.
 */
package com.meldalio.tworld.connect.map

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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.delay

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun BottomSheetDetailHeaderForDashboardItemDrive(
    data: ConnectDashboard.GroupMember,
    mapUIState: ConnectMapUIState,
    viewModel: ConnectMapViewModel
) {
    // Refresh the selected drive's details once a minute
    LaunchedEffect(mapUIState.selectedDashboardListItem) {
        // The effect is keyed on the selection, so a new selection restarts this loop; it ends
        // only when the header leaves composition and the delay is cancelled.
        while (true) {
            // With nothing selected, this pass skips the fetch but still waits a full minute
            // before checking the selection again.
            mapUIState.selectedDashboardListItem?.let {
                viewModel.fetchDriveDetails(it)
            }
            // The fetch runs before the wait, so a newly selected item is fetched at once, and
            // then again every 60000 ms (one minute).
            delay(60000L)
        }
    }
    val languageService = LocalLanguageService.current
    val theme = LocalTWTheme.current.currentColours
    val twValues = LocalTWValues.current
    val labelTextStyle = getLabelTextStyle()
    // This value becomes the row's leftward x offset: headerOffset when the avatar is null or
    // empty, avatarOffset when there is an avatar URL. The vertical offset is headerOffset in both
    // cases.
    val avatarSize = if (data.avatar.isNullOrEmpty()) {
        twValues.literals.headerOffset
    } else twValues.literals.avatarOffset
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .offset(x = -avatarSize, y = twValues.literals.headerOffset)
        ,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.CenterStart
        ) {
            // A null or empty avatar falls back to the bundled car drawable, which is sized by
            // height only. A URL is loaded through NetworkImage with a fixed height and width, and
            // it shows the placeholder drawable in the meantime.
            if (data.avatar.isNullOrEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_drive_car),
                    contentDescription = "",
                    modifier = Modifier.height(twValues.images.carHeight)
                )
            } else {
                NetworkImage(
                    modifier = Modifier
                        .height(twValues.images.carHeight)
                        .width(twValues.images.carWidth),
                    imageUrl = data.avatar,
                    placeHolder = R.drawable.ic_drive_image_placeholder,
                    contentScale = ContentScale.FillWidth
                )
            }
        }
        Spacer(modifier = Modifier.width(twValues.margins.default))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TWText(
                text = data.vehicleDetailsMainText(languageService),
                style = labelTextStyle
            )
            Spacer(modifier = Modifier.width(twValues.margins.xSmall))
            FlowRow {
                // The time text is chosen in this order: a relative time formatted from
                // lastUpdatedAt, then lastUpdatedTime as given, then the localized not-found
                // string. So when lastUpdatedAt is null but lastUpdatedTime is set, the stored
                // text is shown unchanged.
                val lastUpdated = data.lastUpdatedAt?.let {
                    DateUtils.formatRelativeTime(languageService, it)
                } ?: data.lastUpdatedTime ?: languageService.getFormattedString(
                    R.string.connectDriveMapDataNotFound
                )
                val subText = data.vehicleDetailsSubText(languageService)
                // The prefix and the time are joined by one space. For a towed vehicle this gives
                // the tow label, a space, then the time. Any other status gives an empty prefix,
                // so only the time is shown, with no leading space.
                TWText(
                    text = if (subText.isNotEmpty()) "$subText $lastUpdated"
                    else lastUpdated,
                    style = labelTextStyle.copy(color = theme.text.secondary)
                )
            }
            // The spinner shows while a refresh of the drive's location is loading.
            if (mapUIState.isManualLocationRefreshLoading) {
                Spacer(modifier = Modifier.width(twValues.margins.small))
                // The spinner's stroke width comes from the xxSmall margin value, and its colour
                // is the theme's primary main colour.
                CircularProgressIndicator(
                    modifier = Modifier.size(twValues.literals.progressIndicatorSize),
                    color = theme.primary.main,
                    strokeWidth = twValues.margins.xxSmall
                )
            }
            Spacer(modifier = Modifier.width(twValues.margins.default))
        }
    }
}

/**
 * The main line is simply the member's name.
 */
private fun ConnectDashboard.GroupMember.vehicleDetailsMainText(languageService: LanguageService?) = name

// A towed vehicle says so; other states add nothing before the update time.
private fun ConnectDashboard.GroupMember.vehicleDetailsSubText(languageService: LanguageService?) =
    if (vehicleStatus == "TOW") languageService.getFormattedString(R.string.lbl_vehicle_is_on_tow) else ""
