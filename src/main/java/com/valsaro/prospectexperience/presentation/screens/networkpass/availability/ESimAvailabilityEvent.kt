/*
 * User actions from the eSIM availability screen; the not-available action carries a callback that
 * receives a BFFException.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.availability

import com.valsaro.prospectexperience.domain.model.exception.BFFException

sealed class ESimAvailabilityEvent {
    data object OnMyESimAvailableClicked: ESimAvailabilityEvent()
    class OnMyESimNotAvailableClicked (val onMyESimNotAvailableClicked: (BFFException) -> Unit):
        ESimAvailabilityEvent()
}
