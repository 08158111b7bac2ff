package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Holds one string and hands it unchanged to SemanticsPropertiesKt.o every time the semantics
 * block runs.
 */
internal class ContentDescriptionLambda(private val text: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.o(semantics, text)
    }
}
