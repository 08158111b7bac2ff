/*
 * Shows an asset image through Coil and separately reports a color sampled from the image's bottom
 * edge. Both requests go through one loader and use the asset url, falling back to localResource
 * when the url is blank. The painter request, at original size, drives the Box: a shimmer while
 * loading, nothing on error, and the sized and styled Image on success. A second request with a
 * software bitmap runs once in a LaunchedEffect, crops the last five pixel rows and passes
 * Palette's dominant swatch to onDominantSwatchGenerated.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.palette.graphics.Palette
import coil.Coil
import coil.compose.AsyncImagePainter
import coil.request.SuccessResult
import coil.size.Size
import com.meldalio.tworld.feature.discoverinterface.ui.theme.HomeScreenCardShadowShape
import com.meldalio.tworld.reusables.images.createRequestBuilder
import com.meldalio.tworld.reusables.images.networkImagePainterWithLoader
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.asset.Asset
import timber.log.Timber
import unnamed.Dimens

/**
 * onDominantSwatchGenerated is called at most once each time this composable enters composition,
 * from Palette's asynchronous listener, and is not called at all if loading, cropping or swatch
 * extraction fails.
 */
@Composable
fun TWPaletteImageView(modifier: Modifier = Modifier,   //image container modifier
                       assetModel: Asset,   //image resource (remote or local)
                       blurRadius: Float = 0f,  //image blur effect radius
                       contentScale: ContentScale = ContentScale.Crop,   //scaling behavior of the image
                       showShadow: Boolean = false,   //flag to display shadow around the image
                       shimmerType: TMTShimmerType = TMTShimmerType.DEFAULT, //type of shimmer animation
                       onNextTuesDaysLogo: Boolean = false,   //flag to paint the background color over the image
                       onDominantSwatchGenerated: (Color)->Unit
) {

    // assetData supplies the load source, the optional fixed size in dp and the content
    // description used below.
    val assetData = assetModel.assetData

    val imageContext = LocalContext.current
    // Both the painter and the color request use this loader, so the second request can reuse what
    // the first one has cached.
    val imageLoader = Coil.imageLoader(imageContext)

    //Color of the image background
    val backGroundColor = TMOTheme.colorScheme.base.background.copy(alpha = 0.5f)

    // Create an AsyncImagePainter using remote or local resource
    val painter = networkImagePainterWithLoader(
        data = createRequestBuilder(imageContext)
            .data(
                assetData.url
                    .ifBlank { assetData.localResource }
            )
            .size(Size.ORIGINAL)
            .crossfade(true)
            .build(),
        imageLoader = imageLoader
    )

    //Coil Image request to download image bitmap for generating dominant color
    val request = createRequestBuilder(imageContext)
        .data(
            assetData.url.ifBlank { assetData.localResource })
        .allowHardware(false)
        .build()

    //Generate dominant color of the image
    LaunchedEffect(Unit) {
        // Any exception here is logged and swallowed, so the caller simply never receives a color.
        try {
            //Get image
            val result = imageLoader.execute(request)
            // A failed result is skipped without logging, unlike a thrown exception.
            if (result is SuccessResult) {
                // allowHardware(false) on the request keeps the bitmap readable by Palette; a
                // drawable that is not a BitmapDrawable makes this cast throw into the catch.
                val drawable = (result.drawable as BitmapDrawable).bitmap

                //Get Bitmap of 5px height of the original image
                val croppedPixelHeight = 5
                // For a 400x300 bitmap this copies rows y=295..299 at full width, a 400x5 strip;
                // an image shorter than 5 px gives a negative y, which createBitmap rejects with
                // an exception.
                val extractedBitmap =
                    Bitmap.createBitmap(drawable, 0, drawable.height - croppedPixelHeight, drawable.width, croppedPixelHeight)

                //Generate Swatches using Palette API
                Palette.Builder(extractedBitmap).generate { palette ->
                    //Get dominant Swatch
                    palette?.dominantSwatch?.let { color->
                        //Report the dominant color
                        onDominantSwatchGenerated.invoke(Color(color.rgb))
                    }
                }
            }
        } catch (e: Exception) {
            // Only the message is logged, not the stack trace.
            Timber.d(e.message)
        }
    }

    //[IMAGE]: Create Container Box for Image Composable
    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        //Read painter state
        when (val state = painter.state) {

            is AsyncImagePainter.State.Success -> {

                //***Modifier : Image size***
                val sizedModifier =
                    if (assetData.size.width != 0 && assetData.size.height != 0) {
                        //Applying custom asset size received
                        Modifier
                            .width(assetData.size.width.dp)
                            .height(assetData.size.height.dp)
                    } else {
                        //Filling the available width, wrapping the content height
                        Modifier.fillMaxWidth().wrapContentHeight()
                    }

                // Size comes first, then the shadow and the background, and the blur is appended
                // last when the Image is built.
                var finalModifier = sizedModifier

                //***Modifier : Shadow***
                if (showShadow) {
                    // With clip = false the shadow is drawn in HomeScreenCardShadowShape but the
                    // image itself is not clipped to that shape.
                    finalModifier = finalModifier.shadow(
                        elevation = Dimens.shadowElevation,
                        shape = HomeScreenCardShadowShape,
                        clip = false
                    )
                }

                //***Modifier : Background***
                if (onNextTuesDaysLogo) {
                    // The half-transparent theme color is painted both behind the image and over
                    // it, so the image looks washed toward the background color.
                    finalModifier =
                        finalModifier
                            .background(backGroundColor)
                            .drawWithContent {
                                // The image is drawn first so that the rectangle lands on top of
                                // it.
                                drawContent()
                                // size here is the full draw area, so the overlay covers every
                                // pixel of the image bounds.
                                drawRect(color = backGroundColor, size = size)
                            }
                }

                //***Create image***
                Image(
                    painter = painter,
                    contentDescription = assetData.accessibilityValue,
                    modifier = finalModifier.blur(radius = blurRadius.dp),
                    contentScale = contentScale,
                    colorFilter = ColorFilter.tint(color = Color.Unspecified, blendMode = BlendMode.ColorBurn)
                )
            }

            is AsyncImagePainter.State.Error -> {
                // On error nothing is placed in the Box, so the component takes up only the space
                // that the caller's modifier gives it.
                Timber.tag("TMTPaletteImageView").d("Error loading image")
            }

            is AsyncImagePainter.State.Loading -> {
                // This uses the same sizing rule as the success branch, so a 120x80 asset reserves
                // 120.dp by 80.dp while it loads; if either dimension is 0, the placeholder fills
                // the width instead.
                val sizedModifier =
                    if (assetData.size.width != 0 && assetData.size.height != 0) {
                        Modifier
                            .width(assetData.size.width.dp)
                            .height(assetData.size.height.dp)
                    } else {
                        Modifier.fillMaxWidth().wrapContentHeight()
                    }
                // The Empty state falls through to the else branch and shows neither a shimmer nor
                // an image.
                TWShimmer(modifier = sizedModifier, shimmerType = shimmerType)
            }

            else -> Unit
        }
    }
}
