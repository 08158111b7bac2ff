/*
 * Shows the bottom-sheet content for a selected group on the connect map: a row of two option
 * buttons, a divider, and a lazy list of members grouped under headers, which ends with an
 * add-boundary row. BottomSheetSelectedGroupContent bounds its height from ConnectMapUIState and
 * the container height, then hands layout to TopOptions and GroupMemberThingsList. Every user
 * action leaves through the one handleAction callback as a ConnectMapEvents value, and these
 * composables remember no state of their own. A preview draws the sheet with a default UI state.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.StoreResponse
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.containsOrdinal
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.footnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import timber.log.Timber

/**
 * Entry composable for the selected-group sheet. containerHeightDp sets the upper height bound,
 * and handleAction receives the analytics event, the option-button events and the member-selection
 * events.
 */
@Composable
fun BottomSheetSelectedGroupContent(
    uiState: ConnectMapUIState,
    containerHeightDp: Dp = 0.dp,
    handleAction: (ConnectMapEvents) -> Unit,
) {

    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    // A LanguageService must be provided above this composable, because the non-null assertion
    // throws if the local holds null.
    val languageService = LocalLanguageService.current!!
    // heightIn comes before fillMaxSize, so the fill stays inside these bounds. For example, a
    // 600dp container with an 80dp map bottom padding and a 20dp bottom offset caps the sheet at
    // 500dp, and its minimum is the marker dimension.
    val modifier = Modifier.heightIn(
        min = uiState.getMarkerDimension(),
        max = containerHeightDp
                - uiState.getMapBottomPadding()
                - TWValues.literals.bottomOffset
    )
        .fillMaxSize()

    Box(
        modifier = modifier
    ) {
        // This is sent from an effect, so it fires once when this Box enters the composition.
        LaunchedEffect(Unit) {
            handleAction(ConnectMapEvents.logAnalyticsGroupSelectBottomSheet)
        }

        // Stacks the options row, the divider and the member list from the top, in that order.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxSize(1f)
        ) {

            TopOptions(
                colours = colours,
                values = values,
                handleAction = handleAction
            )
            TWDivider(
                modifier = Modifier.height(values.literals.dividerThickness)
            )
            GroupMemberThingsList(
                uiState = uiState,
                colours = colours,
                values = values,
                languageService = languageService,
                handleAction = handleAction
            )
        }
    }

}

/**
 * Builds the scrollable member list. Sections come from uiState, and taps become events according
 * to each member's type and flags.
 */
@Composable
fun GroupMemberThingsList(
    uiState: ConnectMapUIState,
    colours: TWColours,
    values: TWValues,
    languageService: LanguageService,
    handleAction: (ConnectMapEvents) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(colours.card.background)
            .padding(
                top = values.paddings.xLarge,
            )
    ) {
        // The grouping is recomputed whenever the list's content lambda runs.
        val mapOfGroupMembersByHeader = uiState.groupMembersByThingType()
        // Each map entry adds a header and its members. A spacer, the add-boundary row and another
        // spacer then follow all sections once. Sections follow the map's iteration order.
        mapOfGroupMembersByHeader.entries.forEach { entry ->
            val header = entry.key
            val listOfGroupMembers = entry.value
            // Logs each header with its members every time the list content is built.
            Timber.i("DashboardCombinedItem:: header: $header  list: $listOfGroupMembers")
            // A null header becomes an empty string, so its row is still emitted with blank text.
            item {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(
                        horizontal = values.paddings.large
                    )
                ) {
                    TWText(
                        style = footnoteAltTextStyle()
                            .copy(
                                color = colours.text.surface
                            ),
                        modifier = Modifier.padding(
                            horizontal = values.paddings.small
                        ),
                        text = header.orEmpty(),
                    )
                }
            }
            // The index passed to each item is its position within this section's list, so it
            // starts again at 0 under every header.
            itemsIndexed(
                items = listOfGroupMembers,
                itemContent = { index, groupMember ->
                    deprecatedDashboardCombinedItem(
                        index = index,
                        groupMember = groupMember,
                        onItemClicked = { member ->
                            if (member.thingType == DashboardCombinedTypes.NETWORK_BASED_LOCATION.key
                                && !member.flags.isNullOrEmpty()
                                && member.flags?.containsOrdinal(FlagsEntity.ONBOARDING_IN_PROGRESS) == true
                            ) {
                                // This branch is taken only when the member's thing type equals
                                // the network-based-location key and its flags contain the
                                // onboarding-in-progress ordinal. A member with null or empty
                                // flags, or of any other type, goes to the general selection
                                // below.
                                handleAction(ConnectMapEvents.OnNBLInProgressSelected(member))
                            } else {
                                handleAction(ConnectMapEvents.OnGroupMemberSelected(member))
                            }
                        }
                    )
                }
            )
        }

        // The spacers on either side give the add-boundary row a fixed gap of itemSpacing above
        // and below.
        item {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(values.margins.itemSpacing)
            )
        }
        item {
            // The title is resolved through the language service, and each tap sends a new
            // OpenVirtualBoundaryFlow event.
            TWDetailItemWithText(
                modifier = Modifier.padding(
                    vertical = values.paddings.small,
                    horizontal = values.margins.horizontal
                ),
                startIcon = R.drawable.ic_add,
                title = languageService.getFormattedString(
                    R.string.connect_dashboard_group_sheet_vb
                ),
                onClick = {
                    handleAction(ConnectMapEvents.OpenVirtualBoundaryFlow())
                }
            )
        }
        item {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(values.margins.itemSpacing)
            )
        }
    }
}

