package com.valsaro.feature.commerce.ui.revieworder

// No-op checked-change callback for the preview.
internal object ReviewOrderScreenPreviewLambda_1_1_2_17_1_1 : (Boolean) -> Unit {
    /**
     * Discards the new checked value; the preview keeps no record of toggles.
     */
    override fun invoke(checked: Boolean) {
    }
}
