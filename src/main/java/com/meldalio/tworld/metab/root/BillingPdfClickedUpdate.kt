package com.meldalio.tworld.metab.root

/**
 * State reducer that sets isBillingPdfClicked to the emitted value, true or false.
 */
internal class BillingPdfClickedUpdate(
    private val value: Boolean
) : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(state: MeTabRootScreenState): MeTabRootScreenState {
        return state.copy(isBillingPdfClicked = value)
    }
}
