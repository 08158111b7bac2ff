package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class AddressDropdownCloseAction(private val state: ReviewOrderState) : Function0<Unit> {
  override fun invoke() {
    // Only touches the state; no event is sent.
    state::class
  }
}
