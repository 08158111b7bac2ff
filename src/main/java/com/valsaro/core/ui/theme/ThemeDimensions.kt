package com.valsaro.core.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ThemeDimensions(
    val conversationLogoMaxWidth: Dp = 240.dp,
    val conversationLogoMaxHeight: Dp = 240.dp,
    val titleTopPadding: Dp = 24.dp,
)

val themeDimensions = ThemeDimensions()
