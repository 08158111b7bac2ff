/*
 * Supplies a () -> Unit object whose invocation does nothing.
 */
package com.valsaro.commerce.presentation.screens.plp

object SortAndFilterBottomSheetPreviewContent: () -> Unit {

    override fun invoke() {
    }
}
