/*
 * Draws a horizontal row of pill-shaped chips, one per tab group, and picks which chip is
 * highlighted from what the lazy list shows right now. On each composition it reads the list's
 * visible items and matches each one to a model through a joined id key. Jump groups found this
 * way switch on their section's transition state, and the selected index is worked out before the
 * row is built. A click only passes the chip's index to onTabClick and leaves any scrolling to the
 * caller.
 */
package com.garnolia.discover.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.home.group.Group
import com.valsaro.core.model.models.home.group.JumpGroup
import com.valsaro.core.ui.theme.dimens
import app.callbacks.CommonHelpers

@Composable
fun HomeTabBar(
    tabGroupList: List<Group>?,
    tabBarHeight: Float,
    modelList: List<BaseComponent>?,
    listState: LazyListState,
    sectionVisibleStateList: List<MutableTransitionState<Boolean>>,
    onTabClick: (Int) -> Unit,
) {
    // Reading layoutInfo, which is snapshot state, makes this composable run again as the list
    // scrolls, so the highlighted chip follows the scroll position.
    val layoutInfo = listState.layoutInfo
    val visibleItemsInfo = layoutInfo.visibleItemsInfo
    var currentTab = 0
    var localLastTabPosition: Int
    // Starting at 0 means that when no visible item matches a model, the first tab is selected.
    var lastTabPosition = 0
    var jumpGroupFound = false

    // The selected tab is the first visible jump group's tab, otherwise the tab of the last visible item.
    for (visibleInfo in visibleItemsInfo) {
        // A visible item matches only when its lazy key equals the id joined with incentiveId. A
        // null modelList matches nothing.
        val model = modelList?.firstOrNull { component ->
            CommonHelpers.concat(component.id, component.incentiveId) == visibleInfo.key
        }

        if (model != null) {
            if (model.moduleType == CardType.JUMP_GROUP.value) {
                // The cast requires every model whose moduleType is the jump group value to be a
                // JumpGroup instance.
                localLastTabPosition = (model as JumpGroup).tabPosition
                // The size check skips tab positions that have no state entry rather than failing
                // on the index. States are only ever set to true here.
                if (sectionVisibleStateList.size > localLastTabPosition) {
                    sectionVisibleStateList[localLastTabPosition].targetState = true
                }
                // The first visible jump group takes the selection. For example, visible jump
                // groups at tabs 0 then 3 select 0, and at tabs 2 then 3 select 2.
                if (!jumpGroupFound) {
                    currentTab = localLastTabPosition
                    jumpGroupFound = true
                }

            } else lastTabPosition = model.tabPosition
        }
    }

    if (!jumpGroupFound) {
        currentTab = lastTabPosition
    }

    // The indicator and divider are empty, so only the chip colours show which tab is selected.
    ScrollableTabRow(
        selectedTabIndex = currentTab,
        modifier = Modifier
            .height(tabBarHeight.dp)
            .testTag(stringResource(id = R.string.golden_world_tab_row)),
        containerColor = LocalTWTheme.current.currentColours.defaultRouterAdapter.background,
        contentColor = Color.White,
        edgePadding = dimens.edgePadding,
        indicator = {},
        divider = {},
        tabs = {
            tabGroupList?.forEachIndexed { index, jumpGroup ->
                val isSelected = currentTab == index
                // The chip's index in tabGroupList is compared with currentTab, which comes from
                // the models' tabPosition, so the two numberings must match. A null header shows
                // an empty label.
                SuggestionChip(
                    onClick = { onTabClick(index) },
                    label = {
                        Text(
                            jumpGroup.jumpHeader?.text?.value?.toString() ?: "",
                            style = labelTextStyle.copy(
                                color = if (isSelected) LocalTWTheme.current.currentColours.darkBorderThick.lightBorder
                                else LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick,
                            )
                        )
                    },
                    modifier = Modifier.wrapContentSize(),
                    shape = RoundedCornerShape(50),
                    colors = SuggestionChipDefaults.suggestionChipColors(
                        containerColor = if (isSelected)
                            LocalTWTheme.current.currentColours.hsiAdapterFactory.cornerRadiusLarge
                        else Color.Transparent
                    ),
                    border = SuggestionChipDefaults.suggestionChipBorder(
                        enabled = true, borderColor = Color.Transparent
                    )
                )
            }
        },
    )
}
