package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * Semantics block for the delete button; it calls only heading().
 */
private object ScamShieldDeleteCallLogDeleteButtonSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
