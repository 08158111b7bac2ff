/*
 * Shows a bundled raw GIF at full width as an animated image. A Coil ImageLoader with the
 * ImageDecoderDecoder factory decodes the frames, and a quarara-aware request supplies the data.
 */
package com.meldalio.tworld.reusables.images

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.decode.ImageDecoderDecoder
import coil.size.Size

@Composable
fun TWGIFLoader(
    modifier: Modifier = Modifier,
){
    val context = LocalContext.current as Context
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(ImageDecoderDecoder.Factory())
        }
        .build()
    // Built with createRequestBuilder so allowHardware matches the quarara state and
    // buildImageRequest does not throw.
    val imageRequest = createRequestBuilder(context)
        .data(R.raw.giftdrawerback).apply(block = {
            size(Size.ORIGINAL)
        }).build()
    // The prebuilt request passes through buildImageRequest unchanged, so Size.ORIGINAL decodes
    // the GIF at its own pixel size rather than the layout size.
    Image(
        painter = networkImagePainterWithLoader(imageRequest, imageLoader),
        contentDescription = null,
        modifier = modifier.fillMaxWidth()
    )
}
