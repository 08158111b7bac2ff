package com.valsaro.commerce.presentation.screens.tradein.edittradein

object CtaAnalyticsParameters {
    // The dialog button a user took, as the trade-in pop-up analytics report it.
    object DialogPaths {
        const val CTA_FINISH_ADDING = "Finish Adding"
        const val CTA_REMOVE_THIS_DEVICE = "Remove This Device"
        const val CTA_REMOVE_TRADE_IN = "Remove Trade-In"
        const val CTA_KEEP = "Keep"
    }
}
