package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Passes the receiver to SemanticsPropertiesKt.h. It holds no state, so one shared object serves
 * every use.
 */
internal object DropdownSemanticsFirst : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    SemanticsPropertiesKt.h(semantics)
  }
}
