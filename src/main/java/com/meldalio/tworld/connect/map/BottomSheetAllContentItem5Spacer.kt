/*
 * Emits only a full-width gap of the medium margin as a standalone lazy list item.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues

private data class BottomSheetAllContentItem5Spacer(private val values: TWValues) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        // Full width with a fixed height, so it takes up vertical space without drawing any
        // content.
        Spacer(Modifier.fillMaxWidth().height(values.margins.medium))
    }
}
