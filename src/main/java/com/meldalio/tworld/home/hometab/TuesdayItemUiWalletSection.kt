/*
 * Renders the discover wallet widget in a lazy list item with the home visibility flag, and
 * forwards its load results as MyStuff data-load events.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.discoverinterface.IDiscoverWalletReusableInterface

internal class TuesdayItemUiWalletSection(
    private val discoverWalletComponent: IDiscoverWalletReusableInterface,
    private val state: HomeScreenState,
    private val onEvent: (HomeScreenEvent) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        DiscoverWalletWidget(
            discoverWalletComponent,
            state.isVisible,
            { loaded ->
                if (state.isMyStuffDataVisible != loaded) {
                    // Sent only when the loaded flag differs from the state's current value.
                    onEvent(HomeScreenEvent.OnTuesdayMyStuffDataLoadUpdate(loaded))
                }
            },
        )
    }
}
