/*
 * An object implementing Function1 that marks a semantics node as a heading, so it can be passed
 * where a semantics block is expected.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object NumberLookupSemantics1_1_1_1_5_2 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
