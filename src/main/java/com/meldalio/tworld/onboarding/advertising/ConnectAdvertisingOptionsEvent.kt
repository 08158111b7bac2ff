/*
 * Sealed set of user actions on the advertising-options screen, each carrying only its own data:
 * an option, its info details or an Activity.
 */
package com.meldalio.tworld.onboarding.advertising

import android.app.Activity
import com.meldalio.tworld.feature.connectinterface.models.advertising.AdvertisingOption
import com.meldalio.tworld.feature.connectinterface.models.advertising.InfoDetails

sealed class ConnectAdvertisingOptionsEvent {
    object OnSelectAllClicked : ConnectAdvertisingOptionsEvent()
    /**
     * One event covers both checking and unchecking, told apart by isChecked.
     */
    data class OnOptionSelected(val selectedOption: AdvertisingOption, val isChecked: Boolean) :
        ConnectAdvertisingOptionsEvent()

    data class OnInfoClicked(val selectedOption: AdvertisingOption) : ConnectAdvertisingOptionsEvent()
    /**
     * Carries InfoDetails, not the AdvertisingOption that OnInfoClicked carries.
     */
    data class OnDismissBottomSheetClicked(val selectedOption: InfoDetails) :
        ConnectAdvertisingOptionsEvent()

    /**
     * Only accept and back carry an Activity.
     */
    data class OnAcceptClicked(val context: Activity) : ConnectAdvertisingOptionsEvent()
    object OnContinueClicked : ConnectAdvertisingOptionsEvent()
    data class OnBackClicked(val context: Activity) : ConnectAdvertisingOptionsEvent()
}
