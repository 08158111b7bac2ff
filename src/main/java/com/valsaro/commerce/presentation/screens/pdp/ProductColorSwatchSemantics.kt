package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s

/**
 * Semantics block that applies s() to the node it is attached to.
 */
internal fun ProductColorSwatchSemantics(): SemanticsPropertyReceiver.() -> Unit =
    {
        s()
    }
