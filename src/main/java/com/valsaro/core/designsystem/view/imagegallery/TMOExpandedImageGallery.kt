package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import kotlinx.coroutines.delay

@Composable
fun TMOExpandedImageGalleryPreview4(style: PreviewStyle) {
    PreviewTheme(style = style) {
        // Every index returns Loading, so both items stay in the loading state.
        TMOExpandedImageGallery({ TMOImageGalleryItem.Loading }, 2) {}
    }
}

@Composable
fun TMOExpandedImageGalleryPreview6(style: PreviewStyle) {
    // Held outside the item lambda, so all items past index 0 share it and switch to Ready
    // together.
    var isLoading by remember { mutableStateOf(true) }
    PreviewTheme(style = style) {
        TMOExpandedImageGallery(
            { index ->
                if (index == 0) {
                    // Index 0 never leaves Loading, beside the item that becomes ready.
                    TMOImageGalleryItem.Loading
                } else {
                    // Simulates an image that finishes loading after two seconds
                    LaunchedEffect(Unit) {
                        delay(2000L)
                        isLoading = false
                    }
                    if (isLoading) {
                        TMOImageGalleryItem.Loading
                    } else {
                        TMOImageGalleryItem.Ready(painterResource(0), "Iphone 15 Detail 1")
                    }
                }
            },
            2
        ) {}
    }
}
