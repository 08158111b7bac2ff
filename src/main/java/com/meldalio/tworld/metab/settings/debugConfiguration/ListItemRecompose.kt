/*
 * Captures every ListItem argument in its constructor and passes them on when invoked inside
 * composition. Some are renamed along the way: shouldShowDivider becomes isDividerVisible, and the
 * three callbacks feed onClick, onOverflowMenuItemSelected and onOverflowMenuDismissed.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.menu.TWOverflowMenuItem

private class ListItemRecompose(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val index: Int,
    private val shouldShowDivider: Boolean,
    private val isOverflowMenuOpen: Boolean,
    private val overflowMenuItems: List<TWOverflowMenuItem>,
    private val onItemClick: () -> Unit,
    private val onItemSelected: (Int) -> Unit,
    private val onDismissOverflowMenu: () -> Unit,
) {

    @Composable
    fun invoke() {
        // The values are fixed at construction, so showing a changed title or menu state takes a
        // new instance; invoke keeps no state of its own.
        ListItem(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            index = index,
            isDividerVisible = shouldShowDivider,
            isOverflowMenuOpen = isOverflowMenuOpen,
            overflowMenuItems = overflowMenuItems,
            onClick = onItemClick,
            onOverflowMenuItemSelected = onItemSelected,
            onOverflowMenuDismissed = onDismissOverflowMenu,
        )
    }
}
