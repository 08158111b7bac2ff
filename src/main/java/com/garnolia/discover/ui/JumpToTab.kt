/*
 * Scrolls the home list to the section for a tapped tab, sets the view model's chat context to
 * that group's header text, and logs analytics for the group's tag. Index 0 scrolls to item 1. Any
 * other index finds that position among the JUMP_GROUP components and scrolls to the item after
 * it. The offset is the negated tab bar height, so the target settles below the bar.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.home.group.Group
import com.valsaro.core.model.util.visibleItems

internal suspend fun jumpToTab(
    listState: LazyListState,
    index: Int,
    groupList: ArrayList<Group>?,
    homeScreenViewModel: HomeScreenViewModel,
    modelList: List<BaseComponent>?,
    tabBarOffset: MutableIntState
) {
    val middleItem = listState.visibleItems(50f).first()

    // Stopping any running fling or animation first, at a priority that blocks user input, means
    // the jump starts from rest.
    listState.stopScroll(MutatePriority.PreventUserInput)

    if (index != 0) {
        // For example, with components [A, J0, B, J1, C] and index 1, the filter gives [J0, J1]
        // and jumpTab is J1 at position 3, so the scroll targets item 4. A null list yields 0,
        // which targets item 1.
        val jumpTabIndex = modelList
            ?.filter { real ->
                real.moduleType == CardType.JUMP_GROUP.value
            }?.let { jumpList ->
                val jumpTab = jumpList[index]
                modelList.indexOf(jumpTab)
            } ?: 0

        homeScreenViewModel.chatContext = groupList?.get(index)?.jumpHeader?.text?.value ?: ""

        listState.animateScrollToItem(
            index = jumpTabIndex + 1,
            scrollOffset = -tabBarOffset.intValue
        )
    } else {
        listState.animateScrollToItem(
            index = 1,
            scrollOffset = -tabBarOffset.intValue
        )
        // In this branch the context is set after the scroll animation finishes, whereas the other
        // branch sets it before scrolling.
        homeScreenViewModel.chatContext = groupList?.get(index)?.jumpHeader?.text?.value ?: ""
    }


    with(homeScreenViewModel.homeAnalyticManager) {

        // If there is no group or tag, nothing is logged. Otherwise the tag feeds both the offer
        // click and a tag-named tracked event.
        groupList?.get(index)?.tag?.let { tag ->
            val slot = "tue_jump_$tag"
            logOfferClick(
                info = BaseImpressionInfo(
                    screenName = "tuesdays",
                    objectId = slot,
                    type = "jump"
                ),
                attributes = mapOf("content_group" to tag),
                customAttributes = mapOf("content_group" to tag)
            )

            analyticManager.trackEvent(
                "home_jump_link_$tag"
            )
        }

    }
}
