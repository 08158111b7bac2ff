/*
 * When run, sets the given MutableIntState to 7; repeated runs leave it at 7.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.MutableIntState

class BasePreviewStyledRadioGroupAction8(private val selectedItem: MutableIntState) : () -> Unit {
  override fun  invoke() {
    selectedItem.intValue = 7
  }
}
