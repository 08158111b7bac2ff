/*
 * Mutable record of one composable's screen rectangle, window, activity and focus.
 */
package io.quarara

import android.view.WindowId

internal data class RedactionComposeMetadata(
  var x: Int = 0,
  var y: Int = 0,
  var width: Int = 0,
  var height: Int = 0,
  var windowId: WindowId? = null,
  var isActive: Boolean = false,
  var focused: Boolean = false,
)
