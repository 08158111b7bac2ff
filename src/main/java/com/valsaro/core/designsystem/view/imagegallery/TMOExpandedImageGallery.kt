/*
 * Shows gallery items full-screen in a dialog with a back/close toolbar, a horizontal pager and,
 * for more than one item, dot pagination tied to the pager's scroll. TMOExpandedImageGallery owns
 * the pager state and passes it, with the dismiss callback, to GalleryContent, where each dismiss
 * button reports the current page. The internal factories wrap one shared scale state and one
 * offset state into key handlers, zoom resets and a graphics-layer block, while two suspend
 * helpers animate those values through callbacks. The previews show two items, either always
 * loading or ready after a delay.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import kotlinx.coroutines.delay
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.valsaro.core.designsystem.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlinx.coroutines.CoroutineScope
import me.saket.telephoto.zoomable.ZoomableState

/**
 * Preview of a two-item gallery in which every page reports Loading, so the pager and dots render
 * without images.
 */
@Composable
fun TMOExpandedImageGalleryPreview4(style: PreviewStyle) {
    PreviewTheme(style = style) {
        TMOExpandedImageGallery({ TMOImageGalleryItem.Loading }, 2) {}
    }
}

@Composable
fun TMOExpandedImageGalleryPreview6(style: PreviewStyle) {
    // Only page 1 reads this flag, so once its delay ends page 1 switches to Ready while page 0
    // stays Loading.
    var isLoading by remember { mutableStateOf(true) }
    PreviewTheme(style = style) {
        TMOExpandedImageGallery(
            { index ->
                if (index == 0) {
                    TMOImageGalleryItem.Loading
                } else {
                    // Simulates an image that finishes loading after two seconds
                    LaunchedEffect(Unit) {
                        delay(2000L)
                        isLoading = false
                    }
                    if (isLoading) {
                        TMOImageGalleryItem.Loading
                    } else {
                        TMOImageGalleryItem.Ready(painterResource(0), "Iphone 15 Detail 1")
                    }
                }
            },
            2
        ) {}
    }
}

/**
 * Full-screen dialog showing [itemCount] items in a pager; [onDismissRequest] receives the pager's page.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
public fun TMOExpandedImageGallery(
    item: @Composable (page: Int) -> TMOImageGalleryItem,
    itemCount: Int,
    modifier: Modifier = Modifier,
    initialPage: Int = 0,
    onDismissRequest: (Int) -> Unit
) {
    // Remembered per itemCount, so the pager keeps the same count provider across recompositions
    // and gets a new one only when the count changes.
    val pageCount = remember(itemCount) { { itemCount } }
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = pageCount
    )

    val closeLabel = stringResource(id = R.string.image_gallery_close)
    val backLabel = stringResource(id = R.string.image_gallery_back)
    // The Int is taken as pixels, so the toolbar is 50 px tall at any density; at density 2 that
    // is 25.dp.
    val toolbarHeight = with(LocalDensity.current) { 50.toDp() }

    // Reads currentPage when the dialog is dismissed rather than when this is composed, so the
    // reported page is the one on screen at that moment.
    val onDismiss = remember(onDismissRequest, pagerState) {
        { onDismissRequest(pagerState.currentPage) }
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // Gets the raw onDismissRequest; GalleryContent supplies the current page itself when a
        // button is pressed.
        GalleryContent(
            modifier = modifier,
            pagerState = pagerState,
            itemCount = itemCount,
            itemContent = item,
            toolbarHeight = toolbarHeight,
            backLabel = backLabel,
            closeLabel = closeLabel,
            onDismiss = onDismissRequest,
        )
    }
}

/**
 * Close bar above the pager; the close and back buttons both report the page shown.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun GalleryContent(
    modifier: Modifier,
    pagerState: PagerState,
    itemCount: Int,
    itemContent: @Composable (page: Int) -> TMOImageGalleryItem,
    toolbarHeight: Dp,
    backLabel: String,
    closeLabel: String,
    onDismiss: (Int) -> Unit,
) {
    val previousPageLabel = stringResource(R.string.tmo_image_gallery_interaction_source_custom_page_backward_label)
    val nextPageLabel = stringResource(R.string.tmo_image_gallery_interaction_source_custom_page_forward_label)
    // Converts the toolbar height back to pixels, 50f at any density, and hands that distance to
    // every page.
    val keyboardPanOffset = with(LocalDensity.current) { toolbarHeight.toPx() }
    Column(modifier = modifier.fillMaxSize().background(TMOTheme.colorScheme.palette.surface)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(toolbarHeight),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Back and close do the same thing: each calls onDismiss with the page being shown,
            // e.g. 1 after one swipe from page 0.
            IconButton(onClick = { onDismiss(pagerState.currentPage) }) {
                Icon(iconPainter(TMOIcon.ARROW_LEFT), contentDescription = backLabel)
            }
            IconButton(onClick = { onDismiss(pagerState.currentPage) }) {
                Icon(iconPainter(TMOIcon.CLOSE_OUTLINED), contentDescription = closeLabel)
            }
        }
        // weight(1f) gives the pager all the height left after the toolbar and the pagination row.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f).semantics(properties = ItemCountSemantics(itemCount)),
        ) { page ->
            TMOExpandedImageGalleryPage(page, itemContent, keyboardPanOffset, previousPageLabel, nextPageLabel, pagerState, itemCount)
        }
        // A single item gets no dots. The offset fraction is passed as a lambda so it is read when
        // the pagination calls it, not while this column composes.
        if (itemCount > 1) {
            TMOImageGalleryDotPagination(
                imageCount = itemCount,
                selectedIndex = pagerState.currentPage,
                scrollOffsetFraction = { pagerState.currentPageOffsetFraction },
                modifier = Modifier
                    .padding(bottom = TMOTheme.spacingScheme.edgePadding)
                    .align(Alignment.CenterHorizontally),
            )
        }
    }
}

/**
 * Each factory builds a new handler object around the same caller-supplied scale and offset state,
 * so key presses, resets and drawing all work on one set of values.
 */
