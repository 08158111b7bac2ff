/*
 * Provides sample contents for TMOImageGallery, each a composable ColumnScope lambda that passes
 * an itemCount and an item function mapping a page index to a TMOImageGalleryItem, either Ready
 * with a painter and title or Loading. The gallery calls item per index, so each lambda's branches
 * must cover every index below its itemCount. Because painterResource, remember and LaunchedEffect
 * are composable calls, item runs during composition, and state it remembers belongs to that
 * page's place in the composition.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import com.valsaro.core.designsystem.R
import kotlinx.coroutines.delay

/**
 * The same kinds of contents for TMOImageGallery, which is called here without onDismissRequest.
 */
object TMOImageGalleryLambdas {
    /**
     * Image gallery with 1 iphone image.
     */
    val singleItemGalleryLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
            // The index is ignored, so every page would show this image. itemCount = 1 keeps it to
            // one page.
            TMOImageGallery(
                itemCount = 1,
                item = { _ ->
                    TMOImageGalleryItem.Ready(
                        painter = painterResource(R.drawable.iphone15_detail_1),
                        title = "Iphone 15 Detail 1",
                    )
                },
            )
        }

    /**
     * Image gallery with 2 iphone images.
     */
    val iphoneDetailsGalleryLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
        // Index 0 gets the first item and every other index gets the second. Both use the same
        // drawable and differ only in title.
        TMOImageGallery(
            itemCount = 2,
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
        )
    }

    /**
     * Image gallery with 8 iphone 15 images.
     */
    val iphone15DetailsGalleryLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
        // The else branch covers index 7 and any larger one. It must stay in step with itemCount
        // = 8.
        TMOImageGallery(
            itemCount = 8,
            item = { index ->
                when(index){
                    // Each of indices 0 to 6 picks the drawable and title numbered index + 1; for
                    // example, index 3 gives iphone15_detail_4 titled "Iphone 15 Detail 4".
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
                        // In normal paging, only index 7 reaches here, giving the eighth drawable.
                        TMOImageGalleryItem.Ready(
                            painter = painterResource(R.drawable.iphone15_detail_8),
                            title = "Iphone 15 Detail 8",
                        )
                    }
                }
            },
        )
    }

    /**
     * Image gallery with 1 samsung image.
     */
    val samsungGalleryLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
        // The index is ignored. itemCount = 1 keeps the gallery to one page.
        TMOImageGallery(
            itemCount = 1,
            item = { _ ->
                TMOImageGalleryItem.Ready(
                    painter = painterResource(R.drawable.galaxymm1),
                    title = "Samsung S24",
                )
            },
        )
    }

    /**
     * Image gallery whose first item stays loading and whose other items finish loading after 2 seconds.
     */
    val loadingGalleryLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
        // Two pages: page 0 never loads, and page 1 shows a spinner state first and then an image.
        TMOImageGallery(
            itemCount = 2,
            item = { index ->
                if (index == 0) {
                    // No state or effect is set up on this path, so each call returns Loading and
                    // page 0 stays loading.
                    TMOImageGalleryItem.Loading
                } else {
                    // remember keeps this flag across recompositions of page 1. If the page leaves
                    // composition and returns, the flag starts again at true and the wait repeats.
                    var isLoading by remember { mutableStateOf(true) }
                    // Keyed on the constant Unit, so the effect starts once when page 1 enters
                    // composition, not on every recomposition. It is cancelled if the page leaves
                    // composition before the delay ends.
                    LaunchedEffect(Unit) {
                        // Suspends for 2000 ms, which is 2 seconds, without blocking the main
                        // thread.
                        delay(2000)
                        // Writing the state schedules a recomposition, so item runs again for
                        // index 1 and takes the Ready branch.
                        isLoading = false
                    }
                    // Reading isLoading here is what ties this branch to the state write above.
                    if (isLoading) {
                        TMOImageGalleryItem.Loading
                    } else {
                        // Page 1 reuses the first iPhone 15 drawable once loading ends.
                        TMOImageGalleryItem.Ready(
                            painter = painterResource(R.drawable.iphone15_detail_1),
                            title = "Iphone 15 Detail 1"
                        )
                    }
                }
            },
        )
    }
}
