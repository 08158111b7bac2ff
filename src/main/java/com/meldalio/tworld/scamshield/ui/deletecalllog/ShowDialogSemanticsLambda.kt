/*
 * A single shared semantics block that captures no state and marks a node as a dialog for
 * accessibility services.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog

internal object ShowDialogSemanticsLambda :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.dialog()
    }
}
