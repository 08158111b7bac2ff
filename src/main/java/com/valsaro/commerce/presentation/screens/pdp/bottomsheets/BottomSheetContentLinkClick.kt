/*
 * Passes each clicked link URL string straight to the wrapped specification link callback.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

internal class BottomSheetContentLinkClick(
    private val onSpecificationLinkClick: (String) -> Unit
) : Function1<String, Unit> {
    override operator fun invoke(url: String) {
        onSpecificationLinkClick(url)
    }

}
