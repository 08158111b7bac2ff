/*
 * Semantics lambda object that flags the node it is applied to as a heading for accessibility
 * services.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

private object EmptySemanticsSetterAlt : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
