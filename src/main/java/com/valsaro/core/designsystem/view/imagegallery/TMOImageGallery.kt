package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.rememberCoroutineScope
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.extensions.enterKeyClickModifier
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.PreviewStyleProvider
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.loader.TMOPageLoader
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The size of each pagination dot.
 */
internal val gallerySpacing = 8.dp

/**
 * TMOImageGallery is a composable function that displays a gallery of images.
 * There are multiple item types including [TMOImageGalleryItem.Ready] and
 * [TMOImageGalleryItem.Loading]. This gallery automatically shows a loader if the
 * supplied image is a [TMOImageGalleryItem.Loading] and shows the image if it is a
 * [TMOImageGalleryItem.Ready].
 *
 * The displayed image can be clicked to expand the gallery into a modal view for further
 *  viewing pleasure.
 *
 * The image gallery is displayed horizontally and its images can be swiped. When there
 *  is more than one item, a dot pagination is shown at the bottom.
 *
 * @param itemCount The number of items in the gallery.
 * @param modifier The modifier to apply to the gallery.
 * @param item The function that returns the item at the given index.
 * @see [TMOImageGalleryItem] for more information on the supported item types.
 */
@Composable
fun TMOImageGallery(
    itemCount: Int,
    modifier: Modifier = Modifier,
    item: @Composable (index: Int) -> TMOImageGalleryItem,
) {
    // pageCount is a lambda, so the pager reads the latest itemCount on each use instead of
    // capturing the first value.
    val pageState = rememberPagerState(pageCount = { itemCount })

    // Handle the interaction source for a11y
    val interactionSource = remember { MutableInteractionSource() }

    // Handle the visibility of the expanded image gallery
    var isExpandedImageGalleryVisible by rememberSaveable { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()
    // stringResource is composable and cannot be called from the accessibility action lambdas, so
    // both labels are resolved here during composition.
    val interactionSourceCustomPageForwardLabel =
        stringResource(id = R.string.tmo_image_gallery_interaction_source_custom_page_forward_label)
    val interactionSourceCustomPageBackwardLabel =
        stringResource(id = R.string.tmo_image_gallery_interaction_source_custom_page_backward_label)

    // The expanded gallery opens on the pager's current page and shares the same item lambda, so
    // both views show the same content for each index.
    if (isExpandedImageGalleryVisible) {
        // If the expanded image gallery is visible, display it
        // over the current content.
        TMOExpandedImageGallery(
            itemCount = itemCount,
            initialPage = pageState.currentPage,
            onDismissRequest = { currentPage ->
                isExpandedImageGalleryVisible = false
                // Keep the gallery on the page last shown in the expanded view
                coroutineScope.launch {
                    // scrollToPage is a suspend function, so it runs in the composition-scoped
                    // coroutine. It jumps without animation, so the inline pager already shows the
                    // page last viewed when it reappears.
                    pageState.scrollToPage(page = currentPage)
                }
            },
            item = item,
        )
    }

    Box(
        modifier = modifier
            .background(TMOTheme.colorScheme.palette.surface),
        contentAlignment = Alignment.TopStart,
    ) {
        HorizontalPager(
            state = pageState,
            // Add semantics with info about the overall gallery and its contents
            modifier = Modifier.semantics(mergeDescendants = false) {
                // The gallery is announced as a single row with one column per item, so assistive
                // services can report the item count.
                this.collectionInfo =
                    CollectionInfo(rowCount = 1, columnCount = itemCount)
            },
        ) { index ->
            // get the item's info
            val item = item(index)
            val isReady = item is TMOImageGalleryItem.Ready
            // The interaction source is the same one passed to focusable, the Enter key handler
            // and clickable. This focus state drives the focus background.
            val isFocused = interactionSource.collectIsFocusedAsState()
            // The bottom padding adds two indicatorPadding steps on top of edgePadding. This
            // leaves room below the image for the dot row, which sits at BottomCenter with
            // edgePadding below it.
            Box(
                // The focus modifier is applied to the whole gallery page
                modifier = Modifier
                    .padding(
                        top = TMOTheme.spacingScheme.edgePadding,
                        bottom = TMOTheme.spacingScheme.edgePadding +
                            (TMOTheme.spacingScheme.indicatorPadding + TMOTheme.spacingScheme.indicatorPadding),
                    )
                    .fillMaxSize()
                    .focusable(interactionSource = interactionSource)
                    .tmoNativeFocusBackground(isFocused = isFocused.value)
                    .enterKeyClickModifier(enabled = isReady, source = interactionSource) {
                        isExpandedImageGalleryVisible = true
                    }
                    // Use basic click functionality of the gallery
                    // when the page is Ready
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        enabled = isReady,
                        onClickLabel = stringResource(
                            id = R.string.tmo_image_gallery_on_click_label,
                        ),
                        role = null,
                    ) {
                        isExpandedImageGalleryVisible = true
                    }
                    // Add custom actions to the gallery when the page is Ready
                    // or Loading to ensure the user can navigate through the
                    // gallery even if the currently shown item is still loading
                    .semantics(mergeDescendants = false) {
                        // These actions are set whatever the item's state, so page navigation
                        // still works while the current item shows a loader.
                        customActions = listOf(
                            CustomAccessibilityAction(
                                label = interactionSourceCustomPageBackwardLabel,
                                action = {
                                    if (pageState.canScrollBackward) {
                                        coroutineScope.launch {
                                            // The canScrollBackward guard keeps currentPage - 1 at
                                            // 0 or above. The action reports success as soon as
                                            // the animation is launched, not when it finishes.
                                            pageState.animateScrollToPage(page = pageState.currentPage - 1)
                                        }
                                        true
                                    } else {
                                        // Returning false tells the accessibility service the
                                        // action did nothing, because this is already the first
                                        // page.
                                        false
                                    }
                                },
                            ),
                            CustomAccessibilityAction(
                                label = interactionSourceCustomPageForwardLabel,
                                action = {
                                    if (pageState.canScrollForward) {
                                        coroutineScope.launch {
                                            // The canScrollForward guard keeps currentPage + 1
                                            // below itemCount.
                                            pageState.animateScrollToPage(page = pageState.currentPage + 1)
                                        }
                                        true
                                    } else {
                                        // Returning false tells the accessibility service the
                                        // action did nothing, because this is already the last
                                        // page.
                                        false
                                    }
                                },
                            ),
                        )
                    },
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    // This is the root box within which we attempt to center
                    // the image.
                    // It takes two thirds of the available height and
                    // forces the width to be the same as the height (aspectRatio = 1).
                    modifier = Modifier
                        .fillMaxHeight(0.6666667f)
                        .aspectRatio(1f),
                    contentAlignment = Alignment.Center,
                    propagateMinConstraints = true,
                ) {
                    // Show the image when Ready and just the loader if loading
                    when (item) {
                        is TMOImageGalleryItem.Ready -> {
                            // Show the image within the available box
                            val page = index + 1
                            // The description uses a 1-based page number, so index 0 of 3 reads as
                            // page 1 of 3.
                            val description = stringResource(
                                id = R.string.tmo_image_gallery_image_description,
                                item.title,
                                page,
                                itemCount,
                            )
                            Image(
                                painter = item.painter,
                                contentDescription = description,
                            )
                        }

                        else -> {
                            // Show a loader while the item is not ready
                            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                                // Loading items show only a loader, with no content description
                                // and no click.
                                TMOPageLoader()
                            }
                        }
                    }
                }
            }
        }

        // Show dot pagination should the image count be greater than 1.
        if (itemCount > 1) {
            // With a single item there is nothing to page through, so no dots are drawn.
            TMOImageGalleryDotPagination(
                imageCount = itemCount,
                selectedIndex = pageState.currentPage,
                scrollOffsetFraction = { pageState.currentPageOffsetFraction },
                modifier = Modifier
                    .padding(bottom = TMOTheme.spacingScheme.edgePadding)
                    .align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Dot pagination for the gallery. Points will be displayed and
 * illuminated as the user scrolls through the gallery. This
 * interactive display will respond to scroll actions but will
 * have no other functionality.
 *
 * @param imageCount The number of images in the gallery.
 * @param selectedIndex The index of the selected image.
 * @param scrollOffsetFraction The function that returns the fraction of
 *  the scroll offset.
 * @param modifier The modifier to apply to the component.
 */
@Composable
fun TMOImageGalleryDotPagination(
    imageCount: Int,
    selectedIndex: Int,
    scrollOffsetFraction: () -> Float,
    modifier: Modifier = Modifier,
) {
    // Determine the colours for the selected and unselected.
    // We use the current theme to provide consistencies.
    val selectedColor = TMOTheme.colorScheme.palette.indicatorSelected
    val notSelectedColor = TMOTheme.colorScheme.palette.indicatorUnselected

    // Construct the Row that will represent the dot pagination
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Add each index available into the row.
        for (index in (0 until imageCount)) {
            // Represent the dot with a small box centered
            // within a larger wrapping box.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(TMOTheme.colorScheme.palette.surface),
                contentAlignment = Alignment.Center,
            ) {
                // Each 8dp dot is centred inside a 24dp box. This fixes the spacing between dots
                // whatever the dot size.
                Box(
                    modifier = Modifier
                        .size(gallerySpacing)
                        .drawBehind {
                            // The offset is read inside the draw lambda rather than during
                            // composition, so swiping only redraws the dots and does not recompose
                            // the row. Compose keeps this fraction between -0.5 and 0.5. Past half
                            // a swipe, currentPage moves to the next page and the sign flips.
                            val sizeOffsetPX = scrollOffsetFraction()
                            val indicatorColour = when {
                                // If the index matches the selectedIndex,
                                // lerp from selectedColour when page is in
                                // focus to notSelectedColour when the page
                                // is not in focus.
                                index == selectedIndex -> {
                                    // The selected dot fades toward the unselected colour in
                                    // either swipe direction. For example, an offset of 0.3 or
                                    // -0.3 gives a colour 30% of the way to notSelectedColor.
                                    lerp(
                                        start = selectedColor,
                                        stop = notSelectedColor,
                                        fraction = abs(sizeOffsetPX),
                                    )
                                }

                                // If the index is one less than the selected index,
                                // the pager is scrolling to the start of the
                                // collection.
                                index == selectedIndex - 1 -> {
                                    // A negative offset means the pager is moving toward the
                                    // previous page. Clamping at zero and negating turns -0.25
                                    // into 0.25, so this dot is 25% lit. Any positive offset gives
                                    // 0 and leaves it unselected.
                                    lerp(
                                        start = notSelectedColor,
                                        stop = selectedColor,
                                        fraction = -sizeOffsetPX.coerceAtMost(0f),
                                    )
                                }

                                // If the index is one more than the selected index,
                                // the pager is scrolling to the end of the
                                // collection.
                                index == selectedIndex + 1 -> {
                                    // A positive offset means the pager is moving toward the next
                                    // page. An offset of 0.4 lights this dot to 40%, and a
                                    // negative offset clamps to 0.
                                    lerp(
                                        start = notSelectedColor,
                                        stop = selectedColor,
                                        fraction = sizeOffsetPX.coerceAtLeast(0f),
                                    )
                                }

                                // default to the notSelectedColour in all other cases
                                else -> notSelectedColor
                            }
                            // The rect fills the whole 8dp box, so each dot is drawn as a filled
                            // square in the computed colour.
                            drawRect(color = indicatorColour)
                        },
                )
            }
        }
    }
}

