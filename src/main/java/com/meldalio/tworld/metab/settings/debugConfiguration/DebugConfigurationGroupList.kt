/*
 * Renders one list row per debug configuration group, showing the group's label as title and its
 * current value as subtitle. Taps and overflow-menu choices become DebugConfigurationEvent calls
 * to onEvent. Each overflow item's id is its position in configurationOverflowItems, and the
 * selection callback uses that position to look up the chosen label.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.menu.TWOverflowMenuItem

@Composable
fun DebugConfigurationGroupList(
    state: DebugConfigurationState,
    onEvent: (DebugConfigurationEvent) -> Unit
) {
    state.debugConfigurationGroups.forEachIndexed { index, group ->
        val isLast = index == state.debugConfigurationGroups.size - 1
        ListItem(
            title = group.configuration.label,
            subtitle = group.value,
            index = index,
            isDividerVisible = !isLast,
            onClick = { onEvent(DebugConfigurationEvent.OnConfigurationGroupSelected(group)) },
            isOverflowMenuOpen = group.isOverflowMenuOpen,
            overflowMenuItems = group.configurationOverflowItems.mapIndexed { index, item ->
                TWOverflowMenuItem(
                    id = index,
                    title = item.label,
                    leadingIcon = 0,
                )
            },
            onOverflowMenuItemSelected = { selectedIndex ->
                onEvent(
                    DebugConfigurationEvent.OnConfigurationSelected(
                        configuration = group.configuration,
                        label = group.configurationOverflowItems[selectedIndex].label
                    )
                )
                onEvent(DebugConfigurationEvent.OnDismissOverflowMenu(group.configuration))
            },
            onOverflowMenuDismissed = {
                onEvent(DebugConfigurationEvent.OnDismissOverflowMenu(group.configuration))
            }
        )
    }
}
