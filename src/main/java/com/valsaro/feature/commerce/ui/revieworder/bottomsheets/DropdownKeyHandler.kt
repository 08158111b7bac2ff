package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class DropdownKeyHandler(
  private val onEvent: (ReviewOrderEvent) -> Unit
) : Function1<KeyEvent, Boolean> {
  override fun invoke(keyEvent: KeyEvent): Boolean {
    // Only Key.DirectionDown sends OnOpenCloseDropdown. Every other key passes through with no
    // event.
    if (keyEvent.key == Key.DirectionDown) {
      onEvent(ReviewOrderEvent.OnOpenCloseDropdown)
    }
    // The key event is never consumed.
    return false
  }
}
