package com.valsaro.payment.ui.addabank

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs TWInformationWarning with the captured arguments when its scope recomposes.
internal class TWInformationWarningRestart(
    private val information: String,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, ignored: Int) {
        // Only changed is replayed, not the Int argument. Bit 0 forces the re-run past skipping.
        TWInformationWarning(information, composer, updateChangedFlags(changed or 1))
    }
}
