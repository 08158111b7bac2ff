package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valsaro.core.designsystem.R

/**
 * Ready-made contents for TMOExpandedImageGallery. Each one is a composable that runs in a
 * ColumnScope, and each passes a no-op onPageChange so paging has no side effects.
 */
object TMOExpandedImageGalleryLambdas {
    /**
     * Expanded image gallery with 2 iphone images.
     */
    val expandedIphoneDetailsLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
            // Any index other than 0 gets the second item, so this branch must stay in step with
            // totalItems = 2. Both pages use the same drawable and differ only in
            // contentDescription. painterResource is composable, so items is called during
            // composition.
            TMOExpandedImageGallery(
                items = { index ->
                    if (index == 0)
                        TMOImageGalleryItem.Ready(
                            imageRes = painterResource(R.drawable.galaxy_m33),
                            contentDescription = "Iphone Detail 1",
                        )
                    else
                        TMOImageGalleryItem.Ready(
                            imageRes = painterResource(R.drawable.galaxy_m33),
                            contentDescription = "Iphone Detail 2",
                        )
                },
                totalItems = 2,
                onPageChange = {}
            )
        }

    /**
     * Expanded image gallery with 8 iphone 15 images.
     */
    val expandedIphone15DetailsLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
            // Indices 0 to 6 map one-to-one to images. The else branch covers 7 and any larger
            // index. To add an image, add a branch and raise totalItems together.
            TMOExpandedImageGallery(
                items = { index ->
                    when(index){
                        0 -> TMOImageGalleryItem.Ready(
                            imageRes = painterResource(R.drawable.iphone15_detail_1),
                            contentDescription = "Iphone 15 Detail 1",
                        )
                        1 -> TMOImageGalleryItem.Ready(
                            imageRes = painterResource(R.drawable.iphone15_detail_2),
                            contentDescription = "Iphone 15 Detail 2",
                        )
                        2 -> TMOImageGalleryItem.Ready(
                            imageRes = painterResource(R.drawable.iphone15_detail_3),
                            contentDescription = "Iphone 15 Detail 3",
                        )
                        3 -> TMOImageGalleryItem.Ready(
                            imageRes = painterResource(R.drawable.iphone15_detail_4),
                            contentDescription = "Iphone 15 Detail 4",
                        )
                        4 -> TMOImageGalleryItem.Ready(
                            imageRes = painterResource(R.drawable.iphone15_detail_5),
                            contentDescription = "Iphone 15 Detail 5",
                        )
                        5 -> TMOImageGalleryItem.Ready(
                            imageRes = painterResource(R.drawable.iphone15_detail_6),
                            contentDescription = "Iphone 15 Detail 6",
                        )
                        6 -> TMOImageGalleryItem.Ready(
                            imageRes = painterResource(R.drawable.iphone15_detail_7),
                            contentDescription = "Iphone 15 Detail 7",
                        )
                        else -> {
                            TMOImageGalleryItem.Ready(
                                imageRes = painterResource(R.drawable.iphone15_detail_8),
                                contentDescription = "Iphone 15 Detail 8",
                            )
                        }
                    }
                },
                totalItems = 8,
                onPageChange = {}
            )
        }

    /**
     * Expanded image gallery with 1 samsung image.
     */
    val expandedSamsungLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
            // The index is ignored, so every page would show this item. totalItems = 1 keeps the
            // gallery to a single page.
            TMOExpandedImageGallery(
                items = { _ ->
                    TMOImageGalleryItem.Ready(
                        imageRes = painterResource(R.drawable.galaxymm1),
                        contentDescription = "Samsung S24",
                    )
                },
                totalItems = 1,
                onPageChange = {}
            )
        }
}
