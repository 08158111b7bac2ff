package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.o

// Link to view qualifying conditions details
internal val LearnMoreSemantics: SemanticsPropertyReceiver.() -> Unit = {
    o("Learn more about qualifying conditions  link  Double tap to Activate")
}
