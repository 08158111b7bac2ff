/*
 * Semantics block that sets no properties, so a node given it gets nothing added to its semantics.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object CallDetailHeaderSemantics3 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {

    }
}
