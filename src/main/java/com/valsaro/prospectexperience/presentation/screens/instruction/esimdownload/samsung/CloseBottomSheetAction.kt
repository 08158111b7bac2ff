/*
 * Wraps the open-state setter as a no-argument callback; invoking it, or calling close, reports
 * false.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

internal class CloseBottomSheetAction(
    private val isBottomSheetOpen: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() = close()

    fun close() {
        isBottomSheetOpen(false)
    }
}
