/*
 * Supplies the semantics block for SimSamsungInfoPagerItemContent. It passes the pager item's
 * contentDescription to SemanticsPropertiesKt.o on the receiver, with a null description replaced
 * by a blank default.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.valsaro.prospectexperience.presentation.screens.instruction.PagerItemState

internal class SimSamsungInfoPagerItemSemantics(
    private val pagerItemState: PagerItemState,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.o(
            clearAndSetSemantics,
            pagerItemState.contentDescription ?: "",
        )
    }
}
