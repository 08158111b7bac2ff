/*
 * Returns a callback that stores a received billing account number in the view model's state.
 */
package com.meldalio.tworld.metab.root

internal class ProfileBillingAccountUpdate(
        val model: MeTabRootViewModel
) : (String) -> Unit  {
    override fun invoke(data: String) {
        model.updateState {
            copy(
                billingAccountNo = data
            )
        }
    }
}
