/*
 * Shows a network image through a Coil request built by createRequestBuilder, with crossfade on
 * and the given drawables shown while loading and on failure. Its size comes from the optional
 * ImageSpec aspect ratio, which picks the fill mode and is then applied as a fixed ratio.
 */
package com.valsaro.dynamiccards.shared.compose.views

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import com.meldalio.tworld.reusables.images.createRequestBuilder
import com.meldalio.tworld.reusables.images.networkImagePainter
import com.valsaro.dynamiccards.shared.R
import com.valsaro.dynamiccards.shared.tags.ImageSpec

@Composable
fun DynamicImage(
    modifier: Modifier,
    imageUrl: String,
    contentDesc: String?,
    spec: ImageSpec?,
    placeHolder: Int = R.drawable.tmobile_logo,
    errorPlaceHolder: Int = R.drawable.dynamic_img_error,

    ) {
    val modifierWithSize = modifier
        .wrapContentHeight()
        .then(
            if (spec?.imgAspectRatio == 4.0f) {
                Modifier.fillMaxWidth()
            } else {
                Modifier.fillMaxSize()
            }
        )
        .then(
            spec?.imgAspectRatio?.let {
                // This is applied after the fill, so the height follows from the width.
                // aspectRatio throws on zero or negative values, and a null ratio leaves the
                // modifier unchanged.
                Modifier.aspectRatio(it)
            } ?: Modifier
        )
    val context = LocalContext.current
    val request = createRequestBuilder(context)
        .data(imageUrl)
        .crossfade(true)
        .build()
    // A null contentDesc is passed on as an empty string.
    AsyncImage(
        model = request,
        contentDescription = contentDesc ?: "",
        modifier = modifierWithSize,
        placeholder = networkImagePainter(placeHolder),
        error = networkImagePainter(errorPlaceHolder),
        contentScale = ContentScale.FillWidth
    )
}
