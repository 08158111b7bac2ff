/*
 * Wraps jumpToTab as a plain (Int) -> Unit callback, so a tab row can pass a tab index without
 * handling coroutines. Each call launches its own coroutine in the held scope, using the captured
 * list state, groups, components and offset state.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.home.group.Group
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class JumpTabAction(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val groupList: ArrayList<Group>?,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val modelList: List<BaseComponent>?,
    private val tabBarOffset: MutableIntState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Taps that overlap launch separate jobs, and each one's jumpToTab stops the running
        // scroll with PreventUserInput priority before it animates.
        scope.launch {
            jumpToTab(
                listState,
                index,
                groupList,
                homeScreenViewModel,
                modelList,
                tabBarOffset
            )
        }
    }
}
