/*
 * Shows an overflow dropdown menu built from a list of items and reports the clicked item's id and
 * dismiss requests back to the caller through callbacks. The caller owns the open state, so
 * clicking an item does not close the menu by itself. Each row shows an optional tinted icon, the
 * title and fixed spacings, and a divider separates neighbouring rows. The preview renders two
 * sample items with the menu forced open.
 */
package com.meldalio.tworld.reusables.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * The callback receives the item's id, not its position in the list, so several items sharing one
 * id cannot be told apart.
 */
@Composable
fun TWOverflowMenu(
    modifier: Modifier = Modifier,
    isOpen: Boolean,
    layoutId: String? = null,
    items: List<TWOverflowMenuItem>,
    onItemClicked: (itemId: Int) -> Unit,
    onDismissRequest: () -> Unit,
    optionalBackgroundColor: Color = LocalTWTheme.current.currentColours().background.primary
) {
    DropdownMenu(
        expanded = isOpen,
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .background(
                color = optionalBackgroundColor
            )
    ) {
        items.forEachIndexed { index, item ->
            val onItemClicked: () -> Unit = remember(onItemClicked, item) {
                { onItemClicked(item.id) }
            }
            // Each item gets its own automation id: the menu's layout id followed by the item index.
            val itemModifier =
                if (layoutId != null) {
                    Modifier.semanticModifier(
                        layoutId = "$layoutId$index"
                    )
                } else {
                    Modifier
                }
            DropdownMenuItem(
                onClick = onItemClicked,
                modifier = itemModifier
            ) {
                // Android never assigns 0 as a resource id, so 0 means the item has no icon.
                if (item.leadingIcon != 0) {
                    Icon(
                        painter = painterResource(id = item.leadingIcon),
                        contentDescription = item.title,
                        tint = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
                    )
                }
                // This spacer is added even when there is no icon, so every title starts at the
                // same indent.
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.iconToTextSpacing))
                // Weight 1 lets the title fill the remaining row width, which pushes the end
                // spacer to the row's edge.
                TWText(
                    modifier = Modifier
                        .weight(1F)
                        .semantics { role = Role.Button },
                    style = labelTextStyle.copy(
                        color = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
                    ),
                    text = item.title
                )
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.textToEndSpacing))
            }
            // Dividers go only between rows: two items give one divider after index 0, and an
            // empty list draws nothing.
            if (index != items.size - 1) {
                TWDivider(
                    modifier = Modifier
                        .fillMaxWidth(
                            fraction = 1F
                        )
                )
            }
        }
    }
}

/**
 * Both sample items use id -1 and the callbacks are empty, so clicks in the preview have no
 * effect.
 */
@Preview
@Composable
fun TWOverflowMenuPreview() {
    TWOverflowMenu(
        modifier = Modifier
            .fillMaxWidth(
                fraction = 1F
            ),
        isOpen = true,
        items = listOf(
            TWOverflowMenuItem(
                id = -1,
                title = "Schedule",
                leadingIcon = R.drawable.calendar
            ),
            TWOverflowMenuItem(
                id = -1,
                title = "Block",
                leadingIcon = R.drawable.banned
            )
        ),
        onItemClicked = {

        },
        onDismissRequest = {

        }
    )
}
