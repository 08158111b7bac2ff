/*
 * Marks the node it is applied to as a heading in accessibility semantics. The add-caller header
 * title uses it.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

object AddCallerHeaderSemanticsAction : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
