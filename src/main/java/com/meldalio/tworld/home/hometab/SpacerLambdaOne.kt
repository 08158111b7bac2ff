/*
 * Adds a vertical gap to a lazy list, as tall as the itemSpacing value in LocalTWValues. It is the
 * same height as SpacerLambdaTwo.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

@Composable
internal fun LazyItemScope.SpacerLambdaOne() {
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.itemSpacing))
}
