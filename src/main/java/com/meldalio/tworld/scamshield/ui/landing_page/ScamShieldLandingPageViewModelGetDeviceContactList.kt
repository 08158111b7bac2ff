/*
 * Fetches the device contacts once per ViewModel, publishes them to state and saves them to
 * preferences.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.scamshieldinterface.models.model.CallLog

internal suspend fun ScamShieldLandingPageViewModel.getDeviceContactList(
    callLogList: List<CallLog>
) {
    if (callLogList.isEmpty()) return
    updateState(ScamShieldLandingPageViewModelGetDeviceContactListLambda1)

    /*check if data is already loaded or not*/
    if (isDataLoaded) return
    // The flag is set before the fetch suspends, so a second call arriving in the meantime returns
    // early and does not fetch again.
    isDataLoaded = true
    val contactList = contactsRepository.getContacts()
    updateState(ScamShieldLandingPageViewModelGetDeviceContactListLambda2(contactList))
    scamShieldPreference.saveDeviceContactList(contactList)
}
