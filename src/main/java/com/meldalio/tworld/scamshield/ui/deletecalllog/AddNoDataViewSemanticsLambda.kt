/*
 * Semantics block that flags its node as a heading, so accessibility tools can treat it as a
 * section title.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object AddNoDataViewSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
  public override operator fun invoke(receiver: SemanticsPropertyReceiver): Unit {
    // Sets only the heading property and leaves the node's other semantics as they are.
    receiver.heading()
  }
}
