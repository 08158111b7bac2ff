/*
 * Gives each theme a page-indicator color. selectedIndicatorColor is declared only on the
 * subobjects, so callers must reference Pagination.Dark or Pagination.Light directly to read it.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class Pagination(
    val indicatorColor: Color
) {
    
    object Dark : Pagination(
        indicatorColor = Color(0xFFFFFFFF), // White
    ) {
        val selectedIndicatorColor = Color(0xFF414141)
    }
    
    object Light : Pagination(
        indicatorColor = Color(0xFF000000),
    ) {
        val selectedIndicatorColor = Color(0XFFCCCCCC)
    }
}
