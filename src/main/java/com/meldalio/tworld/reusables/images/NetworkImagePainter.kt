/*
 * Wraps Coil's rememberAsyncImagePainter with Fit scaling so that each model passes through
 * buildImageRequest; the second variant only adds a caller-supplied ImageLoader.
 */
package com.meldalio.tworld.reusables.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

/**
 * Routed through buildImageRequest, so a hardware-enabled ImageRequest throws during quarara.
 */
@Composable
fun networkImagePainter(
    data: Any?
): AsyncImagePainter {
return rememberAsyncImagePainter(
  model = buildImageRequest(data),
  contentScale = ContentScale.Fit
)
}

@Composable
fun networkImagePainterWithLoader(
    data: Any?,
    imageLoader: ImageLoader
): AsyncImagePainter {
    // Crossfade stays off here, because buildImageRequest's default of false applies to wrapped
    // models.
    return rememberAsyncImagePainter(
        model = buildImageRequest(data),
        imageLoader = imageLoader,
        contentScale = ContentScale.Fit
    )
}
