/*
 * Holds search box background and text colors; both variants share the same textColor.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class SearchBox(
    val backgroundColor: Color,
    val textColor: Color
) {
    /**
     * As data objects, both variants get a toString that returns their name.
     */
    data object Dark :
        SearchBox(
            backgroundColor = Color(0XFFE6E6E6),
            textColor = Color(0XFF757575)
        )

    data object Light :
        SearchBox(
            backgroundColor = Color(0XFFF5F5F5),
            textColor = Color(0XFF757575)
        )
}
