/*
 * Renders one page of the expanded gallery: an outer focusable box takes touch zoom from the
 * zoomable state and keyboard zoom and pan from key handlers, and an inner square box shows the
 * image or a loader. The keyboard scale and offset states are handed to the pan, Enter, Space and
 * graphics-layer helpers, so all of them share the same values. One interaction source supplies
 * focus to the key-click modifiers and to the inner box's focus background. The inner box also
 * exposes previous and next accessibility actions that move the pager.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.extensions.enterKeyClickModifier
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.view.loader.pageLoader
import me.saket.telephoto.zoomable.rememberZoomableState
import me.saket.telephoto.zoomable.zoomable

@Composable
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
internal fun PagerScope.TMOExpandedImageGalleryPage(
  page: Int,
  items: @Composable (Int) -> TMOImageGalleryItem,
  keyboardPanOffsetFloat: Float,
  previousPageCustomActionLabel: String,
  nextPageCustomActionLabel: String,
  pageState: PagerState,
  itemCount: Int
) {
  // Passed to both the zoomable modifier and the Enter and Space actions, so the key actions work
  // on the same zoom that touch gestures change.
  val zoomableState = rememberZoomableState()
  val focusInteractionSource = remember { MutableInteractionSource() }
  // Drives the focus background of the inner box, while the source itself is shared with the
  // focusable and key-click modifiers.
  val isFocused by focusInteractionSource.collectIsFocusedAsState()
  // Keyboard zoom and pan, applied on top of the zoomable state through graphicsLayer.
  val keyboardScale = rememberSaveable { mutableFloatStateOf(1f) }
  // Stored through GalleryOffsetSaver so the offset survives state saving along with the saveable
  // scale.
  val keyboardOffset = rememberSaveable(stateSaver = GalleryOffsetSaver) {
    mutableStateOf(Offset.Zero)
  }
  // The Ready check on this result gates zoom and key clicks, so a loading page can take focus but
  // cannot be zoomed or key-clicked.
  val item = items(page)

  // Bound to this page's composition, so work launched here is cancelled when the page leaves
  // composition.
  val coroutineScope = rememberCoroutineScope()

  val keyboardPanAction = keyEventAction(
    keyboardPanOffsetFloat,
    coroutineScope,
    keyboardScale,
    keyboardOffset
  )

  val zoomEnterKeyAction = enterKeyAction(
    coroutineScope,
    keyboardScale,
    zoomableState,
    keyboardOffset
  )

  val zoomSpaceKeyAction = spaceKeyAction(
    coroutineScope,
    keyboardScale,
    zoomableState,
    keyboardOffset
  )

  // Built from the same scale and offset states the key actions receive.
  val keyboardGraphicsLayerBlock = graphicsLayerBlock(keyboardScale, keyboardOffset)

  Box(
    modifier = Modifier
      .fillMaxSize()
      .focusable(interactionSource = focusInteractionSource)
      .zoomable(zoomableState, item is TMOImageGalleryItem.Ready)
      .spaceKeyClickModifier(item is TMOImageGalleryItem.Ready, focusInteractionSource, onClick = zoomSpaceKeyAction)
      .enterKeyClickModifier(item is TMOImageGalleryItem.Ready, focusInteractionSource, onClick = zoomEnterKeyAction)
      .graphicsLayer(keyboardGraphicsLayerBlock)
      .onKeyEvent { event ->
        keyboardPanAction(event)
      },
    contentAlignment = Alignment.Center,
  ) {
    // Forced square; propagateMinConstraints makes the image or loader fill that square.
    Box(
      modifier = Modifier
        .aspectRatio(1f)
        .tmoNativeFocusBackground(isFocused)
        .semantics(true) {
          // Each action returns true to report the request as handled, even on the first or last
          // page.
          customActions = listOf(
            CustomAccessibilityAction(
              label = previousPageCustomActionLabel,
              action = {
                pageState.moveToPreviousPage(coroutineScope)
                true
              }
            ),
            CustomAccessibilityAction(
              label = nextPageCustomActionLabel,
              action = {
                pageState.moveToNextPage(coroutineScope)
                true
              }
            )
          )
        },
      contentAlignment = Alignment.Center,
      propagateMinConstraints = true
    ) {
      // Ready items show their painter; page + 1 makes the spoken position 1-based, so page 0 of 5
      // items becomes 1 of 5.
      when (item) {
        is TMOImageGalleryItem.Ready -> Image(
          painter = item.painter,
          contentDescription = stringResource(
            R.string.galleryImage,
            item.title,
            page + 1,
            itemCount
          )
        )
        else -> Box(contentAlignment = Alignment.Center) {
          // Any item that is not Ready shows the loader in its place.
          pageLoader()
        }
      }
    }
  }
}

/**
 * Saves the offset as a two-element array, for example Offset(12f, -4f) becomes [12, -4], and
 * restores x from index 0 and y from index 1.
 */
private val GalleryOffsetSaver = Saver<Offset, Array<Float>>(
  save = { arrayOf(it.x, it.y) },
  restore = { Offset(it[0], it[1]) }
)
