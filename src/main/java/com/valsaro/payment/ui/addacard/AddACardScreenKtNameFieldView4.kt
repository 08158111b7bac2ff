/*
 * Rebuilds the name fields by calling NameFieldView again with the same captured state, focus
 * manager and event handler whenever Compose needs to redraw that group.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.internal.Lambda

internal class AddACardScreenKtNameFieldView4(private val uiState: AddACardState, private val focusManager: FocusManager, private val onEvent: (AddACardEvent) -> Unit, private val changed: Int) :
    Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // The "or 1" marks the call as forced, so NameFieldView redraws even when its inputs look
        // unchanged.
        NameFieldView(this.uiState, this.focusManager, this.onEvent, composer, updateChangedFlags(this.changed or 1))
    }
}
