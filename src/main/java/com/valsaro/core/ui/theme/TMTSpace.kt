package com.valsaro.core.ui.theme

import androidx.compose.ui.unit.dp

object TMTSpace {
    val startSpacing = 8.dp
    val topSpacing = 8.dp
}
