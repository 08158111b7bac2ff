/*
 * Returns a lambda that passes each URL on, unchanged, to the specification link callback.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal fun ProductDetailContentLinkClick(
    onSpecificationLinkClick: (String) -> Unit,
): (String) -> Unit =
    { url: String ->
        onSpecificationLinkClick(url)
    }
