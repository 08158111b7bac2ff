package com.valsaro.feature.commerce.ui.yourplan

/**
 * No-op event handler.
 */
val NoOpEventHandler: (YourPlanEvent) -> Unit = {}
