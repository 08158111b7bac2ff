package com.valsaro.prospectexperience.presentation.screens.networkpass.availability

sealed class ESimAvailabilityEvent {
    data object OnMyESimAvailableClicked: ESimAvailabilityEvent()
    /**
     * Unlike the available event, this one carries a caller-supplied callback.
     */
    class OnMyESimNotAvailableClicked (val onMyESimNotAvailableClicked: (Any) -> Unit):
        ESimAvailabilityEvent()
}
