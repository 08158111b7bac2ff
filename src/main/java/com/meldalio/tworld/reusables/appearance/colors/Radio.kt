/*
 * Supplies background, selected and label colors for radio controls in four variants;
 * backgroundColor is the same in all four.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class Radio(
    val backgroundColor: Color,
    val selectedColor: Color,
    val labelColor: Color
) {
    object Dark : Radio(
        backgroundColor = Color(0xFF008110),
        selectedColor =  Color(0xFFE20074),
        labelColor = Color(0XFFF5F5F5)
    )
    
    object Light : Radio(
        backgroundColor = Color(0xFF008110),
        selectedColor =  Color(0xFFE20074),
        labelColor = Color(0XFF121212)
    )
    
    /**
     * selectedColor repeats the MetroDark Primary base literal instead of referencing
     * Primary.MetroDark.baseColor, so the two must be changed together.
     */
    object MetroDark: Radio(
        backgroundColor = Color(0xFF008110),
        selectedColor =  Color(0xFF9646C3),
        labelColor = Color(0XFFF5F5F5)
    )
    object MetroLight: Radio(
        backgroundColor = Color(0xFF008110),
        selectedColor =  Color(0xFF9646C3),
        labelColor = Color(0XFF121212)
    )
    
}
