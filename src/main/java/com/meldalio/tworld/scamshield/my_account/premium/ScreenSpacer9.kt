/*
 * Adds another blank gap of values.paddings.itemSpacing height, the same size as the gaps from the
 * other spacer classes.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues

class ScreenSpacer9(private val values: TWValues) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Height is read on each composition, so it follows the current values object.
        Spacer(Modifier.height(values.paddings.itemSpacing))
    }
}
