package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class OpenCloseDropdownAction(
  private val onEvent: (ReviewOrderEvent) -> Unit
) : Function0<Unit> {
  override fun invoke() {
    // Sends the same toggle event as Key.DirectionDown in DropdownKeyHandler, so a click and that
    // key act alike.
    onEvent(ReviewOrderEvent.OnOpenCloseDropdown)
  }
}
