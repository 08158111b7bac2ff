/*
 * Draws a horizontal row of pill-shaped tabs, one per group, and picks the highlighted tab from
 * what the lazy list currently shows. On each recomposition it scans the list's visible items,
 * matches each one to modelList by ModuleItemKey, and collects their tab positions. As a side
 * effect, it also marks a jump group's section as visible through sectionVisibleStateList. Tapping
 * a chip reports that tab's index through onTabClick.
 */
package com.garnolia.discover.ui.appbars

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.home.group.Group
import com.valsaro.core.model.models.home.group.JumpGroup
import com.valsaro.core.ui.theme.currentDimensions
import com.garnolia.discover.R
import com.garnolia.discover.ui.ModuleItemKey

@Composable
internal fun DiscoverScrollableTabRow(
    tabGroupList: List<Group>?,
    modelList: List<BaseComponent>?,
    listState: LazyListState,
    sectionVisibleStateList: List<MutableTransitionState<Boolean>>,
    onTabClick: (Int) -> Unit
) {
    // Reading layoutInfo through this state subscribes the composable to layout changes, so the
    // selection is recomputed as the list scrolls.
    val listOfVisibleItems = remember { derivedStateOf { listState.layoutInfo } }
    val tabIdList: MutableList<Int> = arrayListOf()
    // Stays 0 when no visible item matches a model, so a null or empty modelList highlights the
    // first tab.
    var selectedTabIndex = 0
    listOfVisibleItems.value.visibleItemsInfo.forEach { lazyListItemInfo ->
        val item = modelList?.firstOrNull { ModuleItemKey(0, it) == lazyListItemInfo.key }
        if (item != null) {
            if (item.moduleType == CardType.JUMP_GROUP.value) {
                // This relies on every model whose moduleType is the jump-group value being a
                // JumpGroup instance.
                val jumpGroup = item as JumpGroup
                // Positions beyond the list are skipped; for example, tabPosition 5 with three
                // states is ignored. The target is only ever set to true here, so a shown section
                // never hides again.
                if (sectionVisibleStateList.size > jumpGroup.tabPosition) {
                    sectionVisibleStateList[jumpGroup.tabPosition].targetState = true
                }
                tabIdList.add(jumpGroup.tabPosition)
            } else {
                // Later visible items overwrite earlier ones, so the last one wins; for example,
                // positions 1, 1, 2 select tab 2.
                selectedTabIndex = item.tabPosition
            }
        }
    }
    // A visible jump group header takes precedence over the tab positions of the other visible items
    if (tabIdList.isNotEmpty()){
        // The first header in visible order wins; for example, with headers for 3 and 4 on screen,
        // tab 3 is selected.
        selectedTabIndex = tabIdList.first()
    }
    // The indicator and divider are empty, so a selected tab is shown only by its chip colour and
    // bold label.
    androidx.compose.material3.ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier
            .height(LocalTWValues.current.discoverAppBar.scrollableTabRowHeight)
            .testTag(stringResource(R.string.discover_tab))
            .padding(bottom = LocalTWValues.current.paddings.xxSmall)
            .focusable(),
        containerColor = Color.Unspecified,
        contentColor = Color.Red,
        edgePadding = TMOTheme.dimensions.tabRowEdgePadding,
        indicator = {},
        divider = {}
    ) {
        // Each tab's index in tabGroupList must line up with the tabPosition values used above. A
        // null list gives an empty row, and a missing header gives a blank label.
        tabGroupList?.forEachIndexed { index, group ->
            val isTabSelected = selectedTabIndex == index
            // The Tab's own click does nothing; only the chip's click reports the index.
            androidx.compose.material3.Tab(
                selected = isTabSelected,
                onClick = {},
                content = {
                    SuggestionChip(modifier = Modifier.wrapContentSize(),
                        onClick = {
                            onTabClick(index)
                        },
                        label = {
                            Text(
                                text = group.jumpHeader?.text?.value?.toString() ?: "",
                                fontSize = with(LocalDensity.current) { LocalTWValues.current.literals.tabLabelTextSize.toSp() },
                                style = getLabelTextStyle().copy(
                                    color = if (isTabSelected) LocalTWTheme.current.currentColours().tabBar.activeColor else LocalTWTheme.current.currentColours().tabBar.inactiveColor
                                ),
                                fontWeight = if (isTabSelected) FontWeight.Bold else FontWeight.Normal
                            )
                        }, shape = RoundedCornerShape(50),
                        colors = SuggestionChipDefaults.suggestionChipColors(
                            containerColor = if (isTabSelected) LocalTWTheme.current.currentColours().tabBar.indicatorColor else Color.Unspecified
                        ),
                        border = SuggestionChipDefaults.suggestionChipBorder(enabled = true, borderColor = Color.Unspecified)
                    )
                })
        }
    }
}
