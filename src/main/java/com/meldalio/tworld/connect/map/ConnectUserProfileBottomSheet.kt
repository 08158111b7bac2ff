/*
 * Renders a bottom-sheet card for one group member's phone location by filling the image, details
 * and below-card slots of BaseConnectItem. The image comes from the current user's contact bitmap
 * held in uiState, and the details text comes from DetailPhoneLocationCardDetails. A
 * fix-permission button may be added below the card. Tapping the card passes the same groupMember
 * back through onItemClicked.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import timber.log.Timber

/**
 * Groups must be enabled and areAllFlagsSet must be false for the button slot to exist.
 */
@Composable
fun ConnectUserProfileBottomSheetItem(
    groupMember: ConnectDashboard.GroupMember,
    uiState: ConnectMapUIState,
    onClickFixPermission: () -> Unit,
    onItemClicked: (ConnectDashboard.GroupMember) -> Unit,
) {
    Timber.d("ConnectPhoneLocationBottomSheetItem")
    // The fix-permission button is only shown while some permission flag is still missing
    val cardActionSlot: (@Composable () -> Unit)? =
        if (uiState.isGroupsEnabled && !uiState.areAllFlagsSet()) {
            {
                // Paddings are read inside the slot lambda because composition locals can only be
                // read from composable scope.
                val paddings = LocalTWValues.current.paddings
                TWOutlinedButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.permission_fix_missing_permission),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = paddings.regular)
                        .padding(bottom = paddings.regular),
                    onClick = onClickFixPermission
                )
            }
        } else {
            // A null slot gives BaseConnectItem no below-card content.
            null
        }
    // If currentUserContactBitmap is null, the safe call passes null for imageBitmap instead of
    // converting.
    BaseConnectItem(
        image = {
            DetailCardImage(
                null,
                imageBitmap = uiState.currentUserContactBitmap?.asImageBitmap(),
            )
        },
        details = {
            DetailPhoneLocationCardDetails(
                groupMember = groupMember
            )
        },
        belowCard = cardActionSlot,
        onItemClicked = { onItemClicked(groupMember) }
    )
}

/**
 * Builds the name line from the member name and the localized physical-address label, then passes
 * the member's display address alongside it.
 */
@Composable
fun DetailPhoneLocationCardDetails(
    groupMember: ConnectDashboard.GroupMember,
) {
    Timber.d("DashboardCombinedItem::groupMember:: $groupMember")

    val languageService = LocalLanguageService.current
    val memberName = groupMember.memberName
    val physicalAddress = languageService.getFormattedString(R.string.common_my_physical_address)
    // With memberName "Ana" the name line is "Ana (" + label + ")". A null or empty name shows the
    // label alone.
    val headersSubtitle =
        if (groupMember.memberName.isNullOrEmpty()) {
            physicalAddress
        } else {
            "$memberName ($physicalAddress)"
        }

    CardDetailRight(
        data = groupMember,
        name = headersSubtitle,
        nameStatusIcons = null,
        address = groupMember.getDisplayAddress(languageService),
        optionalText = null,
        optionalStatus = null,
        fourthRow = null
    )
}
