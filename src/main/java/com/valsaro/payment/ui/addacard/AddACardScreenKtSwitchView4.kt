/*
 * Rebuilds the group of switches by calling SwitchView again with the captured state and event
 * handler when Compose redraws it.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class AddACardScreenKtSwitchView4(private val uiState: AddACardState, private val onEvent: (AddACardEvent) -> Unit, private val changed: Int) :
    Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // The "or 1" marks this call as forced, so SwitchView redraws instead of being skipped.
        SwitchView(this.uiState, this.onEvent, composer, updateChangedFlags(this.changed or 1))
    }
}
