/*
 * Records a composable's on-screen rectangle, lifecycle activity and focus, and paints it black
 * while redaction is shown. Each call site gets a remembered id, and its entry in the shared
 * RedactionComposeImpl map is updated by layout, lifecycle and focus callbacks, then removed when
 * the composable leaves composition.
 */
package io.quarara

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Suppress("NAME_SHADOWING")
@Composable
public fun Modifier.redacted(
  lifecycleOwner: LifecycleOwner,
): Modifier {
  // Ids start at 1 and survive recomposition, so every callback below writes to the same entry.
  val quararaId = remember { RedactionComposeImpl.nextId.incrementAndGet() }
  val view = LocalView.current
  // Refreshed on each composition; View.getWindowId is null while detached, and such entries are
  // skipped when rectangles are collected.
  RedactionComposeImpl.metadataFor(quararaId).windowId = view.windowId
  // keep track of screens being displayed when this modifier is applied;
  // only redact this component if this view is visible
  LaunchedEffect(key1 = "quararaRedacted#$quararaId") {
    RedactionComposeImpl.metadataFor(quararaId).isActive = true
  }
  DisposableEffect(key1 = "quararaRedacted#$quararaId") {
    val observer = LifecycleEventObserver { _, event ->
      val isActive = event.targetState.isAtLeast(Lifecycle.State.RESUMED)
      RedactionComposeImpl.metadataFor(quararaId).isActive = isActive
      Log.d("QuararaIO", "LifecycleEventObserver event; event = $event; quararaId = $quararaId")
    }
    // Adding the observer replays events up to the owner's current state, so isActive catches up
    // at once.
    lifecycleOwner.lifecycle.addObserver(observer)

    onDispose {
      Log.d("QuararaIO", "DisposableEffect onDispose; quararaId = $quararaId")
      lifecycleOwner.lifecycle.removeObserver(observer)
      // The unfocus handler below uses a plain lookup, so a late focus loss does not recreate this
      // entry.
      RedactionComposeImpl.metadataById.remove(quararaId)
    }
  }
  return drawWithContent {
    drawContent()
    // Because this state is read while drawing, show and hide make every redacted composable
    // redraw.
    if (RedactionComposeImpl.visibleState.value) {
      drawRect(Color.Black)
    }
  }.onGloballyPositioned {
    val locationInView = IntArray(2)
    view.getLocationOnScreen(locationInView)

    val positionInWindow = it.positionInWindow()
    val size = it.size

    val left = positionInWindow.x
    val top = positionInWindow.y
    val right = positionInWindow.x + size.width
    val bottom = positionInWindow.y + size.height

    val parentBoundsInWindow = it.parentLayoutCoordinates?.boundsInWindow()
    if (parentBoundsInWindow != null) {
      // Tests for any overlap, not containment: parent bottom 100 and component top 120 gives -20,
      // so the result is false.
      val fullyVisible =
        parentBoundsInWindow.bottom - top > 0 && parentBoundsInWindow.top < bottom &&
          parentBoundsInWindow.right - left > 0 && parentBoundsInWindow.left < right

      if (!fullyVisible) {
        val metadata = RedactionComposeImpl.metadataFor(quararaId)
        metadata.x = left.toInt() + locationInView[0]
        metadata.y = top.toInt() + locationInView[1]
        // Zero size makes getRedactedRects skip this entry, though its position is still stored.
        metadata.width = 0
        metadata.height = 0

        return@onGloballyPositioned
      }

      // clip the component's bounds to the parent's bounds
      val trimmedLeft = (if (left < parentBoundsInWindow.left) parentBoundsInWindow.left else left).toInt()
      val trimmedTop = (if (top < parentBoundsInWindow.top) parentBoundsInWindow.top else top).toInt()
      val trimmedRight = (if (right > parentBoundsInWindow.right) parentBoundsInWindow.right else right).toInt()
      val trimmedBottom = (if (bottom > parentBoundsInWindow.bottom) parentBoundsInWindow.bottom else bottom).toInt()

      val metadata = RedactionComposeImpl.metadataFor(quararaId)
      metadata.x = trimmedLeft + locationInView[0]
      metadata.y = trimmedTop + locationInView[1]
      // Example: a component spanning -10..50 inside a parent spanning 0..100 trims to 0..50, so
      // its width is 50.
      metadata.width = trimmedRight - trimmedLeft
      metadata.height = trimmedBottom - trimmedTop
    }
  }.onFocusEvent {
    if (it.isFocused) {
      // Gaining focus creates the entry if needed; any focused entry makes hasActiveRedaction
      // true.
      RedactionComposeImpl.metadataFor(quararaId).focused = true
    } else {
      RedactionComposeImpl.metadataById[quararaId]?.focused = false
    }
  }
}
