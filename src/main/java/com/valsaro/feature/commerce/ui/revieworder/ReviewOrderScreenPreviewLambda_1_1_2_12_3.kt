package com.valsaro.feature.commerce.ui.revieworder

// No-op callback for the preview.
internal object ReviewOrderScreenPreviewLambda_1_1_2_12_3 : (String) -> Unit {
    /**
     * Drops the text argument; nothing in the preview reacts to it.
     */
    override fun invoke(text: String) {
    }
}
