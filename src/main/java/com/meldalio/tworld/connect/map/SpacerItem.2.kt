package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues

/**
 * Full-width gap for separating lazy list items.
 */
private class SpacerItem(
    private val values: TWValues,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        // Its height is always values.margins.a, whatever the surrounding items are.
        Spacer(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(values.margins.a)
        )
    }
}
