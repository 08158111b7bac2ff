/*
 * Compose UI that lists a group's virtual boundaries and lets the user add, edit or toggle them.
 * VirtualBoundariesScreen is the entry point: it requests location permissions, copies the group
 * id and name from the navigation arguments into the view model once, starts the list load, and
 * then hands off to BuildTheScreen. BuildTheScreen reads the uiState flags firstTimeLoading and
 * loading and the view model's boundaryView list. From these it shows a spinner, the empty state
 * or the boundary list. User actions flow back to the view model: the add button and row clicks go
 * through handleEvent, and each row's switch goes through updateVbToggle.
 */
package com.meldalio.tworld.connect.virtual_boundary.virtual_boundaries_screen

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.feature.connectinterface.models.boundaryList.VirtualBoundary
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.permission.requestMultiplePermissions

/**
 * A Box stacks the content column and the progress indicator. The indicator is declared second, so
 * it is drawn on top and centred over the content.
 */
@Composable
fun BuildTheScreen(groupName: String, uiState: VirtualBoundariesScreenState, viewModel: VirtualBoundariesViewModel) {
    var localisation = LocalLanguageService.current
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The bottom padding equals the navigation bar inset, so the Add button at the end of the
        // column stays above the system navigation bar.
        Column(
            modifier = Modifier
                .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                .fillMaxHeight()
                .background(LocalTWTheme.current.currentColours.background.primary)
        ) {
            // The app bar is given an empty title string; the group name appears below it instead.
            TWBackTitleAppBar("")
            // While the first load is running, nothing under the app bar is composed, including
            // the Add button. Only the spinner shows.
            if(uiState.firstTimeLoading == false){
                // weight(1f) gives the empty state or list all height left after the app bar and
                // button, which keeps the button at the bottom.
                Column(modifier = Modifier.weight(1f)){
                    // The branch depends on viewModel.boundaryView, not on uiState. Once the first
                    // load has finished, an empty boundaryView shows the empty state and a
                    // non-empty one shows the list.
                    if(viewModel.boundaryView.isEmpty()){
                        EmptyVirtualBoundaries(modifier = Modifier, groupName = groupName)
                    }else{
                        VirtualBoundariesList(modifier = Modifier, groupName = groupName, viewModel.boundaryView, viewModel = viewModel)
                    }
                }
                // Add Virtual Boundary Button
                TWPrimaryButton(
                    text = "${localisation.getFormattedString(R.string.add)}",
                    modifier = Modifier.fillMaxWidth().padding(
                        LocalTWValues.current.paddings.large, LocalTWValues.current.paddings.medium,
                        LocalTWValues.current.paddings.large, LocalTWValues.current.paddings.large
                    ),
                    onClick = {
                        viewModel.handleEvent(VirtualBoundariesEvent.OnAddVirtualBoundaryClicked)
                    })
            }
        }
        // The spinner appears if either flag is set. For example, with firstTimeLoading false and
        // loading true, the list and Add button stay visible with the spinner over them. With
        // firstTimeLoading true, only the app bar and the spinner show.
        if (uiState.firstTimeLoading || uiState.loading){
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center),
                color = LocalTWTheme.current.currentColours.brand.primary
            )
        }
    }
}

/**
 * The empty state stacks an illustration, a title, the group name, an intro text and an info row
 * at the bottom. Every child except the intro text's own padding is centred horizontally.
 */
