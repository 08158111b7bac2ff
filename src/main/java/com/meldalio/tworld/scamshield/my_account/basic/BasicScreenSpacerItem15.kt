/*
 * Inserts a gap of the shared item spacing into a lazy list when invoked; its body is the same as
 * the other numbered spacer items.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class BasicScreenSpacerItem15(
    private val values: TWValues
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Modifier.size sets width and height alike, so the gap is itemSpacing on both axes.
        Spacer(Modifier.size(values.paddings.itemSpacing))
    }
}
