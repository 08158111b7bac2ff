package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

// Empty callback
internal val NoOpAction1 = {}
