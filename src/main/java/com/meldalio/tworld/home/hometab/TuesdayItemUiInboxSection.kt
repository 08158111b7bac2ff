/*
 * Renders the inbox widget inside a lazy list item, passing it the home state's visibility and
 * inbox flags, and turns its load callback into home screen events.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.discoverinterface.IDiscoverInboxReusableInterface

internal class TuesdayItemUiInboxSection(
    private val discoverInboxWidget: IDiscoverInboxReusableInterface,
    private val state: HomeScreenState,
    private val onEvent: (HomeScreenEvent) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        TuesdayInboxWidget(
            discoverInboxWidget,
            state.isVisible,
            state.isInboxEnabled,
            { loaded ->
                onEvent(HomeScreenEvent.OnTuesdayInboxReload(false))
                // The data-visible event is sent only when the flag changes, while the reload
                // reset above is sent on every callback.
                if (state.isInboxDataVisible != loaded) {
                    onEvent(
                        HomeScreenEvent.OnTuesdayInboxDataLoadUpdate(
                            isDataVisible = loaded,
                        )
                    )
                }
            }
        )
    }
}
