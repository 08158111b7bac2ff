/*
 * Composable that adds one vertical Spacer to a lazy list item; its height comes from the literals
 * of the TWValues injected at construction.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues

class AddSpacerContent(private val values: TWValues) {
    /**
     * The LazyItemScope argument is taken only so the call can be made from an item block; the
     * spacer is built without it.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Spacer(
            modifier = Modifier.height(
                height = values.literals.spacerHeight
            ),
        )
    }
}
