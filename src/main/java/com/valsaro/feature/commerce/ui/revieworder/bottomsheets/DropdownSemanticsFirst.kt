package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Marks the receiver invisible to the user. It holds no state, so one shared object serves
 * every use.
 */
internal object DropdownSemanticsFirst : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.invisibleToUser()
  }
}
