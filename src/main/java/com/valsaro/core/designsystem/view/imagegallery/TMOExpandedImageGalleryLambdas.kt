package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valsaro.core.designsystem.R

/**
 * Ready-made contents for TMOExpandedImageGallery. Each one is a composable that runs in a
 * ColumnScope, and each passes a no-op onDismissRequest so paging has no side effects.
 */
object TMOExpandedImageGalleryLambdas {
    /**
     * Expanded image gallery with 2 iphone images.
     */
    val expandedIphoneDetailsLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
            // Any index other than 0 gets the second item, so this branch must stay in step with
            // itemCount = 2. Both pages use the same drawable and differ only in
            // title. painterResource is composable, so items is called during
            // composition.
            TMOExpandedImageGallery(
                item = { index ->
                    if (index == 0)
                        TMOImageGalleryItem.Ready(
                            painter = painterResource(R.drawable.galaxy_m33),
                            title = "Iphone Detail 1",
                        )
                    else
                        TMOImageGalleryItem.Ready(
                            painter = painterResource(R.drawable.galaxy_m33),
                            title = "Iphone Detail 2",
                        )
                },
                itemCount = 2,
                onDismissRequest = {}
            )
        }

    /**
     * Expanded image gallery with 8 iphone 15 images.
     */
    val expandedIphone15DetailsLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
            // Indices 0 to 6 map one-to-one to images. The else branch covers 7 and any larger
            // index. To add an image, add a branch and raise itemCount together.
            TMOExpandedImageGallery(
                item = { index ->
                    when(index){
                        0 -> TMOImageGalleryItem.Ready(
                            painter = painterResource(R.drawable.iphone15_detail_1),
                            title = "Iphone 15 Detail 1",
                        )
                        1 -> TMOImageGalleryItem.Ready(
                            painter = painterResource(R.drawable.iphone15_detail_2),
                            title = "Iphone 15 Detail 2",
                        )
                        2 -> TMOImageGalleryItem.Ready(
                            painter = painterResource(R.drawable.iphone15_detail_3),
                            title = "Iphone 15 Detail 3",
                        )
                        3 -> TMOImageGalleryItem.Ready(
                            painter = painterResource(R.drawable.iphone15_detail_4),
                            title = "Iphone 15 Detail 4",
                        )
                        4 -> TMOImageGalleryItem.Ready(
                            painter = painterResource(R.drawable.iphone15_detail_5),
                            title = "Iphone 15 Detail 5",
                        )
                        5 -> TMOImageGalleryItem.Ready(
                            painter = painterResource(R.drawable.iphone15_detail_6),
                            title = "Iphone 15 Detail 6",
                        )
                        6 -> TMOImageGalleryItem.Ready(
                            painter = painterResource(R.drawable.iphone15_detail_7),
                            title = "Iphone 15 Detail 7",
                        )
                        else -> {
                            TMOImageGalleryItem.Ready(
                                painter = painterResource(R.drawable.iphone15_detail_8),
                                title = "Iphone 15 Detail 8",
                            )
                        }
                    }
                },
                itemCount = 8,
                onDismissRequest = {}
            )
        }

    /**
     * Expanded image gallery with 1 samsung image.
     */
    val expandedSamsungLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
            // The index is ignored, so every page would show this item. itemCount = 1 keeps the
            // gallery to a single page.
            TMOExpandedImageGallery(
                item = { _ ->
                    TMOImageGalleryItem.Ready(
                        painter = painterResource(R.drawable.galaxymm1),
                        title = "Samsung S24",
                    )
                },
                itemCount = 1,
                onDismissRequest = {}
            )
        }
}
