/*
 * Holds the arguments of one EditTradeInDeviceRoute call so that the same call can be run again as
 * a (Composer?, Int) function, with the same modifier, view model and callbacks each time.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class EditTradeInDeviceRouteLambda(
    private val onClose: () -> Unit,
    private val modifier: Modifier,
    private val viewModel: EditTradeInDeviceScreenViewModel,
    private val onNavigateToAddTradeInDevice: () -> Unit,
    private val onNavigateToTradeInDeviceDetails: () -> Unit,
    private val onNavigateToVerifyTradeInDevice: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Bit 0 is set on the stored changedFlags before updateChangedFlags is applied, so 6
        // becomes 7 and 7 stays 7. The defaultFlags value is passed through unchanged.
        EditTradeInDeviceRoute(onClose, modifier, viewModel, onNavigateToAddTradeInDevice, onNavigateToTradeInDeviceDetails, onNavigateToVerifyTradeInDevice, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
