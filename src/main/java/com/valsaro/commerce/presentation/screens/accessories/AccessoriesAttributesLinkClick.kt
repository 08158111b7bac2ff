/*
 * Adapts a URL callback to the screen's event stream by wrapping each clicked URL in an
 * OnSpecificationLinkClick event.
 */
package com.valsaro.commerce.presentation.screens.accessories

internal class AccessoriesAttributesLinkClick(private val onEvent: (AccessoriesEvent) -> Unit) : Function1<String, Unit> {
    override fun invoke(url : String) {
        onEvent(AccessoriesEvent.OnSpecificationLinkClick(url))
    }
}
