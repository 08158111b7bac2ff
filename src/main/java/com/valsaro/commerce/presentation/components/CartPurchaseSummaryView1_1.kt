package com.valsaro.commerce.presentation.components

/**
 * No-op callback taking an event action, a label and a model name.
 */
object CartPurchaseSummaryView1_1 : (String, String, String) -> Unit {
    /**
     * All three arguments are ignored, so any analytic call routed here is dropped.
     */
    override fun invoke(eventAction: String, label: String, modelName: String) {
    }
}
