/*
 * Shows the bottom-sheet content that lists the groups held in ConnectMapUIState, with a
 * create-group button below the list. GroupBottomSheetAllContent draws one GroupListItem per group
 * and turns taps into ConnectMapEvents passed to onEvent. Each GroupListItem reports its group
 * back through a callback. The create button either sets the shared limit-dialog flag on the state
 * or emits a creation event. A preview renders one row built from a default Group.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.feature.connectinterface.models.core.group.Group
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButtonConnect
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun GroupBottomSheetAllContent(uiState: ConnectMapUIState, onEvent: (ConnectMapEvents) -> Unit) {

    Column {
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Each row gets a callback that wraps its Group in OnGroupSelected, so the handler
            // behind onEvent decides what selection means. Rows have no key, so they are tracked
            // by their position in the list.
            items(uiState.listOfGroups) { group: Group ->
                GroupListItem(
                    group = group,
                    onItemClicked = {
                        onEvent(ConnectMapEvents.OnGroupSelected(it))
                    })
            }
        }

            TWOutlinedButtonConnect(
                LocalLanguageService.current.getFormattedString(2132019755),
                Modifier.wrapContentSize().align(Alignment.CenterHorizontally),
                onClickAction = {
                    // At most three groups may exist; beyond that the limit dialog is shown instead
                    if (uiState.listOfGroups.size >= 3) {
                        // This branch writes the dialog flag on the UI state directly rather than
                        // going through onEvent, and sends no creation event; for example, with
                        // three groups the size check is true and only the dialog flag changes.
                        uiState.showGroupLimitAlertDialogState.value = true
                    } else {
                        // Reached with two or fewer groups, for example size 2, so creating the
                        // group is left to the event handler.
                        onEvent(ConnectMapEvents.OnCreateNewGroupSelected)
                    }
                }
            )
    }

}


@Composable
fun GroupListItem(group: Group, onItemClicked: (Group) -> Unit) {
    // The palette is read once and reused for the card's container colour and the check icon's
    // tint.
    val colours = LocalTWTheme.current.currentColours()
    // The whole card is the clickable button: outer padding is extraLarge horizontally and small
    // vertically, and inner padding is large on all four sides.
    FilledTonalButton(
        onClick = {
            onItemClicked(group)
        },
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(LocalTWValues.current.paddings.extraLarge, LocalTWValues.current.paddings.small),
        shape = RoundedCornerShape(LocalTWValues.current.cards.cornerRadius),
        colors = ButtonDefaults.filledTonalButtonColors(containerColor = colours.surface.secondary),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(
            LocalTWValues.current.paddings.large,
            LocalTWValues.current.paddings.large,
            LocalTWValues.current.paddings.large,
            LocalTWValues.current.paddings.large
        )
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {

            Row(modifier = Modifier.semanticModifier(group.name).wrapContentHeight()) {
                TWText(text = group.name, style = getOverlineTextStyle())
                // The weighted spacer takes the row's free width, pushing the check icon to the
                // far end.
                Spacer(modifier = Modifier.weight(1f))
                // Comparing with true means a null selected value counts as not selected, so no
                // icon is drawn.
                if (group.selected == true)
                    Icon(
                        painter = painterResource(id = com.meldalio.tworld.connect_ux.R.drawable.done),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(LocalTWValues.current.paddings.small)
                            .background(Color.Transparent),
                        tint = colours.accent.primary
                    )


            }

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.extraSmall))
            // The group's thingsCount is passed as the format argument of the count label.
            TWText(
                text = LocalLanguageService.current.getFormattedString(2132019763, group.thingsCount),
                style = getLabelTextStyle()
            )

        }
    }
}

@Preview
@Composable
fun GroupListPreview()
{
    // Uses a default Group and a click handler that does nothing, which is enough to render the
    // layout.
    GroupListItem(Group(),
        onItemClicked = {

        })
}
