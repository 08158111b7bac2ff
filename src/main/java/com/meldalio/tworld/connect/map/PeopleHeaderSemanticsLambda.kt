/*
 * A stateless semantics block that makes a single call on its receiver and nothing else.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.g

object PeopleHeaderSemanticsLambda
: (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.g()
  }
}
