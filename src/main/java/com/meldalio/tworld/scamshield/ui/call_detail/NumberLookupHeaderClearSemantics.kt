/*
 * Defines a reusable semantics lambda that passes its receiver straight to g and sets nothing
 * itself.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal val NumberLookupHeaderClearSemantics: (SemanticsPropertyReceiver) -> Unit = {
    g(it)
}
