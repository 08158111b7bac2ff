/*
 * Click handler that forwards to onLinkClick of the shared parameters.
 */
package com.valsaro.core.designsystem.view.listitem

internal class ListItemTextAndAction191(
    private val thisWith: CommonListItemParams
) : () -> Unit {
    override fun invoke() {
        thisWith.onLinkClick()
    }
}
