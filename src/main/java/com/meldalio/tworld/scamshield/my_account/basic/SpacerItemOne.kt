/*
 * Draws a lazy list item that is only a vertical gap, with its height read from
 * values.paddings.itemSpacing each time it is composed.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues

class SpacerItemOne(
    private val values: TWValues
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // SpacerItemTwo and SpacerItemThree use this same body, so all three gaps stay equal while
        // they share itemSpacing.
        Spacer(modifier = Modifier.height(values.paddings.itemSpacing))
    }
}
