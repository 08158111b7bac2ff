package com.meldalio.tworld.web

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.shimmers.TWShimmerLoading

/**
 * Placeholder lines shown over the page area until the web content can load.
 */
@Composable
fun WebViewShimmerContainer() {
    val literals = LocalTWValues.current.literals
    Column(
        modifier = Modifier.fillMaxSize().padding(literals.screenPadding),
        verticalArrangement = Arrangement.spacedBy(literals.spacingSmall)
    ) {
        repeat(6) { TWShimmerLoading() }
    }
}
