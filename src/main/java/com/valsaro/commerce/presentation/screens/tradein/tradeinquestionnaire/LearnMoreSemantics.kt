package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

// Link to view qualifying conditions details
internal val LearnMoreSemantics: SemanticsPropertyReceiver.() -> Unit = {
    this.contentDescription = "Learn more about qualifying conditions  link  Double tap to Activate"
}