/**
 * Draws the two option buttons above the member list. Each button only forwards a fixed event and
 * holds no state.
 */
@Composable
fun TopOptions(
    colours: TWColours,
    values: TWValues,
    handleAction: (ConnectMapEvents) -> Unit
) {
    // The padding comes before the background in the chain, so the background is drawn only inside
    // the padded area. With weight(1f) on both children, the two buttons split the width left
    // after the itemSpacing gap equally.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            values.margins.itemSpacing,
            Alignment.CenterHorizontally
        ),
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(
                top = 0.dp,
                start = values.paddings.large,
                end = values.paddings.large,
                bottom = values.paddings.xLarge,
            )
            .background(
                colours.bottomSheets.backgroundColor
            )
    ) {
        // Both buttons take their height from rowHeight through the modifier and share the same
        // styling. They differ only in title and in the event they send; this one sends
        // OpenInviteMembersScreen.
        BottomSheetOptionItem(
            modifier = Modifier
                .weight(1f)
                .height(
                    values.literals.rowHeight
                ),
            title = R.string.connect_dashboard_group_sheet_invite,
            btnHeight = 0,
            borderWidth = 0,
            textSize = 17.sp,
            btnColor = colours.bottomSheets.backgroundColor,
            radiusCorner = values.cards.cornerRadius,
            btnTextStyle = hintTextStyle().copy(color = colours.text.surface),
            onClick = { handleAction(ConnectMapEvents.OpenInviteMembersScreen) }
        )
        // The rename-titled button sends OpenTextMembersScreen when tapped.
        BottomSheetOptionItem(
            modifier = Modifier
                .weight(1f)
                .height(
                    values.literals.rowHeight
                ),
            title = R.string.connect_dashboard_group_sheet_rename,
            btnHeight = 0,
            borderWidth = 0,
            textSize = 17.sp,
            btnColor = colours.bottomSheets.backgroundColor,
            radiusCorner = values.cards.cornerRadius,
            btnTextStyle = hintTextStyle().copy(color = colours.text.surface),
            onClick = { handleAction(ConnectMapEvents.OpenTextMembersScreen) }
        )
    }


}

/**
 * Preview on a Pixel 3 device frame. It wraps the sheet in a box filled with the theme's primary
 * screen background colour.
 */
@Preview(
    device = Devices.PIXEL_3,
    showBackground = true,
    backgroundColor = 0xFF0B4164
)
@Composable
fun PreviewGroupContentBottomSheet() {
    Box(
        modifier = Modifier.background(
            color =
                LocalTWTheme.current.currentColours().screenBackground.primary,
            shape = RectangleShape
        )
    ) {
        // Uses a default ConnectMapUIState and a no-op handler, and leaves containerHeightDp at
        // its 0.dp default.
        BottomSheetSelectedGroupContent(
            uiState = ConnectMapUIState(),
            handleAction = {}
        )
    }
}
