/*
 * Maps a selected spinner index to a CountryCodeValue code and reports both the code and the raw
 * index to the view model in one update event.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts.CountryCodeValue

class ShowCountryCodeSpinnerForGuardianAndFriendOnSelect(
    private val addEditContactViewModel: AddEditContactViewModel
) : (Int) -> Unit {
    override fun invoke(selectedCountryCode: Int) {
        // Index 0 gives USCANADA and 1 gives MEXICO; any other index falls back to USCANADA, while
        // the raw index is still sent unchanged.
        val hexaCode =
            when (selectedCountryCode) {
                0 -> CountryCodeValue.USCANADA.code
                1 -> CountryCodeValue.MEXICO.code
                else -> CountryCodeValue.USCANADA.code
            }
        addEditContactViewModel.onEvent(AddEditContactEvent.OnUpdateCountryCode(hexaCode, selectedCountryCode))
    }


}
