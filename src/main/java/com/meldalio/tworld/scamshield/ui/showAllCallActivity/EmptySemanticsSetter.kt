/*
 * Reusable semantics block that marks the receiving node as a heading, so accessibility services
 * such as screen readers treat it as one.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

private object EmptySemanticsSetter : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
