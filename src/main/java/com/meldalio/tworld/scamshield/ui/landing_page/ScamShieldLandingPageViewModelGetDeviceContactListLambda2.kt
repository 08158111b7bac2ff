/*
 * Reducer that stores the contact list captured at construction into state, replacing any earlier
 * list. It is applied after the device contacts are fetched.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.scamshieldinterface.models.DeviceContacts

internal class ScamShieldLandingPageViewModelGetDeviceContactListLambda2(
    private val contactListFromDevice: List<DeviceContacts>
) : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState) =
        state.copy(contactListFromDevice = contactListFromDevice)
}
