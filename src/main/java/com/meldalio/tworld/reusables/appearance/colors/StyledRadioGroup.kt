package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class StyledRadioGroup(
    val selectedColor: Color,
    val unselectedColor: Color,
    val selectedBackground: Color,
    val unselectedBackground: Color
) {
    object Light : StyledRadioGroup(
        selectedColor = Color(0xFFE20074),
        unselectedColor = Color(0xFF6A6A6A),
        selectedBackground = Color(0x1FE20074),
        unselectedBackground = Color(0xFFFFFFFF),
    )
    object Dark : StyledRadioGroup(
        selectedColor = Color(0xFFE20074),
        unselectedColor = Color(0xFFCCCCCC),
        selectedBackground = Color(0x33E20074),
        unselectedBackground = Color(0xFF121212),
    )
    object MetroLight : StyledRadioGroup(
        selectedColor = Color(0xFF9646C3),
        unselectedColor = Color(0xFF6A6A6A),
        selectedBackground = Color(0x1F9646C3),
        unselectedBackground = Color(0xFFFFFFFF),
    )
    object MetroDark : StyledRadioGroup(
        selectedColor = Color(0xFFBC78E2),
        unselectedColor = Color(0xFFCCCCCC),
        selectedBackground = Color(0x33BC78E2),
        unselectedBackground = Color(0xFF121212),
    )
}
