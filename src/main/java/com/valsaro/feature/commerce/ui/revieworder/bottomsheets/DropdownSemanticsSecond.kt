/*
 * Hides the receiving semantics node from accessibility services by marking it invisibleToUser;
 * holding no state, it is one shared object.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object DropdownSemanticsSecond : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.invisibleToUser()
  }
}
