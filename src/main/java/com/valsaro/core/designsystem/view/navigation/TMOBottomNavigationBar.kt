/*
 * Builds a themed bottom navigation bar and its items, with preview helpers. The bar stacks a
 * divider above a Material 3 NavigationBar and takes its row content from the caller. Each item
 * wraps NavigationBarItem with theme colours, an icon painter, a single-line label and a space-key
 * click handler. A sample list of five entries feeds a preview function that keeps the selected
 * index in remembered state and draws the entries up to a requested count. Six private wrappers
 * call that function with different counts and label lengths.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider

/**
 * Takes the caller's RowScope content and passes it straight into NavigationBar, so items are laid
 * out by NavigationBar itself.
 */
@Composable
fun TMOBottomNavigationBar(
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = NavigationBarDefaults.windowInsets,
    content: @Composable (RowScope.() -> Unit)
) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Emitted first in the Column, so the divider sits above the bar as a top border.
        TMODivider(Modifier)

        // The container uses surface.background, which is also the indicator colour set for items
        // below.
        NavigationBar(
            modifier = Modifier,
            containerColor = TMOTheme.colorScheme.surface.background,
            contentColor = TMOTheme.colorScheme.icon.tint,
            windowInsets = windowInsets,
            content = content
        )
    }

/**
 * The same interactionSource instance goes to both spaceKeyClickModifier and NavigationBarItem.
 * Because the indicator colour equals the bar's container colour, the selection pill is not
 * visible against it. Selection therefore shows only through the primary versus secondary text and
 * icon colours. For the label size, a 12sp style at fontScale 1.5 is set to 8sp, which renders the
 * same as 12sp at scale 1.0.
 */
@Composable
fun RowScope.TMOBottomNavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: TMOIcon,
    label: String,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) = NavigationBarItem(
    selected = selected,
    onClick = onClick,
    icon = { Icon(painter = iconPainter(icon), contentDescription = null, modifier = Modifier) },
    modifier = modifier.spaceKeyClickModifier(true, interactionSource, onClick),
    label = {
        Text(
            text = label,
            modifier = Modifier,
            style = TMOTheme.typeScheme.navigationLabel,
            // Keeps the label size independent of the system font scale
            fontSize = TMOTheme.typeScheme.navigationLabel.fontSize / LocalDensity.current.fontScale,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    },
    colors = NavigationBarItemDefaults.colors(
        selectedTextColor = TMOTheme.colorScheme.text.primary,
        selectedIconColor = TMOTheme.colorScheme.icon.primary,
        indicatorColor = TMOTheme.colorScheme.surface.background,
        unselectedTextColor = TMOTheme.colorScheme.text.secondary,
        unselectedIconColor = TMOTheme.colorScheme.icon.tint
    ),
    interactionSource = interactionSource
)

/**
 * The index values 1 to 5 are compared against itemCount in the preview. Their numbering therefore
 * decides which entries appear, and index 5 is the one whose label can be lengthened.
 */
internal val bottomNavigationItems = listOf(
    PreviewBottomNavigationBarItemInfo(
        1,
        "Home",
        TMOIcon.HOME_FILLED,
        TMOIcon.HOME_OUTLINED
    ),
    PreviewBottomNavigationBarItemInfo(
        2,
        "Account",
        TMOIcon.USER_FILLED,
        TMOIcon.USER_OUTLINED
    ),
    PreviewBottomNavigationBarItemInfo(
        3,
        "Benefits",
        TMOIcon.BENEFITS_FILLED,
        TMOIcon.BENEFITS_OUTLINED
    ),
    PreviewBottomNavigationBarItemInfo(
        4,
        "Shop",
        TMOIcon.BAG_FILLED,
        TMOIcon.BAG_OUTLINED
    ),
    PreviewBottomNavigationBarItemInfo(
        5,
        "Support",
        TMOIcon.HELP_CIRCLE_FILLED,
        TMOIcon.HELP_CIRCLE_OUTLINED
    ),
)

@Composable
fun BottomNavigationBarBasePreview(
    itemCount: Int,
    style: PreviewStyle,
    overflowText: Boolean = false
) {
    PreviewTheme(style = style) {
        // Starts at 1, so the first entry is selected. A click writes the clicked index here, and
        // recomposition moves the selection and swaps the icons.
        var selectedItem by remember { mutableIntStateOf(1) }

        TMOBottomNavigationBar {
            for (item in bottomNavigationItems) {
                // With itemCount 3, only Home, Account and Benefits are drawn. A count of 0 or
                // less draws none, and a count above 5 draws all five.
                if (item.index <= itemCount) {
                    // When overflowText is true, the fifth label gets extra text appended to test
                    // the one-line ellipsis.
                    TMOBottomNavigationBarItem(
                        selected = selectedItem == item.index,
                        onClick = { selectedItem = item.index },
                        icon = if (selectedItem == item.index) {
                            // The icon follows the same selectedItem comparison as the selected
                            // flag, so the two always agree.
                            item.selectedIcon
                        } else {
                            item.unselectedIcon
                        },
                        label = item.label + if(overflowText && item.index == 5) "  & Help" else ""
                    )
                }
            }
        }
    }
}

/**
 * Each wrapper below fixes only the item count, plus the overflow flag in the last one.
 */
@Composable
private fun BottomNavigationBarPreview1(
    style: PreviewStyle
) {
    BottomNavigationBarBasePreview(1, style)
}

@Composable
private fun BottomNavigationBarPreview2(
    style: PreviewStyle
) {
    BottomNavigationBarBasePreview(2, style)
}

@Composable
private fun BottomNavigationBarPreview3(
    style: PreviewStyle
) {
    BottomNavigationBarBasePreview(3, style)
}

@Composable
private fun BottomNavigationBarPreview4(
    style: PreviewStyle
) {
    BottomNavigationBarBasePreview(4, style)
}

@Composable
private fun BottomNavigationBarPreview5(
    style: PreviewStyle
) {
    BottomNavigationBarBasePreview(5, style)
}

@Composable
private fun BottomNavigationBarPreview6(
    style: PreviewStyle
) {
    // Uses the same five items as the previous wrapper, but with the longer fifth label.
    BottomNavigationBarBasePreview(5, style, overflowText = true)
}
