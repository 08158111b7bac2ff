package com.meldalio.tworld.metab.root

/**
 * State reducer that sets IsBillingPdfClicked to the emitted value, true or false.
 */
internal class BillingPdfClickedUpdate(
    private val value: Boolean
) : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(it: MeTabRootScreenState): MeTabRootScreenState {
        return it.copy(IsBillingPdfClicked = value)
    }
}
