package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.g

/**
 * Semantics block for the delete button; it calls only g().
 */
private object ScamShieldDeleteCallLogDeleteButtonSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.g()
    }
}
