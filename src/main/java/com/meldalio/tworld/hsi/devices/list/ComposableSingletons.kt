/*
 * Holds one shared composable lambda that lazy lists can reuse as a spacer between items.
 */
package com.meldalio.tworld.hsi.devices.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

object ComposableSingletons {

    /**
     * Reads LocalTWValues at composition time, so the spacer size follows whichever values the
     * nearest provider supplies.
     */
    val spacerItem: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.size(LocalTWValues.current.paddings.listItemSpacing))
    }
}
