/*
 * Stores a received MSISDN in state, then passes it to the view model's phone contacts update.
 */
package com.meldalio.tworld.metab.root

internal class ProfileMsisdnUpdate(
    val model: MeTabRootViewModel
) : (String) -> Unit {
    override fun invoke(data: String) {
        model.updateState {
            copy(
                msisdn = data
            )
        }
        model.updatePhoneContacts(msisdn = data)
    }
}
