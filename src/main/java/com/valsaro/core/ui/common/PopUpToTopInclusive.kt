package com.valsaro.core.ui.common

import androidx.navigation.PopUpToBuilder

/** Pops back to the top destination inclusive. */
internal object PopUpToTopInclusive : (PopUpToBuilder) -> Unit {

    override fun invoke(builder: PopUpToBuilder) {
        // Inclusive also pops the named destination itself, not just those above.
        builder.inclusive = true
    }
}
