package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours

/** Loading item used in lazy list; renders ShowLoader when loading add flag set. */
@Composable
internal fun LazyItemScope.LoadingItemContent(
    uiState: ScamShieldAddCallerState,
    colours: TWColours,
) {
    // Nothing is emitted while not adding, so this trailing item takes no space.
    if (uiState.isLoadingAdd) {
        ShowLoader(colours)
    }
}
