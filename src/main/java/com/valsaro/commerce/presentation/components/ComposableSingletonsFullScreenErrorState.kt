package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composable

import com.valsaro.commerce.presentation.components.reusable.ErrorState

// File: ComposableSingletonsFullScreenErrorState.kt
val fullScreenErrorStateLambda: @Composable () -> Unit = {
    FullScreenErrorState(onButtonClick = { }, errorState = ErrorState())
}
