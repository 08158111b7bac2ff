package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues

class ShowBottomSheetDetailUpdate(
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit,
    private val ssValues: ScamShieldValues,
    private val userNumber: String,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Reruns ShowBottomSheetDetail with the captured arguments. The incoming `$changed` is not
     * used; the captured flags are used instead, with the lowest bit forced on.
     */
    override fun invoke(composer: Composer?, `$changed`: Int) {
        ShowBottomSheetDetail(handleAction, ssValues, userNumber, composer, updateChangedFlags(changed or 1))
    }
}
