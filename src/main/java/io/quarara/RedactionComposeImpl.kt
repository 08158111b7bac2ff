/*
 * Keeps the shared registry of per-composable redaction metadata that the redacted modifier
 * writes, and answers the RedactionExternal queries from it. show and hide flip a Compose state
 * that every redacted composable reads when drawing.
 */
package io.quarara

import android.graphics.Rect
import android.view.WindowId
import androidx.compose.runtime.mutableStateOf
import androidx.core.util.Pair
import java.util.concurrent.atomic.AtomicInteger

internal object RedactionComposeImpl : RedactionExternal {

  val visibleState = mutableStateOf(false)
  val metadataById: MutableMap<Int, RedactionComposeMetadata> = mutableMapOf()
  val nextId = AtomicInteger(0)

  /**
   * Returns the entry for the id, creating a zeroed one on first use.
   */
  fun metadataFor(quararaId: Int): RedactionComposeMetadata {
    var metadata = metadataById[quararaId]

    if (metadata == null) {
      metadata = RedactionComposeMetadata()
      metadataById[quararaId] = metadata
    }

    return metadata
  }

  override fun hasActiveRedaction(): Boolean = metadataById
    .any { it.value.focused }

  /**
   * Only active entries with positive size and a window id are returned; x 10, y 20, width 30,
   * height 40 gives Rect(10, 20, 40, 60).
   */
  override fun getRedactedRects(): List<Pair<Rect, WindowId>> = metadataById
    .filter {
      it.value.isActive &&
        it.value.width > 0 &&
        it.value.height > 0 &&
        it.value.windowId != null
    }
    .map {
      Pair(
        Rect(
          it.value.x,
          it.value.y,
          it.value.x + it.value.width,
          it.value.y + it.value.height
        ),
        it.value.windowId!!,
      )
    }
    .toList()

  override fun hide() {
    visibleState.value = false
  }

  override fun show() {
    visibleState.value = true
  }
}
