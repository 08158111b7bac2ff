/*
 * Lazy-list header item that shows the loading shimmer from the given IHSIShimmers. It takes no
 * state and sends no events.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers

class HSIHeaderShimmerItem(
    private val shimmers: IHSIShimmers
): @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        shimmers.showLoadingShimmer()
    }
}
