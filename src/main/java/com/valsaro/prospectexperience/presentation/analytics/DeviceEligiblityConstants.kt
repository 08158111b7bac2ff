/*
 * Declares a holder class whose only members are twelve empty nested objects named for
 * device-eligibility and SIM screens and buttons; they carry no fields or behavior, so other code
 * can only use them by type or identity.
 */
package com.valsaro.prospectexperience.presentation.analytics

class DeviceEligiblityConstants {

    object DeviceEligibilityCheckESimAvailabilityCTAATT

    object DeviceEligibilityCheckESimAvailabilitySamsungCTAATT

    object DeviceEligibilityCheckESimAvailableATT

    object DeviceEligibilityCheckESimAvailableCTAATT

    object DeviceEligibilityCheckESimNotAvailableCTAATT

    object DeviceEligibilityCheckSimLandingATT

    object DeviceEligibilityCheckSimLandingSamsungATT

    object DeviceEligibilityHelpSamsungCTAATT

    object DeviceEligibilityIKnowSimAvailabilityPixelCTAATT

    object DeviceEligibilityIKnowSimAvailabilitySamsungCTAATT

    object DeviceEligibilitySimStatusContinueCTAATT

    object DeviceEligibilitySimStatusLandingATT

}
