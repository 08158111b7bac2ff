/*
 * When run, sets the given MutableIntState to 5; repeated runs leave it at 5.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.MutableIntState

class BasePreviewStyledRadioGroupAction6(private val selectedItem: MutableIntState) : () -> Unit {
  override fun  invoke() {
    selectedItem.intValue = 5
  }
}
