/*
 * Forwards each call, unchanged, to the primary call-to-action callback supplied at construction.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

internal class ContentUIPrimaryCtaAction(
    private val onPrimaryCtaClickAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onPrimaryCtaClickAction()
    }
}
