/*
 * Reports analytics as the set of visible components changes: visible ids are recomputed from the
 * list state on each snapshot change, and each new set goes to the view model with the component
 * list, list state and the scroll direction read at send time.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.valsaro.core.model.components.BaseComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class SetupAnalyticsEffect(
    private val listState: LazyListState,
    private val visibilityThreshold: Float,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val modelList: List<BaseComponent>,
    private val isScrollUp: State<Boolean>
){
    suspend operator fun invoke(scope: CoroutineScope){
        snapshotFlow { calculateVisibleComponentIds(listState, visibilityThreshold) }
            .distinctUntilChanged()
            .collectLatest { visibleIds ->
                homeScreenViewModel.sendAnalyticsForVisibleComponentIds(
                    visibleIds = visibleIds,
                    componentList = modelList,
                    lazyListState = listState,
                    isScrollUp = isScrollUp.value
                )
            }
    }
}
