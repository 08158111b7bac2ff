package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.ui.graphics.painter.Painter

/**
 * Represents the base item that the TMOImageGallery can display.
 */
sealed class TMOImageGalleryItem {
    /**
     * An item representing an image gallery item in a Loading state.
     */
    object Loading : TMOImageGalleryItem()

    /**
     * An item that indicates its ready to be displayed with the contents held in the provided params.
     *
     * @property painter the image that should be displayed
     * @property title the text associated with the image
     */
    class Ready(
        val painter: Painter,
        val title: String
    ) : TMOImageGalleryItem()
}
