package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours

/**
 * Menu body for the header's overflow menu. It holds no open/closed state; visibility is
 * controlled by whoever hosts the DropdownMenu.
 */
internal class ScamShieldManageListHeaderDropDownContent(
    private val dropDownList: List<DropDownItem>,
    val handleAction: (ScamShieldManageListEvent) -> Unit,
    val colours: TWColours
) {

    /**
     * Content of the header row's dropdown menu: one menu item per entry of [dropDownList].
     * Clicking an item passes its index to the click handler.
     *
     * @param columnScope The scope of the dropdown menu's column.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Only the position reaches dropDownClick, not the item. Reordering or inserting entries
        // changes which action each one triggers.
        dropDownList.forEachIndexed { index, item ->
            DropdownMenuItem(
                text = {
                    DropDownItemContent(
                        item = item,
                        colours = colours
                    )()
                },
                onClick = {
                    MoreItemClickAction(
                        handleAction = handleAction,
                        index = index
                    )()
                }
            )
        }
    }
}
