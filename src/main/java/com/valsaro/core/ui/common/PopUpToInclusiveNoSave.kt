package com.valsaro.core.ui.common

import androidx.navigation.PopUpToBuilder

/** Pops up inclusive and does not save state. */
internal object PopUpToInclusiveNoSave : (PopUpToBuilder) -> Unit {

    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
        // Popped entries' state is discarded and not kept for later restore.
        builder.saveState = false
    }
}
