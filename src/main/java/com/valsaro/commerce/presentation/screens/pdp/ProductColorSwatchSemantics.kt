package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup

/**
 * Semantics block that marks as a selectable group the node it is attached to.
 */
internal fun ProductColorSwatchSemantics(): SemanticsPropertyReceiver.() -> Unit =
    {
        selectableGroup()
    }
