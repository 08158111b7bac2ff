package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// File: ComposableSingletonsCommerceSeePromotionSection.kt
internal val seePromotionSectionLambda: @Composable () -> Unit = {
    CommerceSeePromotionSection(
        modifier = Modifier,
        promotions = listOf("Phone promotion"),
    ) {}
}
