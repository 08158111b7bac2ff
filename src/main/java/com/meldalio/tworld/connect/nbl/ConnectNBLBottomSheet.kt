/*
 * Renders one network-based-location gateway member as a clickable card row in a bottom sheet.
 * ConnectNBLBottomSheetItem chooses the avatar source, either a URL or a generated initials
 * bitmap, and passes image, detail and click slots to BaseConnectItem. DetailNBLCardDetails builds
 * the right-hand text: an onboarding or online status, a relative last-update time and an optional
 * spinner. It also writes the computed time back onto the member during composition.
 */
package com.meldalio.tworld.connect.nbl

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.meldalio.tworld.connect.map.BaseConnectItem
import com.meldalio.tworld.connect.map.CardDetailRight
import com.meldalio.tworld.connect.map.DetailCardImage
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils
import java.util.Date
import timber.log.Timber

@Composable
fun ConnectNBLBottomSheetItem(
    groupMember: ConnectDashboard.GroupMember,
    onItemClicked: (ConnectDashboard.GroupMember) -> Unit
) {
    Timber.d("ConnectNBLBottomSheetItem")
    // True only for a NETWORK_BASED_LOCATION member whose flags contain ONBOARDING_IN_PROGRESS;
    // null or empty flags give false. The value is passed on to createInitialsBitmap.
    val isOnboarding = groupMember.thingType == DashboardCombinedTypes.NETWORK_BASED_LOCATION.key &&
            !groupMember.flags.isNullOrEmpty() &&
            groupMember.flags?.let { it.contains(FlagsEntity.ONBOARDING_IN_PROGRESS.type) } == true
    val useDefaultImage = groupMember.avatar.isNullOrEmpty()
    // Null whenever the avatar is null or empty, so DetailCardImage gets a URL, a bitmap, or
    // neither for a user profile without an avatar.
    val imageUrl = if (useDefaultImage) null else groupMember.avatar
    // Members without an avatar (except the user's own profile) get a generated initials image
    val imageBitmap =
        if (useDefaultImage && groupMember.thingType != DashboardCombinedTypes.USER_PROFILE.key)
            createInitialsBitmap(AppUtils.getInitials(groupMember.memberName), LocalContext.current, 110, 42f, isOnboarding, Color.Transparent, 0f).asImageBitmap()
        else
            null
    BaseConnectItem(
        image = {
            DetailCardImage(
                imageUrl = imageUrl,
                imageBitmap = imageBitmap
            )
        },
        details = {
            DetailNBLCardDetails(
                groupMember =groupMember
            )
        },
        onItemClicked = {
            onItemClicked(groupMember)
        })
}


@Composable
fun DetailNBLCardDetails(
    groupMember: ConnectDashboard.GroupMember
) {
    Timber.d("DashboardCombinedItem::groupMember:: $groupMember")
    val languageService = LocalLanguageService.current
    val values = LocalTWValues.current

    val name = groupMember.memberName

    // Unlike isOnboarding, this does not check thingType, so any member carrying the onboarding
    // flag shows the onboarding text. Every other member is labelled online, whatever its last
    // update time.
    val status = if (!groupMember.flags.isNullOrEmpty() && (groupMember.flags?.let {
            it.contains(FlagsEntity.ONBOARDING_IN_PROGRESS.type) } == true)) {
        languageService.getFormattedString(R.string.connect_nbl_gateway_onboarding_in_progress)
    } else {
        languageService.getFormattedString(R.string.tw_connect_nbl_gateway_online)
    }
    // lastUpdatedLong is read as epoch milliseconds for Date. When it is null, the offline label
    // fills the time slot instead.
    val lastUpdatedTime = groupMember.lastUpdatedLong?.let {
        DateUtils.formatRelativeTime(languageService, Date(it.toLong()))
    }
        ?: languageService.getFormattedString(R.string.twc_tileview_connect_offline_lable)

    // This mutates the groupMember instance that is shared with the caller and with
    // CardDetailRight, and it runs again on every recomposition.
    groupMember.lastUpdatedTime = lastUpdatedTime

    CardDetailRight(
        groupMember,
        name.orEmpty(),
        {
            NetworkImage(
                modifier = Modifier
                    .size(values.images.iconSize)
                    .padding(horizontal = values.margins.horizontal),
                imageUrl = R.drawable.ic_link_gateway_connection_different_brand,
                contentScale = ContentScale.Fit,
            )
        },
        status,
        lastUpdatedTime,
        if (groupMember.nblRefreshing) { { CircularProgressIndicator() } } else null,
        null

    )
}