@Composable
fun EmptyVirtualBoundaries(modifier: Modifier, groupName: String) {
    var localisation = LocalLanguageService.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // IntrinsicSize.Max sizes the image to its drawable's natural width before it is centred.
        Image(
        painter = painterResource(id = R.drawable.ic_virtual_boundary_empty),
        contentDescription = null,
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .align(Alignment.CenterHorizontally)
            .padding(top = LocalTWValues.current.paddings.large),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingSmall))
        Text(
            text = "${localisation.getFormattedString(R.string.no_virtual_boundary_defined)}",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = LocalTWValues.current.paddings.medium),
            style = getBodyTextStyle(),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingSmall))
        // Group Name With Icon
        GroupNameWithIcon(modifier = Modifier.align(Alignment.CenterHorizontally), groupName = groupName)
        // The larger spacer separates the group label from the intro description.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingLarge))
        Text(
            text = "${localisation.getFormattedString(R.string.virtual_boundary_intro_desc)}",
            modifier = Modifier
                .padding(
                    LocalTWValues.current.paddings.large, LocalTWValues.current.paddings.medium,
                    LocalTWValues.current.paddings.large, LocalTWValues.current.paddings.small
                )
                .align(Alignment.CenterHorizontally),
            style = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
            textAlign = TextAlign.Center
        )
        // This spacer takes whatever height is left, pushing the info row to the bottom of the
        // space this column is given.
        Spacer(modifier = Modifier.weight(1f))
        // The info row pairs an info icon with a note, both vertically centred. Extra-large side
        // padding indents it more than the text above.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = LocalTWValues.current.paddings.extraLarge, top = LocalTWValues.current.paddings.medium, end = LocalTWValues.current.paddings.extraLarge)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_virtual_boundary_info),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = LocalTWTheme.current.currentColours.text.secondary
            )

            // The note uses the label style with a fixed 13sp size and the secondary text colour,
            // matching the icon tint.
            Text(
                text = "${localisation.getFormattedString(R.string.virtual_boundary_only_family_members)}",
                modifier = Modifier
                    .padding(start = LocalTWValues.current.paddings.small)
                    .align(Alignment.CenterVertically),
                style = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours.text.secondary, fontSize = 13.sp),
            )
        }
    }
}

/**
 * Shows a phone icon next to the group name. The caller supplies the modifier, so the empty state
 * can centre it while the list header leaves it left-aligned.
 */
@Composable
fun GroupNameWithIcon(modifier: Modifier, groupName: String, ) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            imageVector =ImageVector.vectorResource(id = R.drawable.ic_smartphone),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = LocalTWTheme.current.currentColours.text.secondary
        )

        Text(
            text = "$groupName",
            modifier = Modifier
                .padding(start = LocalTWValues.current.paddings.small)
                .align(Alignment.CenterVertically),
            style = getOverlineTextStyle().copy(color = LocalTWTheme.current.currentColours.text.secondary),
        )
    }
}

/**
 * Requests fine and coarse location together through requestMultiplePermissions. The denial
 * callback is empty, so the screen renders the same whether or not access is granted.
 */
@Composable
private fun RequestLocationPermissions(
    onPermissionGranted: () -> Unit
) {
    requestMultiplePermissions(
        permissions = arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        onPermissionGranted = {
            onPermissionGranted()
        },
        onPermissionDenied = {}
    )
}

/**
 * Lays out a list header with the group name and a divider, then the boundaries in a LazyColumn.
 * Each row receives its index in the list.
 */
