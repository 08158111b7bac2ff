/*
 * Lazy list item that displays the compact loading shimmer from the injected IHSIShimmers.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers

internal class HSICardsSectionShimmerItem(
    private val shimmers: IHSIShimmers
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        shimmers.showCompactShimmer()
    }
}
