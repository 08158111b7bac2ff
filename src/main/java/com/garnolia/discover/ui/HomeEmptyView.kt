/*
 * Shows a full-size column holding only the home top app bar, passing 1f and the given banner
 * color.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun HomeEmptyView(bannerColor: Color) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        HomeTopAppBar(
            1f,
            bannerColor
        )
    }
}
