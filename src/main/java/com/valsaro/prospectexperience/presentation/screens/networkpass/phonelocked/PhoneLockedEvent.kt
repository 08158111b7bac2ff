/*
 * Lists the user actions the phone-locked screen sends to its view model's onEvent. OnLinkClicked
 * carries a Context and a link, and OnToggleSheet carries the wanted bottom-sheet visibility.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.phonelocked

import android.content.Context

sealed class PhoneLockedEvent {
    object OnCompareNetworkClicked : PhoneLockedEvent()

    class OnLinkClicked(val context: Context, val link: String) : PhoneLockedEvent()
    class OnBackClicked : PhoneLockedEvent()
    class OnBackAppHomeClicked : PhoneLockedEvent()
    class OnToggleSheet(val visible: Boolean) : PhoneLockedEvent()
}