/**
 * Preview of the default [TMOImageGallery] with a single item.
 */
@Preview
@Composable
private fun TMOImageGalleryPreview1(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
) {
    PreviewTheme(style = style) {
        // A single item shows the gallery without dot pagination.
        TMOImageGallery(itemCount = 1) {
            TMOImageGalleryItem.Ready(painter = ColorPainter(Color.Gray), title = "Sample image")
        }
    }
}

/**
 * Preview of the default [TMOImageGallery] with multiple items.
 */
@Preview
@Composable
private fun TMOImageGalleryPreview2(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
) {
    PreviewTheme(style = style) {
        // Three items show the dot pagination.
        TMOImageGallery(itemCount = 3) {
            TMOImageGalleryItem.Ready(painter = ColorPainter(Color.Gray), title = "Sample image")
        }
    }
}

/**
 * Preview of the default [TMOImageGallery] with multiple items.
 */
@Preview
@Composable
private fun TMOImageGalleryPreview3(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
) {
    PreviewTheme(style = style) {
        TMOImageGallery(itemCount = 5) {
            TMOImageGalleryItem.Ready(painter = ColorPainter(Color.LightGray), title = "Sample image")
        }
    }
}

/**
 * Preview for the default [TMOImageGallery] with multiple items.
 */
@Preview
@Composable
private fun TMOImageGalleryPreview4(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
) {
    PreviewTheme(style = style) {
        TMOImageGallery(itemCount = 10) {
            TMOImageGalleryItem.Ready(painter = ColorPainter(Color.DarkGray), title = "Sample image")
        }
    }
}

/**
 * Preview for the [TMOImageGallery] with items that are to be loaded.
 */
@Preview
@Composable
private fun TMOImageGalleryPreview5(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
) {
    PreviewTheme(style = style) {
        TMOImageGallery(itemCount = 3) {
            // Every page is Loading, so each page shows a loader and none can be expanded.
            TMOImageGalleryItem.Loading
        }
    }
}
