package io.quarara

import android.graphics.Rect
import android.view.WindowId
import androidx.core.util.Pair

/**
 * A redaction source the SDK asks for the screen rects to hide while a session runs.
 */
interface RedactionExternal {
  fun hasActiveRedaction(): Boolean
  fun getRedactedRects(): List<Pair<Rect, WindowId>>
  fun hide()
  fun show()
}
