/*
 * When run, sets the given MutableIntState to 6; repeated runs leave it at 6.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.MutableIntState

class BasePreviewStyledRadioGroupAction11(private val selectedItem: MutableIntState) : () -> Unit {
  override fun  invoke() {
    selectedItem.intValue = 6
  }
}
