/*
 * Draws the outlined Material search icon in light grey at its default size.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun SearchIconContent() {
    // Takes the vector from Material icons, not the design-system painter.
    Icon(
        imageVector = Icons.Outlined.Search,
        contentDescription = "",
        tint = Color.LightGray,
    )
}
