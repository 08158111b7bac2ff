/*
 * Lists the actions the eSIM availability screen can send: requests to load each pager's page
 * data, and two clicks that each carry their own callback to run.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.availability

sealed class ESimAvailabilityEvent {
    object GetInstructionPagerData: ESimAvailabilityEvent()
    class OnDoNotMyKnowSimAvailabilityClicked(val onDoNotMyKnowSimAvailabilityClicked:()-> Unit) : ESimAvailabilityEvent()
    class OnKnowMySimAvailabilityClicked(val onKnowMySimAvailabilityClicked:()-> Unit) : ESimAvailabilityEvent()

    object GetAvailableSamsungPagerData : ESimAvailabilityEvent()
    object GetNotAvailableSamsungPagerData : ESimAvailabilityEvent()

    object GetMultiSimInstructionPagerData : ESimAvailabilityEvent()

}
