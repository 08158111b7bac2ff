package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class ConnectStatusBanner(
    val backgroundColor: Color,
    val contentColor: Color,
    val iconColor: Color
) {
    object Light : ConnectStatusBanner(
        backgroundColor = Color(0xFFFFF3DE),
        contentColor = Color(0xFF121212),
        iconColor = Color(0xFFAD590B),
    )
    object Dark : ConnectStatusBanner(
        backgroundColor = Color(0xFF321800),
        contentColor = Color(0xFFF5F5F5),
        iconColor = Color(0xFFF8A50C),
    )
}
