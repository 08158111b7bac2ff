package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Surface wrapper that provides a customizable surface for content.
 *
 * @param modifier The modifier for the Surface.
 * @param fullScreen Boolean value to determine if the Surface should fill the entire screen.
 * @param content The content to be displayed within the Surface.
 */
@Composable
fun CommerceSurface(
    modifier: Modifier = Modifier,
    fullScreen: Boolean = true,
    content: @Composable () -> Unit,
) {
    // fillMaxSize comes after the caller's modifier, so it fills only the space left by any size
    // or padding the caller set.
    Surface(
        modifier = modifier.then(if (fullScreen) Modifier.fillMaxSize() else Modifier),
        content = content,
    )
}
