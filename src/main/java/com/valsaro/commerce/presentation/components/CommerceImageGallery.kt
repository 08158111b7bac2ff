/*
 * Shows a product's images as a gallery of network-loaded pages, with a single placeholder page
 * when there are no images. The image list is held as Compose state, so an entry removed after a
 * load error shrinks the page count on the next recomposition. Changing the selected color reloads
 * the list from the caller and rebuilds the gallery under a new key.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.meldalio.tworld.reusables.images.createRequestBuilder
import com.meldalio.tworld.reusables.images.networkImagePainter
import com.valsaro.commerce.domain.model.ProductImage
import com.valsaro.core.designsystem.view.imagegallery.TMOImageGallery
import com.valsaro.core.designsystem.view.imagegallery.TMOImageGalleryItem

/**
 * Builds one gallery page per image; the page lambda is called with an index below totalImages.
 */
@Composable
fun CommerceImageLoader(
    imageList: List<ProductImage>,
    // drawable resource id of the default placeholder
    placeHolder: Int = 2131233688,
    selectedColor: String =""
) {

    // remember keeps this copy across recompositions, so removals made by the error listener
    // survive; a new imageList passed with the same color does not replace it.
    val imageListFromApi = remember {
        imageList.toMutableStateList()
    }
    // Holds the color the list was last loaded for; comparing against it during composition
    // detects a change, e.g. going from "black" to "blue" clears the list and copies imageList in
    // again.
    val colorcd = remember{ mutableStateOf(selectedColor) }
    if(selectedColor!=colorcd.value) {
        colorcd.value = selectedColor
        imageListFromApi.clear()
        imageListFromApi.addAll(imageList)
    }
    // An empty list still gives one page, which the else branch fills with the placeholder
    // drawable.
    val totalImages = if (imageListFromApi.isNotEmpty()) imageListFromApi.size else 1
    Column() {
        // Keying on the color discards the gallery's remembered state whenever the color changes,
        // so it starts over with the reloaded list.
        key(selectedColor) {
            TMOImageGallery(totalImages) { index ->
                if (imageListFromApi.isNotEmpty()) {
                    val productImage = imageListFromApi[index]
                    // A failed image is dropped from the gallery, unless it is the last one
                    val listener = object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            // The index is compared with the current size, which may already be
                            // smaller after earlier removals; removing by value rather than by
                            // index drops the entry this page drew.
                            if (index != imageListFromApi.size - 1) {
                                imageListFromApi.remove(productImage)
                            }
                        }
                    }
                    TMOImageGalleryItem.Ready(
                        painter = networkImagePainter(
                            createRequestBuilder(LocalContext.current)
                                .data(productImage.url)
                                .listener(listener)
                                .memoryCacheKey(productImage.url)
                                .diskCacheKey(productImage.url)
                                .placeholder(placeHolder)
                                .error(placeHolder)
                                .memoryCachePolicy(CachePolicy.ENABLED)
                                .diskCachePolicy(CachePolicy.ENABLED)
                                .build()
                        ), title = productImage.imgcode.orEmpty(),
                    )

                } else {
                    TMOImageGalleryItem.Ready(
                        painter = painterResource(
                            id = placeHolder
                        ),
                        title = "",
                    )

                }

            }
        }
    }

}

@Composable
fun TWImageLoaderWithErrorPreview() {
    // Passes four entries with the same URL and empty codes, so every page requests one image.
    CommerceImageLoader(
        listOf(
            ProductImage(
                url =
                "https://cdn.valsaro.com/content/dam/t-mobile/en-p/cell-phones/apple/Apple-iPhone-15-Pro/Black-Titanium/Apple-iPhone-15-Pro-Black-Titanium-thumbnail.png",
                imgcode = ""
            ),
            ProductImage(
                url =
                "https://cdn.valsaro.com/content/dam/t-mobile/en-p/cell-phones/apple/Apple-iPhone-15-Pro/Black-Titanium/Apple-iPhone-15-Pro-Black-Titanium-thumbnail.png",
                imgcode = ""
            ), ProductImage(
                url =
                "https://cdn.valsaro.com/content/dam/t-mobile/en-p/cell-phones/apple/Apple-iPhone-15-Pro/Black-Titanium/Apple-iPhone-15-Pro-Black-Titanium-thumbnail.png",
                imgcode = ""
            ), ProductImage(
                url =
                "https://cdn.valsaro.com/content/dam/t-mobile/en-p/cell-phones/apple/Apple-iPhone-15-Pro/Black-Titanium/Apple-iPhone-15-Pro-Black-Titanium-thumbnail.png",
                imgcode = ""
            )
        )

    )
}
