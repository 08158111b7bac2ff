package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composable

// File: ComposableSingletonsCommerceCenteredTitleTopBar.kt
internal val centeredTitleTopBarLambda: @Composable () -> Unit = {
    CommerceCenteredTitleTopBar("Bottom Sheet Title", onBackClick = {}, onCloseClick = {})
}
