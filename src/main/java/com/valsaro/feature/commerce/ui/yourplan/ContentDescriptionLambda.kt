package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Holds one string and hands it unchanged to contentDescription every time the semantics
 * block runs.
 */
internal class ContentDescriptionLambda(private val text: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = text
    }
}
