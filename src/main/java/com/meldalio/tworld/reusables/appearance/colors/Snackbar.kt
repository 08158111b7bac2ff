package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class Snackbar(
    val backgroundColor: Color,
    val contentColor: Color,
    val actionColor: Color
) {
    object Light : Snackbar(
        backgroundColor = Color(0xFF262626),
        contentColor = Color(0xFFFFFFFF),
        actionColor = Color(0xFFE20074),
    )
    object Dark : Snackbar(
        backgroundColor = Color(0xFFF5F5F5),
        contentColor = Color(0xFF121212),
        actionColor = Color(0xFFE20074),
    )
}