@Composable
fun VirtualBoundariesList(
    modifier: Modifier,
    groupName: String,
    virtualBoundariesList: List<VirtualBoundary>,
    viewModel: VirtualBoundariesViewModel
) {
    Column(
        modifier = modifier.
        padding(
            LocalTWValues.current.literals.spacingLarge, LocalTWValues.current.literals.spacingLarge
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GroupNameWithIcon(modifier = Modifier, groupName = groupName)
        Divider(
            modifier = Modifier.padding(
                top = LocalTWValues.current.literals.spacingLarge
            ),
            thickness = LocalTWValues.current.literals.dividerThickness,
            color = LocalTWTheme.current.currentColours.divider.color
        )
        LazyColumn {
            // The index becomes the row's position, which VirtualBoundaryItemView passes to
            // updateVbToggle along with the boundary.
            itemsIndexed(virtualBoundariesList) { index, itemData ->
                VirtualBoundaryItemView(position = index, virtualBoundary = itemData, viewModel)
            }
        }
    }
}

/**
 * Composes the permission request and a one-time setup effect, then renders BuildTheScreen with
 * the group name from uiState.
 */
@Composable
fun VirtualBoundariesScreen(
    viewModel: VirtualBoundariesViewModel,
    uiState: VirtualBoundariesScreenState,
    args: Bundle? = null) {
    // The grant callback is empty, so loading the boundaries does not wait for the permission
    // result.
    RequestLocationPermissions(
        onPermissionGranted = {}
    )
    // Takes the selected group from the arguments and loads its boundaries
    LaunchedEffect(key1 = Unit) {
        // The LaunchedEffect key is Unit, so this block runs once when the screen enters
        // composition, not on each recomposition. groupId must be assigned before the isNotEmpty
        // check below, or the first load would be skipped.
        args?.getString("SELECTED_GROUP_ID")?.let { viewModel.groupId = it }
        args?.getString("SELECTED_GROUP_NAME")?.let {
            viewModel.groupName = it
            // The name is copied into uiState so that recomposition picks it up. Setting
            // viewModel.groupName alone would not change what is shown.
            viewModel.updateState { state -> state.copy(groupName = viewModel.groupName) }
        }
        // If the arguments carry no group id and the view model's groupId is still empty,
        // getBoundaryList is not called here.
        if (viewModel.groupId.isNotEmpty()) {
            viewModel.getBoundaryList()
        }
    }
    // A null groupName from uiState is shown as an empty string in the group label.
    val grpName = uiState.groupName ?: ""
    BuildTheScreen(grpName, uiState, viewModel)
}

/**
 * One boundary row. Tapping anywhere on it sends an edit event carrying this boundary. A checkbox
 * icon and a switch both reflect isEnabledForMember.
 */
@Composable
fun VirtualBoundaryItemView(
    position: Int,
    virtualBoundary: VirtualBoundary,
    viewModel: VirtualBoundariesViewModel
) {
    Column(
        modifier = Modifier.clickable {
            viewModel.handleEvent(VirtualBoundariesEvent.OnEditVirtualBoundaryClicked(virtualBoundary))
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(
                vertical = LocalTWValues.current.literals.spacingSmall
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the name fill the row, pushing the icon and switch to the right
            // edge.
            Text(
                modifier = Modifier.weight(1f),
                text = virtualBoundary.name,
                style = getOverlineTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
            )
            // The icon is chosen from isEnabledForMember. Only the checked icon gets the brand
            // tint; the unchecked one uses the Icon default tint.
            if (virtualBoundary.isEnabledForMember) {
                Icon(
                    modifier = Modifier
                        .width(LocalTWValues.current.literals.iconSize)
                        .height(LocalTWValues.current.literals.iconSize)
                        .focusable(true)
                        .clickable {},
                    painter = painterResource(id = R.drawable.eds_checked_check_box),
                    contentDescription = "Virtual Boundary Checked",
                    tint = LocalTWTheme.current.currentColours.brand.primary,
                )
            } else {
                Icon(
                    modifier = Modifier
                        .width(LocalTWValues.current.literals.iconSize)
                        .height(LocalTWValues.current.literals.iconSize)
                        .focusable(true)
                        .clickable {},
                    painter = painterResource(id = R.drawable.eds_check_box_white_bg_unchecked),
                    contentDescription = "Virtual Boundary Unchecked",
                )
            }

            Spacer(modifier = Modifier.width(LocalTWValues.current.literals.spacingSmall))

            // isChecked is read from the boundary, so what the switch shows follows the data
            // passed in. onCheckedChange forwards the requested value with the boundary's id, name
            // and list position. For example, turning on the third row calls updateVbToggle(true,
            // id, name, 2).
            TWSwitch(
                isChecked = virtualBoundary.isEnabledForMember,
                isEnabled = true,
                onCheckedChange = {
                    viewModel.updateVbToggle(
                        it,
                        virtualBoundary.id,
                        virtualBoundary.name,
                        position
                    )
                }
            )
        }
        // Each row ends with a divider, so consecutive boundaries are separated by a line under
        // every item, including the last.
        Divider(
            thickness = LocalTWValues.current.literals.dividerThickness,
            color = LocalTWTheme.current.currentColours.divider.color
        )
    }
}