internal fun keyEventAction(
    keyboardPanOffsetFloat: Float,
    scope: CoroutineScope,
    keyboardScale: MutableFloatState,
    offset: MutableState<Offset>,
): (KeyEvent) -> Boolean = KeyPanHandler(keyboardPanOffsetFloat, scope, keyboardScale, offset)

internal fun enterKeyAction(
    scope: CoroutineScope,
    keyboardScale: MutableFloatState,
    zoomableState: ZoomableState,
    offset: MutableState<Offset>,
): () -> Unit = ResetZoomLambda(scope, keyboardScale, zoomableState, offset)

internal fun spaceKeyAction(
    scope: CoroutineScope,
    keyboardScale: MutableFloatState,
    zoomableState: ZoomableState,
    offset: MutableState<Offset>,
): () -> Unit = GalleryResetAction(scope, keyboardScale, zoomableState, offset)

internal fun graphicsLayerBlock(
    keyboardScale: MutableFloatState,
    offset: MutableState<Offset>,
): GraphicsLayerScope.() -> Unit = GraphicsLayerUpdate(keyboardScale, offset)

/**
 * Builds the check object and invokes it at once, returning its Boolean; the pager and scope are
 * captured only for that single call.
 */
internal fun PagerState.moveToPreviousPage(scope: CoroutineScope): Boolean = CanScrollBackwardLambda(this, scope)()

internal fun PagerState.moveToNextPage(scope: CoroutineScope): Boolean = CanScrollForwardLambda(this, scope)()

/**
 * Springs from oldOffset to newOffset, moving x and y together through Offset.VectorConverter, and
 * passes each frame's value to updateOffset; a null initial velocity starts from rest, and the
 * call suspends until the spring settles.
 */
internal suspend fun keyboardOffsetAnimation(
    oldOffset: Offset,
    newOffset: Offset,
    updateOffset: (Offset) -> Unit
) {
    animate(
        typeConverter = Offset.VectorConverter,
        initialValue = oldOffset,
        targetValue = newOffset,
        initialVelocity = null,
        animationSpec = spring(),
    ) { value, _ ->
        updateOffset(value)
    }
}

/**
 * Animates the scale to 2x when it is at 1x, otherwise back to 1x.
 */
internal suspend fun keyboardScaleAnimation(
    oldScale: Float,
    updateScale: (Float) -> Unit
) {
    // The comparison is exact: 1.0f goes to 2f, while 2f or a half-finished 1.4f both head back to
    // 1f; the default spring applies and every frame goes to updateScale.
    animate(
        initialValue = oldScale,
        targetValue = if (oldScale == 1.0f) 2f else 1.0f,
    ) { value, _ ->
        updateScale(value)
    }
}
