/*
 * Draws a full-width divider as a lazy list item, inset by the theme's medium padding at both
 * start and end. Because invoke extends LazyItemScope, it can only be called from a lazy list
 * item's content.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider

class AddDividerItem(
    private val values: TWValues,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        TWDivider(
            modifier = Modifier.fillMaxWidth(),
            optionalPaddingStart = values.paddings.medium,
            optionalPaddingEnd = values.paddings.medium,
        )
    }
}
