/*
 * Draws the Magenta status widget as a lazy-list item. It passes the given widget interface and
 * the magentaStatusVisible flag, which is read from HomeScreenState at each composition.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.discoverinterface.IDiscoverMagentaStatusWidgetReusableInterface

internal class MagentaItemUi(
    private val discoverMagentaStatusWidget: IDiscoverMagentaStatusWidgetReusableInterface,
    private val state: HomeScreenState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DiscoverMagentaStatusWidget(
            discoverMagentaStatusWidget,
            state.magentaStatusVisible,
        )
    }
}
